/*
 * Implements MembersInjector, so it does not create a presenter; it fills four fields on an
 * existing DynamicDetailRejectPresenter from providers. injectMembers reads each provider once, in
 * this order: error handler, application, image loader, app manager. Each value goes to a static
 * setter that other generated code can also call directly.
 */
package app.melledex.inject;

import com.jess.arms.integration.AppManager;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import com.dorrero.main.dynamic.reject.DynamicDetailRejectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DynamicDetailRejectPresenterFactory implements MembersInjector<DynamicDetailRejectPresenter> {
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    /**
     * Supplies the ImageLoader; injectMembers passes it to setAppManager, which stores it in the
     * presenter's imageLoader field.
     */
    private final Provider<ImageLoader> appManagerProvider;
    /**
     * Supplies the AppManager that setDataManager stores in the presenter's appManager field.
     */
    private final Provider<AppManager> dataManagerProvider;

    public DynamicDetailRejectPresenterFactory(Provider<RxErrorHandler> errorHandlerProvider,
                                               Provider<Application> applicationProvider,
                                               Provider<ImageLoader> appManagerProvider,
                                               Provider<AppManager> dataManagerProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<DynamicDetailRejectPresenter> create(Provider<RxErrorHandler> errorHandlerProvider,
                                                           Provider<Application> applicationProvider,
                                                           Provider<ImageLoader> appManagerProvider,
                                                           Provider<AppManager> dataManagerProvider) {
        return new DynamicDetailRejectPresenterFactory(errorHandlerProvider, applicationProvider, appManagerProvider, dataManagerProvider);
    }

    /**
     * Writes the presenter's appManager field directly, so that field must stay visible from this
     * package.
     */
    public static void setDataManager(DynamicDetailRejectPresenter instance, AppManager dataManager) {
        instance.appManager = dataManager;
    }

    public static void setApplication(DynamicDetailRejectPresenter instance, Application application) {
        instance.application = application;
    }

    public static void setErrorHandler(DynamicDetailRejectPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    /**
     * Despite the parameter name, this stores an ImageLoader, and it goes into
     * instance.imageLoader.
     */
    public static void setAppManager(DynamicDetailRejectPresenter instance, ImageLoader appManager) {
        instance.imageLoader = appManager;
    }

    /**
     * The four setters only assign four distinct fields, so the order of the calls below does not
     * change the result. Each provider's get() runs once per injection.
     */
    @Override
    public void injectMembers(DynamicDetailRejectPresenter instance) {
        setErrorHandler(instance, errorHandlerProvider.get());
        setApplication(instance, applicationProvider.get());
        setAppManager(instance, appManagerProvider.get());
        setDataManager(instance, dataManagerProvider.get());
    }
}
