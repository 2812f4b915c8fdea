/*
 * Creates SubDynamicPresenter instances. The model and view go to the constructor; the error
 * handler, application, image loader, app manager and a lazy adapter are then set through
 * SubDynamicPresenterMembersInjector. Each get pulls fresh values from the seven providers, so
 * scoping depends entirely on the providers handed to create.
 */
package com.dorrero.main.dynamic.sub;

import android.app.Application;

import dagger.internal.DoubleCheck;

import dagger.internal.Factory;

import com.jess.arms.http.imageloader.ImageLoader;

import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.dynamic.di2.SubDynamicPresenterMembersInjector;

public final class SubDynamicPresenterFactory implements Factory<SubDynamicPresenter> {
  private final Provider<SubDynamicContract.Model> modelProvider;

  private final Provider<SubDynamicContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  /**
   * ImageLoader provider; its value is passed to injectImageLoader.
   */
  private final Provider<ImageLoader> cacheProvider;

  /**
   * AppManager provider; its value is passed to injectDataSource.
   */
  private final Provider<AppManager> appCoreProvider;

  private final Provider<DynamicSubAdapter> adapterProvider;

  public SubDynamicPresenterFactory(Provider<SubDynamicContract.Model> modelProvider,
      Provider<SubDynamicContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> cacheProvider, Provider<AppManager> appCoreProvider,
      Provider<DynamicSubAdapter> adapterProvider) {  
    this.modelProvider = modelProvider;  
    this.viewProvider = viewProvider;  
    this.errorHandlerProvider = errorHandlerProvider;  
    this.applicationProvider = applicationProvider;  
    this.cacheProvider = cacheProvider;  
    this.appCoreProvider = appCoreProvider;  
    this.adapterProvider = adapterProvider;  
  }

  @Override
  public SubDynamicPresenter get() {  
    // The constructor runs first, so the presenter exists before its fields are set. Values set by
    // the field injection below are therefore not yet available inside the constructor.
    SubDynamicPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    SubDynamicPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());  
    SubDynamicPresenterMembersInjector.injectApplication(instance, applicationProvider.get());  
    SubDynamicPresenterMembersInjector.injectImageLoader(instance, cacheProvider.get());  
    SubDynamicPresenterMembersInjector.injectDataSource(instance, appCoreProvider.get());  
    // Wrapped in DoubleCheck.lazy so the adapter is only obtained when the presenter first calls
    // get on it, and that Lazy returns the same object afterwards.
    SubDynamicPresenterMembersInjector.injectAdapter(instance, DoubleCheck.lazy(adapterProvider));  
    return instance;  
  }

  public static SubDynamicPresenterFactory create(Provider<SubDynamicContract.Model> modelProvider,
      Provider<SubDynamicContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> cacheProvider, Provider<AppManager> appCoreProvider,
      Provider<DynamicSubAdapter> adapterProvider) {
    return new SubDynamicPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, cacheProvider, appCoreProvider, adapterProvider);  
  }

  /**
   * Constructs the presenter without field injection, so callers must set the remaining fields
   * themselves.
   */
  public static SubDynamicPresenter newInstance(SubDynamicContract.Model model,
      SubDynamicContract.View2 view) {
    return new SubDynamicPresenter(model, view);  
  }
}
