/*
 * Builds a FactTypePresenter on demand: the six providers are kept from construction, and each
 * get() asks every provider again, passes model and view to the presenter's constructor, then
 * assigns the four remaining dependencies to its public fields.
 */
package presenterfactory;

import android.app.Application;

import com.dorrero.main.personal.mine.mvp.presenter.FactTypePresenter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import contract.FactTypeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Builds the disclosure-type presenter on its model and view and fills its injected fields. */
public final class FactTypePresenter_Factory implements Factory<FactTypePresenter> {
    /**
     * Providers rather than instances, so each dependency is fetched only when get() runs; whether
     * it is shared is decided by the provider passed in.
     */
    private final Provider<FactTypeContract.Model> modelProvider;
    private final Provider<FactTypeContract.View> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public FactTypePresenter_Factory(Provider<FactTypeContract.Model> modelProvider, Provider<FactTypeContract.View> viewProvider,
                                     Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
                                     Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static entry point that only wraps the public constructor; both build the same factory.
     */
    public static FactTypePresenter_Factory create(Provider<FactTypeContract.Model> modelProvider,
                                                   Provider<FactTypeContract.View> viewProvider,
                                                   Provider<RxErrorHandler> errorHandlerProvider,
                                                   Provider<Application> applicationProvider,
                                                   Provider<ImageLoader> imageLoaderProvider,
                                                   Provider<AppManager> appManagerProvider) {
        return new FactTypePresenter_Factory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider,
                imageLoaderProvider, appManagerProvider);
    }

    @Override
    public FactTypePresenter get() {
        // Only model and view reach the constructor; the other four dependencies arrive through
        // the field assignments below.
        FactTypePresenter presenter = new FactTypePresenter(modelProvider.get(), viewProvider.get());
        // Field assignments follow construction, so the constructor cannot use mErrorHandler,
        // mApplication, mImageLoader or mAppManager; they stay unassigned until these lines run.
        presenter.mErrorHandler = errorHandlerProvider.get();
        presenter.mApplication = applicationProvider.get();
        presenter.mImageLoader = imageLoaderProvider.get();
        presenter.mAppManager = appManagerProvider.get();
        // A new presenter each call; this factory keeps no reference to it.
        return presenter;
    }
}
