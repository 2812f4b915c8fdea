/*
 * Builds DynamicPresenter instances. get() takes the model and view from their providers,
 * constructs the presenter, then field-injects the error handler, application, image loader and
 * app manager. Every get call creates a new presenter and asks every provider again, so any
 * sharing comes from how the caller wraps the factory; DaggerDynamicComponent wraps it in
 * DoubleCheck.
 */
package com.dorrero.main.dynamic.main;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.internal.Factory;
import android.app.Application;

import dynamic.di.DynamicPresenter_MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DynamicPresenterFactory implements Factory<DynamicPresenter> {
  /**
   * The providers are stored rather than resolved, so nothing is fetched until get() is called.
   */
  private final Provider<DynamicContract.Model> modelProvider;

  private final Provider<DynamicContract.View2> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DynamicPresenterFactory(Provider<DynamicContract.Model> modelProvider,
                                 Provider<DynamicContract.View2> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
                                 Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
                                 Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static DynamicPresenterFactory create(
      Provider<DynamicContract.Model> modelProvider,
      Provider<DynamicContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DynamicPresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * Constructs a presenter without field injection, leaving errorHandler, application, imageLoader
   * and appManager null until the caller sets them.
   */
  public static DynamicPresenter newInstance(DynamicContract.Model model, DynamicContract.View2 rootView) {
    return new DynamicPresenter(model, rootView);
  }

  @Override
  public DynamicPresenter get() {
    // The providers are invoked only now; with the DoubleCheck-wrapped model and view from
    // DaggerDynamicComponent, this returns their cached instances.
    DynamicPresenter instance = new DynamicPresenter(modelProvider.get(), viewProvider.get());
    // Field injection follows construction, so these four fields are still null while the
    // DynamicPresenter constructor runs.
    DynamicPresenter_MembersInjector.injectErrorHandler(
        instance, rxErrorHandlerProvider.get());
    DynamicPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    DynamicPresenter_MembersInjector.injectImageLoader(
        instance, imageLoaderProvider.get());
    DynamicPresenter_MembersInjector.injectAppManager(
        instance, appManagerProvider.get());
    return instance;
  }
}
