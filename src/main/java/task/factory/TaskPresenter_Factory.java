/*
 * Produces TaskPresenter objects in two stages. get first calls the constructor with the sign-task
 * model and view. It then sets the error handler, Application, image loader, AppManager and
 * adapter through TaskPresenter_MembersInjector's static setters, in that order. newInstance runs
 * only the constructor, so those five fields stay unset on its result. Providers are stored at
 * construction and queried on every get, so each call builds a new presenter from whatever the
 * providers return at that moment.
 */
package task.factory;

import com.jess.arms.integration.AppManager;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import com.dorrero.main.task.mvp.presenter.TaskPresenter;
import com.dorrero.main.task.mvp.ui.adapter.TaskAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import task.contract.SignTaskContract;

public final class TaskPresenter_Factory implements Factory<TaskPresenter> {
  /**
   * Model and view go to the constructor; the five providers below feed field injection after it.
   */
  private final Provider<SignTaskContract.SignTaskModel> modelProvider;

  private final Provider<SignTaskContract.SignTaskView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<TaskAdapter> adapterProvider;

  public TaskPresenter_Factory(
      Provider<SignTaskContract.SignTaskModel> modelProvider,
      Provider<SignTaskContract.SignTaskView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<TaskAdapter> adapterProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.adapterProvider = adapterProvider;
  }

  public static TaskPresenter_Factory create(
      Provider<SignTaskContract.SignTaskModel> modelProvider,
      Provider<SignTaskContract.SignTaskView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<TaskAdapter> adapterProvider) {
    return new TaskPresenter_Factory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        adapterProvider);
  }

  public static TaskPresenter newInstance(SignTaskContract.SignTaskModel model, SignTaskContract.SignTaskView view) {
    return new TaskPresenter(model, view);
  }

  @Override
  public TaskPresenter get() {
    // Constructor arguments are resolved model first, then view. The presenter must exist before
    // any field can be written.
    TaskPresenter instance = new TaskPresenter(modelProvider.get(), viewProvider.get());
    // Constructor code runs before any of these writes, so it sees all five fields unset.
    TaskPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    TaskPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    TaskPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    TaskPresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    TaskPresenter_MembersInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }
}
