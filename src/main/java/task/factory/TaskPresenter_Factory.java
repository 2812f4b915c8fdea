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

/**
 * Builds TaskPresenter by constructor plus field injection. The model and view are passed to the
 * constructor, and the other five values are assigned afterwards through
 * TaskPresenter_MembersInjector.
 */
public final class TaskPresenter_Factory implements Factory<TaskPresenter> {
  private final Provider<SignTaskContract.SignTaskModel> presenterRepositoryProvider;

  private final Provider<SignTaskContract.SignTaskView> presenterViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Supplies the ImageLoader for the imageLoader field. The AppManager comes from
   * dataManagerProvider.
   */
  private final Provider<ImageLoader> appManagerProvider;

  private final Provider<AppManager> dataManagerProvider;

  private final Provider<TaskAdapter> adapterProvider;

  public TaskPresenter_Factory(
      Provider<SignTaskContract.SignTaskModel> presenterRepositoryProvider,
      Provider<SignTaskContract.SignTaskView> presenterViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> appManagerProvider,
      Provider<AppManager> dataManagerProvider,
      Provider<TaskAdapter> adapterProvider) {
    this.presenterRepositoryProvider = presenterRepositoryProvider;
    this.presenterViewProvider = presenterViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.adapterProvider = adapterProvider;
  }

  public static TaskPresenter_Factory create(
      Provider<SignTaskContract.SignTaskModel> presenterRepositoryProvider,
      Provider<SignTaskContract.SignTaskView> presenterViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> appManagerProvider,
      Provider<AppManager> dataManagerProvider,
      Provider<TaskAdapter> adapterProvider) {
    return new TaskPresenter_Factory(
        presenterRepositoryProvider,
        presenterViewProvider,
        errorHandlerProvider,
        applicationProvider,
        appManagerProvider,
        dataManagerProvider,
        adapterProvider);
  }

  /**
   * Gives a presenter with only model and view set. errorHandler, application, imageLoader,
   * appManager and adapter stay unset.
   */
  public static TaskPresenter newInstance(SignTaskContract.SignTaskModel presenterRepository, SignTaskContract.SignTaskView presenterView) {
    return new TaskPresenter(presenterRepository, presenterView);
  }

  @Override
  public TaskPresenter get() {
    // The constructor sees none of the injected fields; they are null until the lines below run.
    TaskPresenter instance = new TaskPresenter(presenterRepositoryProvider.get(), presenterViewProvider.get());
    TaskPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    TaskPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    TaskPresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    TaskPresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    TaskPresenter_MembersInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }
}
