/*
 * Wires the publish screen. It holds a module and the app component, and each call to inject
 * builds a new model, wraps it as the model contract, and builds a presenter from that contract
 * and the module's view. It then fills the presenter's fields from the app component and stores it
 * in the activity. Nothing is cached, so every injection makes fresh model and presenter objects.
 * The Builder must receive both the module and the app component before build succeeds.
 */
package com.dorrero.main.dynamic.api.publish;

import app.dynamic.publish.PublishDynamicComponent;
import app.dynamic.publish.PublishDynamicModelFactory;
import app.dynamic.publish.PublishDynamicModelInjector;
import app.dynamic.publish.PublishDynamicPresenterInjector;

import com.dorrero.main.dynamic.pubish.PublishDynamicActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.Preconditions;

import com.jess.arms.base.BaseActivity_MembersInjector;

public final class DaggerPublishDynamicComponent implements PublishDynamicComponent {
  private PublishDynamicModule publishDynamicModule;

  private AppComponent appComponent;

  private DaggerPublishDynamicComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private PublishDynamicContract.Model provideView() {
    // Returns the model contract: the new model passes through the module's provideModel, which
    // hands it back unchanged.
    return PublishModelFactory.proxyProvideModel(publishDynamicModule, provideModel());
  }

  private PublishDynamicModel provideModel() {
    // The repository manager goes into the constructor and the Gson instance into a field; a null
    // from either app component getter fails here with the given message.
    return injectModel(PublishDynamicModelFactory.newInstance(Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method")));
  }

  private PublishDynamicPresenter providePresenter() {
    // Both constructor arguments come from the same module instance, so the presenter always gets
    // the view the module was created with.
    return injectPresenter(PublishPresenterFactory.newInstance(provideView(), PublishViewFactory.proxyProvideView(publishDynamicModule)));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.publishDynamicModule = builder.publishDynamicModule;
    this.appComponent = builder.appComponent;
  }

  private PublishDynamicActivity injectActivity(PublishDynamicActivity instance) {
    // The presenter is field-injected before it reaches the activity, and each injected value has
    // already passed a non-null check.
    BaseActivity_MembersInjector.injectPresenter(instance, providePresenter());

    return instance;
  }

  private PublishDynamicModel injectModel(PublishDynamicModel instance) {
    PublishDynamicModelInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
    
    return instance;
  }

  private PublishDynamicPresenter injectPresenter(PublishDynamicPresenter instance) {
    PublishDynamicPresenterInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    PublishDynamicPresenterInjector.injectApplication(instance, Preconditions.checkNotNull(appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    PublishDynamicPresenterInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.imageLoader(),
            "Cannot return null from a non-@Nullable component method"));
    PublishDynamicPresenterInjector.injectAppManager(instance, Preconditions.checkNotNull(appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(PublishDynamicActivity activity) {
    injectActivity(activity);
  }



  public static final class Builder {
    private PublishDynamicModule publishDynamicModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public PublishDynamicComponent build() {
      // Both checks run at build time, so a missing dependency fails here instead of during
      // inject; the exception names the missing type.
      if (publishDynamicModule == null) {
        throw new IllegalStateException(PublishDynamicModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPublishDynamicComponent(this);
    }

    public Builder publishDynamicModule(PublishDynamicModule publishDynamicModule) {
      // Null is rejected on the spot, so build's null check only catches a setter that was never
      // called.
      this.publishDynamicModule = Preconditions.checkNotNull(publishDynamicModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
