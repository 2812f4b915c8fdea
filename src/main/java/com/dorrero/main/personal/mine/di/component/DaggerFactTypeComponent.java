/*
 * Assembles the FactTypePresenter for FactTypeActivity. The Builder collects a FactTypeModule and
 * the AppComponent, and initialize turns them into a chain of providers. inject hands the activity
 * the presenter through BaseActivity_MembersInjector. Values from AppComponent are read lazily, on
 * each get of their small adapter providers. The model, the module's model and view bindings and
 * the presenter are wrapped in DoubleCheck, so each is made once per component instance and
 * repeated inject calls share one presenter.
 */
package com.dorrero.main.personal.mine.di.component;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.AppManager;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import app.personal.di.FactTypeComponent;

import com.google.gson.Gson;
import com.dorrero.main.personal.mine.mvp.model.FactTypeModel;
import com.dorrero.main.personal.mine.mvp.presenter.FactTypePresenter;
import com.dorrero.main.personal.mine.mvp.ui.activity.FactTypeActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import di.factory.FactTypeModelFactory;
import di.factory.FactTypeModule;
import di.factory.FactTypeViewFactory;

import contract.FactTypeContract;

import presenterfactory.FactTypePresenter_Factory;

import personal.model.factory.FactTypeModel_Factory;

import com.jess.arms.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerFactTypeComponent implements FactTypeComponent {

  /**
   * These adapters over AppComponent hold no value and call AppComponent anew on every get.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * DoubleCheck-wrapped: the first get builds the model from repository manager, Gson and
   * Application, and later gets return that same model.
   */
  private Provider<FactTypeModel> factTypeModelProvider;

  /**
   * A module binding that turns the concrete model into the contract type the presenter needs.
   */
  private Provider<FactTypeContract.Model> modelProvider;

  private Provider<FactTypeContract.View> viewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  private Provider<FactTypePresenter> factTypePresenterProvider;

  /**
   * Only Builder.build calls this, after checking that both inputs are set.
   */
  private DaggerFactTypeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Providers must be assigned before any later factory that takes them, because the current field
   * value is passed; creating the model binding before factTypeModelProvider would hand it null.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.factTypeModelProvider =
        DoubleCheck.provider(FactTypeModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.modelProvider = DoubleCheck.provider(FactTypeModelFactory.create(builder.module, factTypeModelProvider));
    this.viewProvider = DoubleCheck.provider(FactTypeViewFactory.create(builder.module));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The same applicationProvider feeds both the model and the presenter.
    this.factTypePresenterProvider = DoubleCheck.provider(FactTypePresenter_Factory.create(modelProvider,
        viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider,
        appManagerProvider));
  }

  @Override
  public void inject(FactTypeActivity activity) {
    // This component sets only the presenter on the activity.
    injectActivity(activity);
  }

  private FactTypeActivity injectActivity(FactTypeActivity instance) {
    // The first get builds the presenter, model and view; later injections reuse that presenter.
    BaseActivity_MembersInjector.injectPresenter(instance, factTypePresenterProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once, and calling a setter again replaces the earlier value.
   */
  public static final class Builder {
    private FactTypeModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder factTypeModule(FactTypeModule factTypeModule) {
      this.module = Preconditions.checkNotNull(factTypeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing module or AppComponent fails here with IllegalStateException naming the type,
     * before any provider is built.
     */
    public FactTypeComponent build() {
      if (module == null) {
        throw new IllegalStateException(FactTypeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFactTypeComponent(this);
    }
  }

  /**
   * Supplies IRepositoryManager from AppComponent.repositoryManager().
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
   * Each adapter below forwards one AppComponent accessor and turns a null result into a
   * NullPointerException with the message shown, so null never reaches the model or presenter.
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

  public static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    public GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  public static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    public ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
}
