/*
 * Creates MessagePraisePresenter objects for Dagger in two stages. The comment model and view are
 * passed to the constructor, and then the error handler, application, image loader, app manager
 * and MessagePraiseAdapter are assigned through MessagePraisePresenterInjector's static setters.
 * All seven providers stay unresolved until get() runs, and each get() builds a new presenter.
 */
package app.message.di;

import com.jess.arms.integration.AppManager;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import app.message.contract.MessageCommentContract;

import com.dorrero.main.personal.message.mvp.presenter.MessagePraisePresenter;
import com.dorrero.main.personal.message.mvp.ui.adapter.MessagePraiseAdapter;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.Factory;

public final class MessagePraisePresenterFactory implements Factory<MessagePraisePresenter> {

    /**
     * Model and view both come from MessageCommentContract, not from a praise-specific contract.
     */
    private final Provider<MessageCommentContract.MessageCommentModel> modelProvider;
    private final Provider<MessageCommentContract.MessageCommentView> viewProvider;
    /**
     * These five providers back field injection rather than constructor arguments.
     */
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;
    private final Provider<MessagePraiseAdapter> adapterProvider;

    /**
     * Only stores the providers, in the same order as create(), and resolves nothing yet.
     */
    public MessagePraisePresenterFactory(Provider<MessageCommentContract.MessageCommentModel> modelProvider,
                                         Provider<MessageCommentContract.MessageCommentView> viewProvider,
                                         Provider<RxErrorHandler> errorHandlerProvider,
                                         Provider<Application> applicationProvider,
                                         Provider<ImageLoader> imageLoaderProvider,
                                         Provider<AppManager> appManagerProvider,
                                         Provider<MessagePraiseAdapter> adapterProvider
    ) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
        this.adapterProvider = adapterProvider;
    }

    /**
     * Static entry point that mirrors the constructor argument for argument.
     */
    public static MessagePraisePresenterFactory create(Provider<MessageCommentContract.MessageCommentModel> modelProvider,
                                                       Provider<MessageCommentContract.MessageCommentView> viewProvider,
                                                       Provider<RxErrorHandler> errorHandlerProvider,
                                                       Provider<Application> applicationProvider,
                                                       Provider<ImageLoader> imageLoaderProvider,
                                                       Provider<AppManager> appManagerProvider, Provider<MessagePraiseAdapter> adapterProvider) {
        return new MessagePraisePresenterFactory(
                modelProvider,
                viewProvider,
                errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, adapterProvider);
    }

    /**
     * Returns a presenter whose injected fields are still unset, so anyone calling this outside
     * get() must run MessagePraisePresenterInjector on the result to fill them.
     */
    public static MessagePraisePresenter newInstance(MessageCommentContract.MessageCommentModel model,
                                                     MessageCommentContract.MessageCommentView viewImpl) {
        return new MessagePraisePresenter(model, viewImpl);
    }

    /**
     * Construction has to come first because each setter writes into the new instance. The five
     * assignments repeat MessagePraisePresenterInjector.injectMembers in the same order, so a new
     * injected field needs adding in both places. The providers are asked again on every call, so
     * whether the model, view or adapter are shared between presenters depends on how they are
     * scoped.
     */
    @Override
    public MessagePraisePresenter get() {
        // Arguments are evaluated left to right, so the model provider runs before the view
        // provider.
        MessagePraisePresenter instance = newInstance(modelProvider.get(), viewProvider.get());
        MessagePraisePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        MessagePraisePresenterInjector.injectApplication(instance, applicationProvider.get());
        MessagePraisePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
        MessagePraisePresenterInjector.injectAppManager(instance, appManagerProvider.get());
        MessagePraisePresenterInjector.injectAdapter(instance, adapterProvider.get());
        return instance;
    }

}
