/*
 * Builds DynamicMinePresenter instances in two phases: the constructor receives the contract model
 * and view, then five more dependencies are set on the finished object through
 * DynamicMinePresenterInjector. Each dependency is held as a Provider and is only asked for a
 * value when get() runs. Every get() call therefore queries all seven providers again and returns
 * a new presenter. create() and the constructor only store providers, while newInstance() performs
 * constructor injection alone.
 */
package com.dorrero.main.dynamic.mine;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import app.dynamic.di.DynamicMinePresenterInjector;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.Factory;

public final class DynamicMinePresenter_Factory implements Factory<DynamicMinePresenter> {
    private final Provider<DynamicMineContract.DynamicMineContractModel> contractProvider;
    private final Provider<DynamicMineContract.DynamicMineContractView> viewProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;
    private final Provider<DynamicMineAdapter> adapterProvider;

    public DynamicMinePresenter_Factory(Provider<DynamicMineContract.DynamicMineContractModel> contractProvider, Provider<DynamicMineContract.DynamicMineContractView> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<DynamicMineAdapter> adapterProvider) {
        this.contractProvider = contractProvider;
        this.viewProvider = viewProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
        this.adapterProvider = adapterProvider;
    }

    public static DynamicMinePresenter_Factory create(Provider<DynamicMineContract.DynamicMineContractModel> contractProvider, Provider<DynamicMineContract.DynamicMineContractView> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<DynamicMineAdapter> adapterProvider) {
        return new DynamicMinePresenter_Factory(contractProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, adapterProvider);
    }

    /**
     * Constructs the presenter from the model and view only. None of the injector calls run here,
     * so a caller using this directly must apply the five field injections itself.
     */
    public static DynamicMinePresenter newInstance(DynamicMineContract.DynamicMineContractModel contract, DynamicMineContract.DynamicMineContractView view) {
        return new DynamicMinePresenter(contract, view);
    }

    @Override
    public DynamicMinePresenter get() {
        // Constructor arguments are resolved first because the injector calls need an existing
        // instance. The five injections then follow in a fixed order, and each provider is queried
        // once per get().
        DynamicMinePresenter instance = newInstance(contractProvider.get(), viewProvider.get());
        DynamicMinePresenterInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
        DynamicMinePresenterInjector.injectApplication(instance, applicationProvider.get());
        DynamicMinePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
        DynamicMinePresenterInjector.injectAppManager(instance, appManagerProvider.get());
        DynamicMinePresenterInjector.injectAdapter(instance, adapterProvider.get());
        return instance;
    }
}
