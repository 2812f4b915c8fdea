/*
 * Builds a DynamicDetailRejectPresenter from six providers. It calls each provider's get() once
 * per build, constructs the presenter with the model and view, and then sets its four injected
 * fields through DynamicDetailRejectPresenterFactory. Without an outer cache, every get() yields a
 * new presenter with freshly fetched dependencies.
 */
package com.dorrero.main.dynamic.reject;

import android.app.Application;

import dagger.internal.Factory;

import com.jess.arms.http.imageloader.ImageLoader;

import app.melledex.inject.DynamicDetailRejectPresenterFactory;

import javax.inject.Provider;

import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PresenterFactory implements Factory<DynamicDetailRejectPresenter> {
  private final Provider<DynamicDetailRejectContract.Model> modelProvider;

  private final Provider<DynamicDetailRejectContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public PresenterFactory(Provider<DynamicDetailRejectContract.Model> modelProvider,
      Provider<DynamicDetailRejectContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public DynamicDetailRejectPresenter get() {
    // Constructor injection comes first and the field setters follow, so the fields are still null
    // while the presenter's constructor runs.
    DynamicDetailRejectPresenter instance = newPresenter(modelProvider.get(), viewProvider.get());
    DynamicDetailRejectPresenterFactory.setErrorHandler(instance, errorHandlerProvider.get());
    DynamicDetailRejectPresenterFactory.setApplication(instance, applicationProvider.get());
    DynamicDetailRejectPresenterFactory.setAppManager(instance, imageLoaderProvider.get());
    DynamicDetailRejectPresenterFactory.setDataManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Stores the providers without calling any of them; nothing is fetched until get().
   */
  public static PresenterFactory create(Provider<DynamicDetailRejectContract.Model> modelProvider,
      Provider<DynamicDetailRejectContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new PresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Only calls the constructor; the four injected fields are left unset.
   */
  public static DynamicDetailRejectPresenter newPresenter(DynamicDetailRejectContract.Model model,
      DynamicDetailRejectContract.View2 rootView) {
    return new DynamicDetailRejectPresenter(model, rootView);
  }
}
