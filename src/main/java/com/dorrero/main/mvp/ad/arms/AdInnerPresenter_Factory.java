/*
 * Builds AdInnerPresenter in two stages: constructor injection with the model and view, then field
 * injection of the error handler, application, image loader and app manager. The six providers are
 * held from construction, so each get call draws values from them again. Whether those values are
 * new objects or shared ones depends on how the providers are scoped.
 */
package com.dorrero.main.mvp.ad.arms;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import com.jess.arms.http.imageloader.ImageLoader;

import injector.AdInnerPresenter_MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.Factory;

public final class AdInnerPresenter_Factory implements Factory<AdInnerPresenter> {
    private final Provider<AdInnerContract.Model> modelProvider;

    private final Provider<AdInnerContract.View2> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public AdInnerPresenter_Factory(
            Provider<AdInnerContract.Model> modelProvider,
            Provider<AdInnerContract.View2> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static entry that only wraps the six providers; nothing is resolved until get is called.
     */
    public static AdInnerPresenter_Factory create(
            Provider<AdInnerContract.Model> modelProvider,
            Provider<AdInnerContract.View2> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new AdInnerPresenter_Factory(
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider);
    }

    /**
     * Static constructor path; an instance made here keeps all four injected fields null until
     * someone sets them.
     */
    public static AdInnerPresenter newInstance(
            AdInnerContract.Model model, AdInnerContract.View2 rootView) {
        return new AdInnerPresenter(model, rootView);
    }

    @Override
    public AdInnerPresenter get() {
        // Fields are set only after the constructor returns, so AdInnerPresenter's constructor can
        // never read rxErrorHandler or the other injected fields. The four setters run in a fixed
        // order, and each provider is queried once per get.
        AdInnerPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
        AdInnerPresenter_MembersInjector.injectRxErrorHandler(instance, errorHandlerProvider.get());
        AdInnerPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
        AdInnerPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        AdInnerPresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }
}
