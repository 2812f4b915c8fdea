/*
 * Populates a DynamicMinePresenter's fields after construction: injectMembers takes one value from
 * each of the five providers and stores it through a matching static setter. The setters write
 * directly into the presenter's fields, so those fields must stay visible to this package. The
 * providers are queried in the fixed order shown, error handler first and adapter last.
 */
package app.dynamic.di;

import android.app.Application;

import com.dorrero.main.dynamic.mine.DynamicMineAdapter;
import com.dorrero.main.dynamic.mine.DynamicMinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DynamicMinePresenterInjector implements MembersInjector<DynamicMinePresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<DynamicMineAdapter> adapterProvider;

  public DynamicMinePresenterInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider, Provider<DynamicMineAdapter> adapterProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<DynamicMinePresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<DynamicMineAdapter> adapterProvider) {
    return new DynamicMinePresenterInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, adapterProvider);
  }

  @Override
  public void injectMembers(DynamicMinePresenter instance) {
    // Fields are written one at a time; if a later provider throws, the fields set before it stay
    // assigned and the remaining ones keep their earlier values.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Each static setter assigns a single field without needing an injector instance, and none of
   * them checks for null.
   */
  public static void injectErrorHandler(DynamicMinePresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(DynamicMinePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(DynamicMinePresenter instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(DynamicMinePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  /**
   * DynamicMineActivity receives the same adapter type; whether the activity and the presenter get
   * one shared instance depends on the scope of the adapter binding, not on this injector.
   */
  public static void injectAdapter(DynamicMinePresenter instance, DynamicMineAdapter adapter) {
    instance.adapter = adapter;
  }
}
