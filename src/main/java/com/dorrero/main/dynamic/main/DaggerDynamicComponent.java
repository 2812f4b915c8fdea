/*
 * Wires the dynamic fragment's dependencies. A Builder collects three modules and the shared
 * AppComponent, and build refuses to continue until all four are set; the constructor then runs
 * initialize to lay out the provider graph. The main presenter comes from DoubleCheck-wrapped
 * providers, so it is built once per component and shared across inject calls. The message and
 * publish presenters are assembled fresh on every inject call by chaining create, provide and
 * inject helpers that read AppComponent directly. inject depends on the fields initialize sets, so
 * a component is only usable once build has returned it.
 */
package com.dorrero.main.dynamic.main;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import android.app.Application;

import com.dorrero.main.dynamic.api.publish.PublishDynamicContract;
import com.dorrero.main.dynamic.api.publish.PublishDynamicModel;
import com.dorrero.main.dynamic.api.publish.PublishDynamicModule;
import com.dorrero.main.dynamic.api.publish.PublishDynamicPresenter;
import com.dorrero.main.dynamic.api.publish.PublishModelFactory;
import com.dorrero.main.dynamic.api.publish.PublishPresenterFactory;
import com.dorrero.main.dynamic.api.publish.PublishViewFactory;
import com.dorrero.main.dynamic.main.message.DynamicMessageContract;
import com.dorrero.main.dynamic.main.message.DynamicMessageInfoModel;
import com.dorrero.main.dynamic.main.message.DynamicMessageInfoPresenter;
import com.dorrero.main.dynamic.main.message.DynamicMessageInfoPresenter_Factory;
import com.dorrero.main.dynamic.main.message.DynamicMessageModule;
import com.dorrero.main.dynamic.main.message.DynamicMessageModule_ProvideModelFactory;
import com.dorrero.main.dynamic.main.message.DynamicMessageModule_ProvideViewFactory;

import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import dynamic.di.DynamicFragmentComponent;
import dynamic.di.DynamicFragment_MembersInjector;
import dynamic.di.DynamicModel_Factory;

import app.dynamic.di.DynamicMainModelFactory;
import app.dynamic.di.DynamicMainModule;
import app.dynamic.di.DynamicMainViewFactory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import messagedi.DynamicMessageInfoPresenterInjector;

import app.dynamic.publish.PublishDynamicModelFactory;
import app.dynamic.publish.PublishDynamicModelInjector;
import app.dynamic.publish.PublishDynamicPresenterInjector;

public final class DaggerDynamicComponent implements DynamicFragmentComponent {
  /**
   * Each of these adapters keeps only the AppComponent, and every get() asks the component again,
   * so they cache nothing themselves.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * Wrapped in DoubleCheck, so one DynamicModel is created lazily and then reused by every model
   * lookup on this component instance.
   */
  private Provider<DynamicModel> dynamicModelProvider;

  private Provider<DynamicContract.Model> modelProvider;

  private Provider<DynamicContract.View2> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ApplicationProvider applicationProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  private Provider<DynamicPresenter> presenterProvider;

  /**
   * Kept for the per-injection helpers below, which call AppComponent directly instead of going
   * through the provider adapters.
   */
  private AppComponent appComponent;

  private DynamicMessageModule messageModule;

  private PublishDynamicModule publishModule;

