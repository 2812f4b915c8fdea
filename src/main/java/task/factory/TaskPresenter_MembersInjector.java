/*
 * Sets five fields on an existing TaskPresenter: error handler, Application, image loader,
 * AppManager and adapter. TaskPresenter_Factory uses the static setters right after constructing a
 * presenter. injectMembers offers the same writes for a presenter built elsewhere, pulling each
 * value from its provider at call time. The fields are written in a fixed order, with the adapter
 * last.
 */
package task.factory;

import com.jess.arms.integration.AppManager;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import com.dorrero.main.task.mvp.presenter.TaskPresenter;
import com.dorrero.main.task.mvp.ui.adapter.TaskAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TaskPresenter_MembersInjector implements MembersInjector<TaskPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<TaskAdapter> adapterProvider;

  /**
   * Keeps the providers untouched; none is called until injectMembers, so creating the injector
   * triggers nothing in them.
   */
  public TaskPresenter_MembersInjector(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<TaskAdapter> adapterProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<TaskPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<TaskAdapter> adapterProvider) {
    return new TaskPresenter_MembersInjector(
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        adapterProvider);
  }

  /**
   * All five setters write public fields from another package.
   */
  public static void injectAdapter(TaskPresenter instance, TaskAdapter adapter) {
    // Direct field write with no null check; calling it again replaces the previous adapter.
    instance.adapter = adapter;
  }

  public static void injectAppManager(TaskPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectApplication(TaskPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectErrorHandler(TaskPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectImageLoader(TaskPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Each call asks every provider anew, so injecting the same presenter twice may replace all five
   * values. If one provider throws, the fields earlier in the sequence are already written.
   */
  @Override
  public void injectMembers(TaskPresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }
}
