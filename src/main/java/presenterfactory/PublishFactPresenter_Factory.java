/*
 * Builds a PublishFactPresenter per get() call from three stored providers: model and view are
 * fetched and passed to the constructor, then the error handler is fetched and assigned to the
 * public field.
 */
package presenterfactory;

import com.dorrero.main.personal.mine.mvp.presenter.PublishFactPresenter;

import contract.PublishFactContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Builds the disclosure presenter on its model and view and gives it the error handler. */
public final class PublishFactPresenter_Factory implements Factory<PublishFactPresenter> {
    /**
     * Held as providers; each get() asks them again, so the instances are whatever the bound
     * providers supply.
     */
    private final Provider<PublishFactContract.Model> modelProvider;
    private final Provider<PublishFactContract.View> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    public PublishFactPresenter_Factory(Provider<PublishFactContract.Model> modelProvider, Provider<PublishFactContract.View> viewProvider,
                                        Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Only forwards to the public constructor; either way yields an equivalent factory.
     */
    public static PublishFactPresenter_Factory create(Provider<PublishFactContract.Model> modelProvider,
                                                      Provider<PublishFactContract.View> viewProvider,
                                                      Provider<RxErrorHandler> errorHandlerProvider) {
        return new PublishFactPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public PublishFactPresenter get() {
        PublishFactPresenter presenter = new PublishFactPresenter(modelProvider.get(), viewProvider.get());
        // Assigned after the constructor returns, so code in that constructor sees mErrorHandler
        // unset.
        presenter.mErrorHandler = errorHandlerProvider.get();
        // No caching: every call yields a separate presenter.
        return presenter;
    }
}
