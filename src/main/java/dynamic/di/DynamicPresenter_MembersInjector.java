/*
 * Fills four framework-level fields of a DynamicPresenter: error handler, Application, image
 * loader and AppManager. The providers are kept from construction and only queried inside
 * injectMembers, so each injection reads the values they return at that moment. The static setters
 * each perform a single field write. Code that builds the presenter itself can call them directly.
 */
package dynamic.di;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import com.dorrero.main.dynamic.main.DynamicPresenter;

import dagger.MembersInjector;

import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DynamicPresenter_MembersInjector
    implements MembersInjector<DynamicPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores the providers without calling them, so any failure inside a provider surfaces later, at
   * injectMembers.
   */
  public DynamicPresenter_MembersInjector(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<DynamicPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DynamicPresenter_MembersInjector(
        errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static void injectAppManager(
          DynamicPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectApplication(DynamicPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectErrorHandler(
          DynamicPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectImageLoader(DynamicPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Runs on an already constructed presenter and writes the fields one at a time. If a provider
   * throws, the earlier fields stay set and the later ones keep their prior values.
   */
  @Override
  public void injectMembers(DynamicPresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }
}
