/*
 * Builds and injects the dependency graph for the praise-message screen. After the builder
 * confirms that the praise module and AppComponent are set, initComponent links the AppComponent's
 * repository manager into a memoized model and has the module expose that model as the comment
 * contract's model type. That model, the module's view and adapter, and four AppComponent services
 * then go into a memoized presenter. inject places that presenter and the same memoized adapter on
 * the activity.
 */
package com.dorrero.main.personal.message.di.component;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.AppManager;

import android.app.Application;

import injection.MessagePraiseAdapterInjector;

import com.dorrero.main.personal.message.mvp.model.MessagePraiseModel;
import com.dorrero.main.personal.message.mvp.presenter.MessagePraisePresenter;
import com.dorrero.main.personal.message.mvp.ui.activity.MessagePraiseActivity;
import com.dorrero.main.personal.message.mvp.ui.adapter.MessagePraiseAdapter;

import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.base.BaseActivity_MembersInjector;

import di.MessagePraiseInjector;

import module.MessagePraiseAdapterProvidesFactory;
import module.MessagePraiseModelProvidesFactory;
import module.MessagePraiseModule;
import module.MessagePraiseViewProvidesFactory;

import app.message.contract.MessageCommentContract;

import com.jess.arms.http.imageloader.ImageLoader;

import model.MessagePraiseModelFactory;

import app.message.di.MessagePraisePresenterFactory;

public final class MessagePraiseComponent implements MessagePraiseInjector {
  /**
   * Consulted through praiseModelProvider, which is memoized, so one model per component is built
   * from it.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<MessagePraiseModel> praiseModelProvider;

  /**
   * Derived by the module from the single memoized model; this is the model type the presenter
   * factory expects.
   */
  private Provider<MessageCommentContract.MessageCommentModel>
      praiseModelContractProvider;

  /**
   * Supplied by the praise module alone and memoized, so the presenter always sees one view per
   * component.
   */
  private Provider<MessageCommentContract.MessageCommentView> praiseViewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ApplicationProvider applicationProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * The presenter factory and injectMessagePraiseActivity both draw from this memoized provider,
   * so they receive one shared adapter.
   */
  private Provider<MessagePraiseAdapter> adapterProvider;

  private Provider<MessagePraisePresenter> presenterProvider;

  private MessagePraiseComponent(MessagePraiseComponentBuilder builder) {
    initComponent(builder);
  }

  public static MessagePraiseComponentBuilder newBuilder() {
    return new MessagePraiseComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initComponent(final MessagePraiseComponentBuilder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.praiseModelProvider =
        DoubleCheck.provider(MessagePraiseModelFactory.create(repositoryManagerProvider));

    this.praiseModelContractProvider =
        DoubleCheck.provider(
            MessagePraiseModelProvidesFactory.create(
                builder.praiseModule, praiseModelProvider));

    this.praiseViewProvider =
        DoubleCheck.provider(
            MessagePraiseViewProvidesFactory.create(builder.praiseModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.adapterProvider =
        DoubleCheck.provider(
            MessagePraiseAdapterProvidesFactory.create(builder.praiseModule));

    // Wrapping in DoubleCheck means repeated inject calls on this component share one presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            MessagePraisePresenterFactory.create(
                praiseModelContractProvider,
                praiseViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                adapterProvider));
  }

  /**
   * Sets the presenter through the base activity injector before the adapter. Both values come
   * from memoized providers, so a second call on the same component sets the same objects again.
   */
  private MessagePraiseActivity injectMessagePraiseActivity(MessagePraiseActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    MessagePraiseAdapterInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  @Override
  public void inject(MessagePraiseActivity activity) {
    // Fills the activity's fields in place and ignores the returned reference.
    injectMessagePraiseActivity(activity);
  }

  /**
   * Null is refused at each setter by checkNotNull, and an input that was never set is refused at
   * build(), so every component has both inputs.
   */
  public static final class MessagePraiseComponentBuilder {
    private MessagePraiseModule praiseModule;

    private AppComponent appComponent;

    private MessagePraiseComponentBuilder() {}

    /**
     * Checks the praise module first. Example: newBuilder().appComponent(c).build() throws
     * IllegalStateException naming MessagePraiseModule, and AppComponent is reported only once the
     * module is present.
     */
    public MessagePraiseInjector build() {
      if (praiseModule == null) {
        throw new IllegalStateException(MessagePraiseModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MessagePraiseComponent(this);
    }

    public MessagePraiseComponentBuilder praiseModule(MessagePraiseModule module) {
      this.praiseModule = Preconditions.checkNotNull(module);
      return this;
    }

    public MessagePraiseComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Holds no cached value, like the AppManager and RxErrorHandler adapters that follow. Every
   * get() goes back to the AppComponent and throws NullPointerException with the given message
   * when the result is null.
   */
  public static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    public ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AppComponent's repositoryManager() as the IRepositoryManager the model is constructed
   * with.
   */
  public static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    public RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AppComponent's imageLoader() as ImageLoader.
   */
  public static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    public ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    public AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    public RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
