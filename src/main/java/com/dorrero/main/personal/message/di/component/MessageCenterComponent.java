/*
 * Wires the dependency graph for the message-center screen and injects it into its activity. A
 * builder must receive both the module and the AppComponent before build(). initComponent then
 * chains the providers: the AppComponent's repository manager feeds the model, the model feeds the
 * contract-typed model, and that model joins the module's view and adapter and four AppComponent
 * services to feed the presenter. Providers wrapped in DoubleCheck create their object once per
 * component instance. The AppComponent-backed providers are asked again on every get().
 */
package com.dorrero.main.personal.message.di.component;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.AppManager;

import android.app.Application;

import injection.MessageCenterAdapterInjector;

import com.dorrero.main.personal.message.mvp.model.MessageCenterModel;
import com.dorrero.main.personal.message.mvp.presenter.MessageCenterPresenter;
import com.dorrero.main.personal.message.mvp.ui.activity.MessageCenterActivity;
import com.dorrero.main.personal.message.mvp.ui.adapter.MessageCenterAdapter;

import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.base.BaseActivity_MembersInjector;

import di.MessageCenterInjector;

import module.MessageCenterAdapterProvidesFactory;
import module.MessageCenterModelProvidesFactory;
import module.MessageCenterModule;
import module.MessageCenterViewProvidesFactory;

import app.message.contract.MessageListContract;

import com.jess.arms.http.imageloader.ImageLoader;

import model.MessageCenterModelFactory;

import app.message.di.MessageCenterPresenterFactory;

public final class MessageCenterComponent implements MessageCenterInjector {
  /**
   * Not memoized itself, but it is read through centerModelProvider, which is memoized, so the
   * model built from it exists at most once per component.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<MessageCenterModel> centerModelProvider;

  /**
   * Built by the module from the memoized concrete model and memoized again, so every presenter
   * request on this component gets the same contract model.
   */
  private Provider<MessageListContract.MessageListModel> centerModelContractProvider;

  private Provider<MessageListContract.MessageListView> centerViewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ApplicationProvider applicationProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Shared by two consumers: the activity through injectMessageCenterActivity and the presenter
   * factory. DoubleCheck makes every get() return the same adapter.
   */
  private Provider<MessageCenterAdapter> adapterProvider;

  private Provider<MessageCenterPresenter> presenterProvider;

  /**
   * Private, so an instance only comes from build(), which has already checked that both inputs
   * are set.
   */
  private MessageCenterComponent(MessageCenterComponentBuilder builder) {
    initComponent(builder);
  }

  public static MessageCenterComponentBuilder newBuilder() {
    return new MessageCenterComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initComponent(final MessageCenterComponentBuilder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.centerModelProvider =
        DoubleCheck.provider(MessageCenterModelFactory.create(repositoryManagerProvider));

    this.centerModelContractProvider =
        DoubleCheck.provider(
            MessageCenterModelProvidesFactory.create(
                builder.messageCenterModule, centerModelProvider));

    this.centerViewProvider =
        DoubleCheck.provider(
            MessageCenterViewProvidesFactory.create(
                builder.messageCenterModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.adapterProvider =
        DoubleCheck.provider(
            MessageCenterAdapterProvidesFactory.create(
                builder.messageCenterModule));

    // Memoized, so calling inject more than once on one component reuses a single presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            MessageCenterPresenterFactory.create(
                centerModelContractProvider,
                centerViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                adapterProvider));
  }

  /**
   * The presenter is set first, through the base activity injector, and the adapter second.
   * Because adapterProvider is memoized, the adapter placed on the activity is the same object the
   * presenter factory can obtain from that provider.
   */
  private MessageCenterActivity injectMessageCenterActivity(MessageCenterActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    MessageCenterAdapterInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  @Override
  public void inject(MessageCenterActivity activity) {
    // Fills the given activity's fields in place; the returned instance is not used.
    injectMessageCenterActivity(activity);
  }

  /**
   * Each setter rejects null at once through checkNotNull, and build() rejects any input never
   * set, so no component exists with a missing input.
   */
  public static final class MessageCenterComponentBuilder {
    private MessageCenterModule messageCenterModule;

    private AppComponent appComponent;

    private MessageCenterComponentBuilder() {}

    /**
     * Example: newBuilder().appComponent(c).build() without messageCenterModule throws
     * IllegalStateException naming MessageCenterModule, because the module is checked before the
     * AppComponent. Callers receive only the injector interface.
     */
    public MessageCenterInjector build() {
      if (messageCenterModule == null) {
        throw new IllegalStateException(
            MessageCenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MessageCenterComponent(this);
    }

    public MessageCenterComponentBuilder messageCenterModule(MessageCenterModule module) {
      this.messageCenterModule = Preconditions.checkNotNull(module);
      return this;
    }

    public MessageCenterComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Like the AppManager and RxErrorHandler adapters below, it caches nothing. Each get() calls the
   * AppComponent and throws NullPointerException with the given message if the result is null.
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