  /**
   * Only Builder.build calls this, after checking that every module and the AppComponent are
   * non-null.
   */
  private DaggerDynamicComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters: dynamicModelProvider needs repositoryManagerProvider, modelProvider needs
    // dynamicModelProvider, and presenterProvider needs the model, the view and all four adapters,
    // so moving a line up would hand a null provider to a factory.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.dynamicModelProvider = DoubleCheck.provider(DynamicModel_Factory.create(repositoryManagerProvider));
    // DoubleCheck means the module's model and view methods run at most once per component, and
    // repeated lookups get the same objects.
    this.modelProvider = DoubleCheck.provider(DynamicMainModelFactory.create(builder.dynamicModule, dynamicModelProvider));
    this.viewProvider = DoubleCheck.provider(DynamicMainViewFactory.create(builder.dynamicModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Because this provider is memoized, injecting two fragments with the same component gives
    // both the same DynamicPresenter instance.
    this.presenterProvider = DoubleCheck.provider(DynamicPresenterFactory.create(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    // The modules are stored rather than turned into providers because the message and publish
    // helpers call them directly each time a presenter is built.
    this.messageModule = builder.messageModule;
    this.appComponent = builder.appComponent;
    this.publishModule = builder.publishModule;
  }

  @Override
  public void inject(DynamicFragment dynamicFragment) {
    injectFragment(dynamicFragment);
  }

  /**
   * Sets the main presenter from the cached provider first, then builds a new message presenter
   * and a new publish presenter, so each call yields fresh secondary presenters but the same main
   * one.
   */
  private DynamicFragment injectFragment(DynamicFragment instance) {
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DynamicFragment_MembersInjector.injectMessageInfoPresenter(instance, createMessagePresenter());
    DynamicFragment_MembersInjector.injectPublishPresenter(instance, createPublishPresenter());
    return instance;
  }

  private DynamicMessageInfoModel provideMessageInfoModel() {
    // checkNotNull turns a null repository manager from AppComponent into a NullPointerException
    // with this message, instead of passing null into the model.
    return new DynamicMessageInfoModel(Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private DynamicMessageInfoPresenter createMessagePresenter() {
    // Chain: provideMessageModel builds a DynamicMessageInfoModel and passes it through the
    // message module, the module also supplies the view, and the constructed presenter is then
    // field-injected by injectMessagePresenter.
    return injectMessagePresenter(DynamicMessageInfoPresenter_Factory.newInstance(provideMessageModel(), DynamicMessageModule_ProvideViewFactory.proxyProvideView(messageModule)));
  }

  private DynamicMessageContract.Model provideMessageModel() {
    return DynamicMessageModule_ProvideModelFactory.proxyProvideModel(messageModule, provideMessageInfoModel());
  }

  private DynamicMessageInfoPresenter injectMessagePresenter(DynamicMessageInfoPresenter instance) {
    // Runs after construction, so these four fields are unset inside the presenter's constructor;
    // each value is fetched from AppComponent on every call with no caching.
    DynamicMessageInfoPresenterInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    DynamicMessageInfoPresenterInjector.injectApplication(instance, Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    DynamicMessageInfoPresenterInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    DynamicMessageInfoPresenterInjector.injectAppManager(instance, Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PublishDynamicContract.Model providePublishModel() {
    return PublishModelFactory.proxyProvideModel(publishModule, createPublishModel());
  }

  private PublishDynamicPresenter createPublishPresenter() {
    // Same shape as the message path: createPublishModel builds the model, injectPublishModel adds
    // Gson, providePublishModel passes it through the module, and the presenter is built and then
    // field-injected.
    return injectPublishPresenter(PublishPresenterFactory.newInstance(providePublishModel(), PublishViewFactory.proxyProvideView(publishModule)));
  }

  private PublishDynamicModel createPublishModel() {
    // Gson is not a constructor argument, so injectPublishModel has to run before the model is
    // handed on.
    return injectPublishModel(PublishDynamicModelFactory.newInstance(Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method")));
  }

  private PublishDynamicModel injectPublishModel(PublishDynamicModel instance) {
    PublishDynamicModelInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PublishDynamicPresenter injectPublishPresenter(PublishDynamicPresenter instance) {
    PublishDynamicPresenterInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    PublishDynamicPresenterInjector.injectApplication(instance, Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    PublishDynamicPresenterInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    PublishDynamicPresenterInjector.injectAppManager(instance, Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the inputs for one component; a Builder is only obtained through
   * DaggerDynamicComponent.builder().
   */
  public static final class Builder {
    private DynamicMainModule dynamicModule;

    private DynamicMessageModule messageModule;

    private PublishDynamicModule publishModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at the setter, so a null module fails at the call site rather than later in
     * build.
     */
    public Builder setMessageModule(DynamicMessageModule messageModule) {
      this.messageModule = Preconditions.checkNotNull(messageModule);
      return this;
    }

    public Builder setDynamicModule(DynamicMainModule dynamicModule) {
      this.dynamicModule = Preconditions.checkNotNull(dynamicModule);
      return this;
    }

    public Builder setPublishModule(PublishDynamicModule publishModule) {
      this.publishModule = Preconditions.checkNotNull(publishModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks run in a fixed order (main module, message module, publish module, AppComponent), and
     * the first missing one throws IllegalStateException naming that class; a builder with only
     * the AppComponent set fails on DynamicMainModule.
     */
    public DynamicFragmentComponent build() {
      if (dynamicModule == null) {
        throw new IllegalStateException(DynamicMainModule.class.getCanonicalName() + " must be set");
      }
      if (messageModule == null) {
        throw new IllegalStateException(DynamicMessageModule.class.getCanonicalName() + " must be set");
      }
      if (publishModule == null) {
        throw new IllegalStateException(PublishDynamicModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDynamicComponent(this);
    }
  }

  /**
   * Adapts AppComponent.appManager() to a Provider so it can be passed to DynamicPresenterFactory;
   * each get re-queries the component and rejects null.
   */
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

  /**
   * Same adapter pattern for the image loader: nothing is cached, and a null from the component
   * throws.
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

  /**
   * Same adapter pattern for the Application.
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
   * Same adapter pattern for the RxErrorHandler that the presenter's subscribers report errors to.
   */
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

  /**
   * Repository manager adapter; DynamicModel_Factory receives this, so each model creation asks
   * AppComponent again.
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
}
