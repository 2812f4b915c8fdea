/*
 * Hand-wired component that builds the search screen's presenter graph and injects the presenter
 * into NewSearchActivity. The Builder requires a SearchModule and an AppComponent. initialize then
 * creates providers in dependency order: adapters that fetch app-wide objects from AppComponent,
 * then the model, then the module's model and view bindings, and finally the presenter.
 * DoubleCheck caches the model, the search model, the view and the presenter, so one component
 * hands out a single instance of each, while the adapter providers ask AppComponent again on every
 * get.
 */
package com.dorrero.main.search.di.component;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.AppManager;

import android.app.Application;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.http.imageloader.ImageLoader;
import app.search.component.ActivityComponent;
import app.search.contract.SearchContract;
import app.search.di.NewSearchPresenter_Factory;
import app.search.model.NewSearchModel_Factory;
import app.search.module.SearchModule;
import app.search.module.SearchModule_ProvideSearchModelFactory;
import app.search.module.SearchModule_ProvideSearchViewFactory;
import com.google.gson.Gson;
import com.dorrero.main.search.mvp.model.NewSearchModel;
import com.dorrero.main.search.mvp.presenter.NewSearchPresenter;
import com.dorrero.main.search.mvp.ui.activity.NewSearchActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 相当于一个中间人
 */
public final class NewSearchComponent implements ActivityComponent {
  private RepositoryManagerProvider repositoryManagerProvider;
  private GsonProvider gsonProvider;
  private ApplicationProvider applicationProvider;
  private Provider<NewSearchModel> newSearchModelProvider;
  private Provider<SearchContract.SearchModel> searchModelProvider;
  private Provider<SearchContract.SearchView> searchViewProvider;
  private ErrorHandlerProvider errorHandlerProvider;
  private ImageLoaderProvider imageLoaderProvider;
  private AppManagerProvider appManagerProvider;
  private Provider<NewSearchPresenter> presenterProvider;

  /**
   * 初始化好所有依赖相关的信息
   */
  private NewSearchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These three adapters must exist before the model factory that receives them is created.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck creates the model on the first get and returns that same instance afterwards.
    this.newSearchModelProvider =
        DoubleCheck.provider(
            NewSearchModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module's model binding is fed the cached NewSearchModel, so the presenter and any other
    // consumer share one model.
    this.searchModelProvider =
        DoubleCheck.provider(
            SearchModule_ProvideSearchModelFactory.create(
                builder.activityModule, newSearchModelProvider));
    this.searchViewProvider =
        DoubleCheck.provider(
            SearchModule_ProvideSearchViewFactory.create(builder.activityModule));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The arguments are passed in the order NewSearchPresenter_Factory.create declares. Swapping
    // two providers of different types would not compile, but the order still has to follow that
    // signature.
    this.presenterProvider =
        DoubleCheck.provider(
            NewSearchPresenter_Factory.create(
                searchModelProvider,
                searchViewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  @Override
  public void inject(NewSearchActivity activity) {
    injectActivity(activity);
  }

  private NewSearchActivity injectActivity(NewSearchActivity instance) {
    // The first get builds the whole cached chain from model to presenter. Injecting again through
    // the same component reuses that presenter.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SearchModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder activityModule(SearchModule activityModule) {
      // checkNotNull throws at once for a null argument, so build's checks only catch setters that
      // were never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Returns the interface type, so callers only see inject.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(SearchModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new NewSearchComponent(this);
    }
  }

  public static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    public ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // A null from AppComponent raises a NullPointerException carrying this message instead of
      // letting null flow into the factories.
      return Preconditions.checkNotNull(
          appComponent.application(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the IRepositoryManager from the app component's repositoryManager.
   */
  public static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    public RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Like the other adapters, this one holds no cached value and calls AppComponent on every get.
   */
  public static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    public ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    public ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The Gson from AppComponent is handed to the model factory through this adapter.
   */
  public static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    public GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the presenter factory receives this adapter.
   */
  public static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    public AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
