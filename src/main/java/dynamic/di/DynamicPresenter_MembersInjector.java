package dynamic.di;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import com.dorrero.main.dynamic.main.DynamicPresenter;

import dagger.MembersInjector;

import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Sets four public fields of DynamicPresenter after construction, so all of them are still null
 * inside its constructor.
 */
public final class DynamicPresenter_MembersInjector
    implements MembersInjector<DynamicPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  /**
   * This provider supplies the ImageLoader that is stored in imageLoader. The AppManager comes
   * from dataManagerProvider.
   */
  private final Provider<ImageLoader> appManagerProvider;

  private final Provider<AppManager> dataManagerProvider;

  public DynamicPresenter_MembersInjector(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> appManagerProvider,
      Provider<AppManager> dataManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<DynamicPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> appManagerProvider,
      Provider<AppManager> dataManagerProvider) {
    return new DynamicPresenter_MembersInjector(
        errorHandlerProvider, applicationProvider, appManagerProvider, dataManagerProvider);
  }

  /**
   * injectDataManager writes appManager and injectAppManager writes imageLoader. Choose the setter
   * by parameter type, not by method name.
   */
  public static void injectDataManager(
          DynamicPresenter instance, AppManager dataManager) {
    instance.appManager = dataManager;
  }

  public static void injectApplication(DynamicPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectErrorHandler(
          DynamicPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAppManager(DynamicPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  @Override
  public void injectMembers(DynamicPresenter instance) {
    // These are independent plain assignments. Reordering them changes only the order in which the
    // providers are queried.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }
}
