/*
 * Injection for PublishFactActivity follows one path. The Builder takes the module and
 * AppComponent and rejects missing ones. initialize links the repository manager into
 * PublishFactModel, the module bindings and PublishFactPresenter, and inject stores the presenter
 * through BaseActivity_MembersInjector. The model, both module bindings and the presenter are
 * wrapped in DoubleCheck, so each is created on first use and then shared by every later inject on
 * the same component.
 */
package com.dorrero.main.personal.mine.di.component;

import com.jess.arms.integration.IRepositoryManager;

import com.dorrero.main.personal.mine.mvp.model.PublishFactModel;
import com.dorrero.main.personal.mine.mvp.presenter.PublishFactPresenter;
import com.dorrero.main.personal.mine.mvp.ui.activity.PublishFactActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import di.factory.PublishFactModelFactory;
import di.factory.PublishFactModule;
import di.factory.PublishFactViewFactory;

import contract.PublishFactContract;

import presenterfactory.PublishFactPresenter_Factory;

import personal.model.factory.PublishFactModel_Factory;

import app.personal.di.PublishFactComponent;

import com.jess.arms.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds the PublishFactPresenter graph for PublishFactActivity from a PublishFactModule and
 * AppComponent. Only IRepositoryManager and the error handler come from AppComponent.
 */
public final class DaggerPublishFactComponent implements PublishFactComponent {

  /**
   * Reads AppComponent on every get; caching happens only in the wrappers that use it.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * The concrete model, built once from the repository manager.
   */
  private Provider<PublishFactModel> publishFactModelProvider;

  /**
   * The presenter's model and view, both supplied through the module.
   */
  private Provider<PublishFactContract.Model> modelProvider;

  private Provider<PublishFactContract.View> viewProvider;

  /**
   * Looks up the error handler on each get; the presenter receives it alongside model and view.
   */
  private ErrorHandlerProvider errorHandlerProvider;

  private Provider<PublishFactPresenter> publishFactPresenterProvider;

  /**
   * Reached only through Builder.build, once both inputs are checked.
   */
  private DaggerPublishFactComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives the provider field's value at that moment, so moving a
   * dependency below its user would pass null.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.publishFactModelProvider =
        DoubleCheck.provider(PublishFactModel_Factory.create(repositoryManagerProvider));
    this.modelProvider =
        DoubleCheck.provider(PublishFactModelFactory.create(builder.module, publishFactModelProvider));
    // Made once per component from the module.
    this.viewProvider = DoubleCheck.provider(PublishFactViewFactory.create(builder.module));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.publishFactPresenterProvider = DoubleCheck.provider(PublishFactPresenter_Factory.create(
        modelProvider, viewProvider, errorHandlerProvider));
  }

  @Override public void inject(PublishFactActivity activity) {
    injectActivity(activity);
  }

  private PublishFactActivity injectActivity(PublishFactActivity instance) {
    // The first get constructs the presenter with its model and view; later calls return that same
    // presenter.
    BaseActivity_MembersInjector.injectPresenter(instance, publishFactPresenterProvider.get());
    return instance;
  }

  /**
   * Setters fail fast on null and may be called again to replace a value.
   */
  public static final class Builder {
    private PublishFactModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder publishFactModule(PublishFactModule publishFactModule) {
      this.module = Preconditions.checkNotNull(publishFactModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing module or AppComponent throws IllegalStateException naming the type, so no
     * provider is built from a null input.
     */
    public PublishFactComponent build() {
      if (module == null) {
        throw new IllegalStateException(PublishFactModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPublishFactComponent(this);
    }
  }

  public static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    public ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * A null handler throws NullPointerException with this message instead of reaching the
     * presenter.
     */
    @Override public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    public RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override public IRepositoryManager get() {
      // A null IRepositoryManager from AppComponent throws NullPointerException instead of being injected.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
