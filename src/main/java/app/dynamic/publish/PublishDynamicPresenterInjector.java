/*
 * Fills four framework fields on a PublishDynamicPresenter that already exists: the
 * RxErrorHandler, Application, ImageLoader and AppManager. The providers are stored at
 * construction and resolved only when injectMembers runs, which hands each value to a public
 * static setter. Those setters can also be called directly by code that builds the presenter
 * itself.
 */
package app.dynamic.publish;

import com.jess.arms.integration.AppManager;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import com.dorrero.main.dynamic.api.publish.PublishDynamicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PublishDynamicPresenterInjector implements MembersInjector<PublishDynamicPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  /**
   * Keeps the providers without calling them, so no dependency is resolved until injection.
   */
  public PublishDynamicPresenterInjector(Provider<RxErrorHandler> errorHandlerProvider,
                                         Provider<Application> applicationProvider,
                                         Provider<ImageLoader> imageLoaderProvider,
                                         Provider<AppManager> appManagerProvider) {

    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<PublishDynamicPresenter> create(
          Provider<RxErrorHandler> errorHandlerProvider,
          Provider<Application> applicationProvider,
          Provider<ImageLoader> imageLoaderProvider,
          Provider<AppManager> appManagerProvider) {

    return new PublishDynamicPresenterInjector(
            errorHandlerProvider,
            applicationProvider,
            imageLoaderProvider,
            appManagerProvider);
  }

  /**
   * Asks every provider for a value on each call and assigns it. The presenter must already exist,
   * and a second call overwrites the fields set by the first.
   */
  @Override
  public void injectMembers(PublishDynamicPresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Assigns the presenter's errorHandler field directly, so that field must be reachable from this
   * package, and the same holds for the three setters below.
   */
  public static void injectErrorHandler(PublishDynamicPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(PublishDynamicPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(PublishDynamicPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(PublishDynamicPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
