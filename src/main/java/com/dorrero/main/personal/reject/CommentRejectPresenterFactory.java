/*
 * Creates CommentRejectPresenter instances for the component: get() builds one from the model and
 * view providers, then fills its four injected fields from the remaining providers. Each get()
 * yields a new presenter; the component wraps this factory in DoubleCheck, so only one is made per
 * component.
 */
package com.dorrero.main.personal.reject;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import com.jess.arms.http.imageloader.ImageLoader;

import di.CommentRejectPresenterMembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CommentRejectPresenterFactory implements dagger.internal.Factory<CommentRejectPresenter> {
    /**
     * All six providers are stored as given and none is called until get(), so the order in which
     * their targets are built does not matter here.
     */
    private final Provider<CommentRejectContract.Model> modelProvider;

    private final Provider<CommentRejectContract.View2> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public CommentRejectPresenterFactory(Provider<CommentRejectContract.Model> modelProvider,
                                         Provider<CommentRejectContract.View2> viewProvider,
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
     * Static creator used by the component; it is equivalent to calling the constructor.
     */
    public static CommentRejectPresenterFactory create(
            Provider<CommentRejectContract.Model> modelProvider,
            Provider<CommentRejectContract.View2> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new CommentRejectPresenterFactory(
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider);
    }

    /**
     * Only constructs the presenter. errorHandler, application, imageLoader and appManager stay
     * null unless the caller injects them.
     */
    public static CommentRejectPresenter newPresenter(CommentRejectContract.Model model,
                                                      CommentRejectContract.View2 view) {
        return new CommentRejectPresenter(model, view);
    }

    @Override
    public CommentRejectPresenter get() {
        // Constructor arguments come first, so the presenter already has its model and view when
        // the field injections below run.
        CommentRejectPresenter instance =
                new CommentRejectPresenter(modelProvider.get(), viewProvider.get());
        // Each injector call sets one public @Inject field; submitReject() later passes
        // errorHandler to its subscriber, so it must be set before any submit.
        CommentRejectPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        CommentRejectPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        CommentRejectPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        CommentRejectPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        // The app-level providers in the component throw on null, so when the presenter is built
        // through that component, all four fields set here are non-null.
        return instance;
    }
}
