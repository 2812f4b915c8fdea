/*
 * Creates MessageCenterPresenter objects for Dagger. The model and view come from
 * MessageListContract and go into the presenter's constructor. The error handler, application,
 * image loader, app manager and MessageCenterAdapter are then assigned as fields through the
 * static setters of MessageCenterPresenterInjector. The factory only holds providers, and nothing
 * is resolved until get() is called.
 */
package app.message.di;

import com.jess.arms.integration.AppManager;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import app.message.contract.MessageListContract;

import com.dorrero.main.personal.message.mvp.presenter.MessageCenterPresenter;
import com.dorrero.main.personal.message.mvp.ui.adapter.MessageCenterAdapter;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.Factory;

public final class MessageCenterPresenterFactory implements Factory<MessageCenterPresenter> {

    /**
     * These two supply constructor arguments, while the remaining five feed field setters after
     * construction.
     */
    private final Provider<MessageListContract.MessageListModel> modelProvider;
    private final Provider<MessageListContract.MessageListView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;
    private final Provider<MessageCenterAdapter> adapterProvider;

    /**
     * Only stores the seven providers, in the same parameter order as create().
     */
    public MessageCenterPresenterFactory(Provider<MessageListContract.MessageListModel> modelProvider,
                                         Provider<MessageListContract.MessageListView> viewProvider,
                                         Provider<RxErrorHandler> errorHandlerProvider,
                                         Provider<Application> applicationProvider,
                                         Provider<ImageLoader> imageLoaderProvider,
                                         Provider<AppManager> appManagerProvider,
                                         Provider<MessageCenterAdapter> adapterProvider
    ) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MessageCenterPresenterFactory create(Provider<MessageListContract.MessageListModel> modelProvider,
                                                       Provider<MessageListContract.MessageListView> viewProvider,
                                                       Provider<RxErrorHandler> errorHandlerProvider,
                                                       Provider<Application> applicationProvider,
                                                       Provider<ImageLoader> imageLoaderProvider,
                                                       Provider<AppManager> appManagerProvider, Provider<MessageCenterAdapter> adapterProvider) {
        return new MessageCenterPresenterFactory(
                modelProvider,
                viewProvider,
                errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, adapterProvider);
    }

    /**
     * Builds the presenter from the model and view alone, leaving the injected fields unset, so a
     * caller using this directly must apply MessageCenterPresenterInjector itself.
     */
    public static MessageCenterPresenter newInstance(MessageListContract.MessageListModel model,
                                                     MessageListContract.MessageListView viewImpl) {
        return new MessageCenterPresenter(model, viewImpl);
    }

    /**
     * Constructs the presenter first, then runs the same five assignments as
     * MessageCenterPresenterInjector.injectMembers in the same order. A field added to the
     * injector must also be added here, or presenters from this factory will leave it unset. Each
     * call queries every provider again, so whether two presenters share a model, view or adapter
     * depends on how those providers are scoped.
     */
    @Override
    public MessageCenterPresenter get() {
        // The model provider is called before the view provider, because Java evaluates arguments
        // left to right.
        MessageCenterPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
        MessageCenterPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        MessageCenterPresenterInjector.injectApplication(instance, applicationProvider.get());
        MessageCenterPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
        MessageCenterPresenterInjector.injectAppManager(instance, appManagerProvider.get());
        MessageCenterPresenterInjector.injectAdapter(instance, adapterProvider.get());
        return instance;
    }

}
