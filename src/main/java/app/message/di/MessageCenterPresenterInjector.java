/*
 * Assigns the five field dependencies of an existing MessageCenterPresenter: the error handler,
 * application, image loader, app manager and list adapter. The providers are kept until
 * injectMembers, which resolves each one and hands it to a public static setter.
 * MessageCenterPresenterFactory calls these same setters directly after constructing the
 * presenter, so the two classes must stay in step.
 */
package app.message.di;

import com.jess.arms.integration.AppManager;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import com.dorrero.main.personal.message.mvp.presenter.MessageCenterPresenter;
import com.dorrero.main.personal.message.mvp.ui.adapter.MessageCenterAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MessageCenterPresenterInjector implements MembersInjector<MessageCenterPresenter> {
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;
    private final Provider<MessageCenterAdapter> adapterProvider;

    /**
     * Stores the providers only, and none of them is called here.
     */
    public MessageCenterPresenterInjector(Provider<RxErrorHandler> errorHandlerProvider,
                                          Provider<Application> applicationProvider,
                                          Provider<ImageLoader> imageLoaderProvider,
                                          Provider<AppManager> appManagerProvider,
                                          Provider<MessageCenterAdapter> adapterProvider
    ) {

        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<MessageCenterPresenter> create(
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider, Provider<MessageCenterAdapter> adapterProvider) {
        return new MessageCenterPresenterInjector(
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                adapterProvider);
    }

    /**
     * Resolves each provider once per call and overwrites the matching field, so calling it twice
     * replaces the earlier objects. The presenter's constructor arguments are not touched.
     */
    @Override
    public void injectMembers(MessageCenterPresenter instance) {
        injectErrorHandler(instance, errorHandlerProvider.get());
        injectApplication(instance, applicationProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectAppManager(instance, appManagerProvider.get());
        injectAdapter(instance, adapterProvider.get());
    }

    /**
     * The error handler goes into the rxErrorHandler field, not into a field named errorHandler as
     * in PublishDynamicPresenterInjector.
     */
    public static void injectErrorHandler(MessageCenterPresenter instance, RxErrorHandler errorHandler) {
        instance.rxErrorHandler = errorHandler;
    }

    public static void injectApplication(MessageCenterPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(MessageCenterPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(MessageCenterPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }

    /**
     * Assigns the adapter field without any check, so a null from the caller is stored as given,
     * and the field must be reachable from this package.
     */
    public static void injectAdapter(MessageCenterPresenter instance, MessageCenterAdapter adapter) {
        instance.adapter = adapter;
    }
}
