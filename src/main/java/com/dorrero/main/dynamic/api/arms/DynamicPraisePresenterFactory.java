/*
 * Builds DynamicPraisePresenter instances for injection from one provider per dependency. get()
 * first constructs the presenter from the model and view providers through newInstance. It then
 * passes the error handler, application, image loader and app manager, in that order, to the
 * DynamicPraisePresenter_MembersInjector methods. Because those four values arrive only after
 * construction, they are not yet available while the presenter's constructor runs.
 */
package com.dorrero.main.dynamic.api.arms;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import app.dynamicpraise.di.DynamicPraisePresenter_MembersInjector;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.Factory;

public final class DynamicPraisePresenterFactory implements Factory<DynamicPraisePresenter> {
    private final Provider<DynamicPraiseContract.DynamicPraiseModelContract> modelProvider;
    private final Provider<DynamicPraiseContract.DynamicPraiseViewContract> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;


    public DynamicPraisePresenterFactory(
            Provider<DynamicPraiseContract.DynamicPraiseModelContract> modelProvider,
            Provider<DynamicPraiseContract.DynamicPraiseViewContract> viewProvider,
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
     * Forwards the six providers unchanged to the constructor.
     */
    public static DynamicPraisePresenterFactory create(
            Provider<DynamicPraiseContract.DynamicPraiseModelContract> modelProvider,
            Provider<DynamicPraiseContract.DynamicPraiseViewContract> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new DynamicPraisePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Constructs a presenter from only the model and view; the four field dependencies must be
     * supplied afterwards, as get() does.
     */
    public static DynamicPraisePresenter newInstance(DynamicPraiseContract.DynamicPraiseModelContract modelProvider, DynamicPraiseContract.DynamicPraiseViewContract viewProvider) {
        return new DynamicPraisePresenter(modelProvider, viewProvider);
    }

    @Override
    public DynamicPraisePresenter get() {
        // Each call builds a new presenter and asks every provider again, so the values it
        // receives depend on how each provider is scoped.
        DynamicPraisePresenter instance = newInstance(modelProvider.get(), viewProvider.get());
        DynamicPraisePresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        DynamicPraisePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
        DynamicPraisePresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        DynamicPraisePresenter_MembersInjector.injectAppData(instance, appManagerProvider.get());

        return instance;
    }
}
