/*
 * Creates DynamicMessageInfoPresenter instances for Dagger. get() builds a new presenter from the
 * model and view providers, then hands it to DynamicMessageInfoPresenterInjector with each of the
 * four other dependencies. newInstance builds a presenter from its constructor arguments only.
 */
package com.dorrero.main.dynamic.main.message;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.http.imageloader.ImageLoader;

import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import messagedi.DynamicMessageInfoPresenterInjector;

public final class DynamicMessageInfoPresenter_Factory implements Factory<DynamicMessageInfoPresenter> {
    /**
     * Providers are stored instead of values, so each dependency is fetched only when get() runs.
     */
    private final Provider<DynamicMessageContract.Model> modelProvider;
    private final Provider<DynamicMessageContract.View2> viewProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public DynamicMessageInfoPresenter_Factory(Provider<DynamicMessageContract.Model> modelProvider,Provider<DynamicMessageContract.View2> viewProvider,Provider<RxErrorHandler> rxErrorHandlerProvider,Provider<Application> applicationProvider,Provider<ImageLoader> imageLoaderProvider,Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public DynamicMessageInfoPresenter get() {
        // Constructor arguments come first, and the other four dependencies are handed over only
        // after the object exists, so the presenter's constructor cannot use them.
        DynamicMessageInfoPresenter instance = new DynamicMessageInfoPresenter(modelProvider.get(), viewProvider.get());
        // Each of the four providers is queried once per presenter, in the order error handler,
        // application, image loader, app manager.
        DynamicMessageInfoPresenterInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
        DynamicMessageInfoPresenterInjector.injectApplication(instance, applicationProvider.get());
        DynamicMessageInfoPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
        DynamicMessageInfoPresenterInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Static creation hook taking the same six providers, which it forwards to the constructor.
     */
    public static DynamicMessageInfoPresenter_Factory create(Provider<DynamicMessageContract.Model> modelProvider,Provider<DynamicMessageContract.View2> viewProvider,Provider<RxErrorHandler> rxErrorHandlerProvider,Provider<Application> applicationProvider,Provider<ImageLoader> imageLoaderProvider,Provider<AppManager> appManagerProvider) {
        return new DynamicMessageInfoPresenter_Factory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * No injector call runs here, so the presenter's four injected fields are left unset, which
     * means null.
     */
    public static DynamicMessageInfoPresenter newInstance(DynamicMessageContract.Model model, DynamicMessageContract.View2 view) {
        return new DynamicMessageInfoPresenter(model, view);
    }
}
