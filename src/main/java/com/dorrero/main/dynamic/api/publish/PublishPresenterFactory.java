/*
 * Creates publish presenters. get constructs one from the model and view providers, then injects
 * the error handler, application, image loader and app manager into its fields. newInstance does
 * only the construction step, leaving those fields for a separate injection pass.
 */
package com.dorrero.main.dynamic.api.publish;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import app.dynamic.publish.PublishDynamicPresenterInjector;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.Factory;

public final class PublishPresenterFactory implements Factory<PublishDynamicPresenter> {
  private final Provider<PublishDynamicContract.Model> modelProvider;

  private final Provider<PublishDynamicContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public PublishPresenterFactory(Provider<PublishDynamicContract.Model> modelProvider,
                                 Provider<PublishDynamicContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider ) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public PublishDynamicPresenter get() {
    // Model and view go through the constructor because the presenter hands them to its base class
    // there; the other four are public fields set afterwards.
    PublishDynamicPresenter instance =
        new PublishDynamicPresenter(modelProvider.get(), viewProvider.get());
    // Each provider's get is called exactly once per presenter.
    PublishDynamicPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());PublishDynamicPresenterInjector.injectApplication(instance, applicationProvider.get());PublishDynamicPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());PublishDynamicPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    // The returned presenter is fully injected, unlike the one from newInstance.
    return instance;
  }

  /**
   * Only stores the six providers; no dependency is requested until get is called.
   */
  public static PublishPresenterFactory create(
      Provider<PublishDynamicContract.Model> modelProvider,
      Provider<PublishDynamicContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider ) {
    return new PublishPresenterFactory(modelProvider, viewProvider,errorHandlerProvider,  applicationProvider,  imageLoaderProvider,  appManagerProvider);
  }

  /**
   * DaggerPublishDynamicComponent runs its own field injection straight after calling this, so a
   * caller using this alone gets a presenter whose injected fields are still null.
   */
  public static PublishDynamicPresenter newInstance(
      PublishDynamicContract.Model model, PublishDynamicContract.View2 view) {
    return new PublishDynamicPresenter(model, view);
  }
}
