/*
 * Assigns the five field dependencies of an existing MessagePraisePresenter: the error handler,
 * application, image loader, app manager and MessagePraiseAdapter. injectMembers resolves the
 * stored providers and passes each value to a public static setter. MessagePraisePresenterFactory
 * uses those same setters right after construction, so a field added or renamed here must be
 * changed there too.
 */
package app.message.di;

import com.jess.arms.integration.AppManager;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import com.dorrero.main.personal.message.mvp.presenter.MessagePraisePresenter;
import com.dorrero.main.personal.message.mvp.ui.adapter.MessagePraiseAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MessagePraisePresenterInjector implements MembersInjector<MessagePraisePresenter> {
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;
    private final Provider<MessagePraiseAdapter> adapterProvider;

    /**
     * Stores the providers without resolving them, since resolution waits for injectMembers.
     */
    public MessagePraisePresenterInjector(Provider<RxErrorHandler> errorHandlerProvider,
                                          Provider<Application> applicationProvider,
                                          Provider<ImageLoader> imageLoaderProvider,
                                          Provider<AppManager> appManagerProvider,
                                          Provider<MessagePraiseAdapter> adapterProvider
    ) {

        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
        this.adapterProvider = adapterProvider;
    }

    /**
     * Static factory equivalent to calling the constructor with the same five providers.
     */
    public static MembersInjector<MessagePraisePresenter> create(
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider, Provider<MessagePraiseAdapter> adapterProvider) {
        return new MessagePraisePresenterInjector(
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                adapterProvider);
    }

    /**
     * Each call resolves all five providers again and overwrites the fields, so repeated injection
     * replaces the earlier objects. The model and view supplied to the constructor are left
     * untouched.
     */
    @Override
    public void injectMembers(MessagePraisePresenter instance) {
        injectErrorHandler(instance, errorHandlerProvider.get());
        injectApplication(instance, applicationProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectAppManager(instance, appManagerProvider.get());
        injectAdapter(instance, adapterProvider.get());
    }

    /**
     * Writes to rxErrorHandler, which is this presenter's field for the error handler.
     */
    public static void injectErrorHandler(MessagePraisePresenter instance, RxErrorHandler errorHandler) {
        instance.rxErrorHandler = errorHandler;
    }

    public static void injectApplication(MessagePraisePresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(MessagePraisePresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(MessagePraisePresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }

    /**
     * Plain field assignment with no check, so a null from the provider is stored as is, and the
     * field must be reachable from this package.
     */
    public static void injectAdapter(MessagePraisePresenter instance, MessagePraiseAdapter adapter) {
        instance.adapter = adapter;
    }
}
