/*
 * Dagger factory for the search presenter that keeps one provider for each dependency. On each
 * get() it builds the presenter from the model and view, then assigns the error handler,
 * application, image loader and app manager to its fields. No instance is cached, so each get()
 * yields a new presenter built from whatever the providers return at that moment.
 */
package app.search.di;

import android.app.Application;

import app.search.contract.SearchContract;

import com.dorrero.main.search.mvp.presenter.NewSearchPresenter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Builds the search presenter on its model and view and fills its injected fields. */
public final class NewSearchPresenter_Factory implements Factory<NewSearchPresenter> {
    /**
     * Providers are held instead of values, so whether a dependency is shared or created anew is
     * decided by the providers passed in.
     */
    private final Provider<SearchContract.SearchModel> modelProvider;
    private final Provider<SearchContract.SearchView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public NewSearchPresenter_Factory(Provider<SearchContract.SearchModel> modelProvider, Provider<SearchContract.SearchView> viewProvider,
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
     * Only wraps the providers without calling them. Nothing is resolved until get().
     */
    public static NewSearchPresenter_Factory create(Provider<SearchContract.SearchModel> modelProvider,
                                                    Provider<SearchContract.SearchView> viewProvider,
                                                    Provider<RxErrorHandler> errorHandlerProvider,
                                                    Provider<Application> applicationProvider,
                                                    Provider<ImageLoader> imageLoaderProvider,
                                                    Provider<AppManager> appManagerProvider) {
        return new NewSearchPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider,
                imageLoaderProvider, appManagerProvider);
    }

    @Override
    public NewSearchPresenter get() {
        // Only the model and view reach the constructor. The other four are set as fields
        // afterwards, so they are still unset while the constructor runs.
        NewSearchPresenter presenter = new NewSearchPresenter(modelProvider.get(), viewProvider.get());
        presenter.errorHandler = errorHandlerProvider.get();
        presenter.application = applicationProvider.get();
        presenter.imageLoader = imageLoaderProvider.get();
        presenter.appManager = appManagerProvider.get();
        return presenter;
    }
}
