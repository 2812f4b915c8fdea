/*
 * PersonalFragment gets its presenter by calling inject, which stores the component's presenter
 * through BaseFragment_MembersInjector. Building runs in one pass: the Builder checks its two
 * inputs and the constructor calls initialize. initialize chains the repository-manager adapter
 * into PersonalModel, the module's model and view bindings, and the presenter. DoubleCheck on the
 * four non-adapter providers keeps one instance of each per component.
 */
package com.dorrero.main.personal.mine.di.component;

import com.jess.arms.integration.IRepositoryManager;

import com.dorrero.main.personal.mine.mvp.model.PersonalModel;
import com.dorrero.main.personal.mine.mvp.presenter.PersonalPresenter;
import com.dorrero.main.personal.mine.mvp.ui.fragment.PersonalFragment;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import di.factory.PersonalModule;
import di.factory.PersonalModelFactory;
import di.factory.PersonalViewFactory;

import contract.PersonalContract;

import presenterfactory.PersonalPresenter_Factory;

import personal.model.factory.PersonalModel_Factory;

import app.personal.di.PersonalFragmentComponent;

import com.jess.arms.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds the PersonalPresenter graph for PersonalFragment. It needs only IRepositoryManager and the error
 * handler from AppComponent.
 */
public final class DaggerPersonalComponent implements PersonalFragmentComponent {

  /**
   * Calls AppComponent on each get; PersonalModel's DoubleCheck wrapper limits that to its own
   * first build.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * Built once, from the repository manager alone.
   */
  private Provider<PersonalModel> personalModelProvider;

  private Provider<PersonalContract.Model> modelProvider;

  /**
   * Comes from the module's view binding and is made once per component.
   */
  private Provider<PersonalContract.View> viewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private Provider<PersonalPresenter> personalPresenterProvider;

  private DaggerPersonalComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows dependencies: each provider is passed by its current field value, so
   * a dependency set after its user would be passed as null.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.personalModelProvider = DoubleCheck.provider(PersonalModel_Factory.create(repositoryManagerProvider));
    this.modelProvider = DoubleCheck.provider(PersonalModelFactory.create(builder.module, personalModelProvider));
    this.viewProvider = DoubleCheck.provider(PersonalViewFactory.create(builder.module));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    // The presenter receives model, view and error handler; no Application, Gson or image loader
    // enters this graph.
    this.personalPresenterProvider = DoubleCheck.provider(
        PersonalPresenter_Factory.create(modelProvider, viewProvider, errorHandlerProvider));
  }

  @Override public void inject(PersonalFragment fragment) {
    injectFragment(fragment);
  }

  private PersonalFragment injectFragment(PersonalFragment instance) {
    // The first get builds the presenter and its model and view; a second inject on the same
    // component gets the same presenter.
    BaseFragment_MembersInjector.injectPresenter(instance, personalPresenterProvider.get());
    return instance;
  }

  /**
   * Setters reject null right away; build then requires both to have been set and names the
   * missing type in its IllegalStateException.
   */
  public static final class Builder {
    private PersonalModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder personalModule(PersonalModule personalModule) {
      this.module = Preconditions.checkNotNull(personalModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PersonalFragmentComponent build() {
      if (module == null) {
        throw new IllegalStateException(PersonalModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPersonalComponent(this);
    }
  }

  public static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    public ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * A null handler from AppComponent throws NullPointerException here rather than reaching the
     * presenter.
     */
    @Override public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns AppComponent.repositoryManager() as IRepositoryManager. A null result throws
   * NullPointerException.
   */
  public static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    public RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
