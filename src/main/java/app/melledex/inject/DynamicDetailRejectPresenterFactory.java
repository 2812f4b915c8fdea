package app.melledex.inject;

import manager.AppManager;

import android.app.Application;

import app.imageloader.ImageLoader2;

import com.dorrero.main.dynamic.reject.DynamicDetailRejectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DynamicDetailRejectPresenterFactory implements MembersInjector<DynamicDetailRejectPresenter> {
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader2> appManagerProvider;
    private final Provider<AppManager> dataManagerProvider;

    public DynamicDetailRejectPresenterFactory(Provider<RxErrorHandler> errorHandlerProvider,
                                               Provider<Application> applicationProvider,
                                               Provider<ImageLoader2> appManagerProvider,
                                               Provider<AppManager> dataManagerProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<DynamicDetailRejectPresenter> create(Provider<RxErrorHandler> errorHandlerProvider,
                                                           Provider<Application> applicationProvider,
                                                           Provider<ImageLoader2> appManagerProvider,
                                                           Provider<AppManager> dataManagerProvider) {
        return new DynamicDetailRejectPresenterFactory(errorHandlerProvider, applicationProvider, appManagerProvider, dataManagerProvider);
    }

    public static void setDataManager(DynamicDetailRejectPresenter instance, AppManager dataManager) {
        instance.repositoryManager = dataManager;
    }

    public static void setApplication(DynamicDetailRejectPresenter instance, Application application) {
        instance.application = application;
    }

    public static void setErrorHandler(DynamicDetailRejectPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void setAppManager(DynamicDetailRejectPresenter instance, ImageLoader2 appManager) {
        instance.appManager = appManager;
    }

    @Override
    public void injectMembers(DynamicDetailRejectPresenter instance) {
        setErrorHandler(instance, errorHandlerProvider.get());
        setApplication(instance, applicationProvider.get());
        setAppManager(instance, appManagerProvider.get());
        setDataManager(instance, dataManagerProvider.get());
    }
}
