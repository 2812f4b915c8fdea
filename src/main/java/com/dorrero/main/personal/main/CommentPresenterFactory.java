/*
 * Builds CommentPresenter instances from seven providers. The model and view go to the
 * constructor, and the other five values are then set on the new object through
 * PresenterMemberInjector. The factory caches nothing, so each get() returns a new presenter and
 * pulls new values from every provider. CommentComponent wraps it in DoubleCheck to keep one
 * presenter per component.
 */
package com.dorrero.main.personal.main;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.Factory;
import injection.PresenterMemberInjector;

public final class CommentPresenterFactory implements Factory<CommentPresenter> {
    /**
     * The providers are only stored here and are first queried in get(), so building the factory
     * calls none of them.
     */
    private final Provider<CommentContract.Model> modelProvider;
    private final Provider<CommentContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;
    private final Provider<CommentAdapter> adapterProvider;

    public CommentPresenterFactory(Provider<CommentContract.Model> modelProvider,
                                   Provider<CommentContract.View2> viewProvider,
                                   Provider<RxErrorHandler> errorHandlerProvider,
                                   Provider<Application> applicationProvider,
                                   Provider<ImageLoader> imageLoaderProvider,
                                   Provider<AppManager> appManagerProvider,
                                   Provider<CommentAdapter> adapterProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public CommentPresenter get() {
        // Constructor injection comes first and member injection second, so the injected fields
        // are still null while the CommentPresenter constructor and its super(model, view) run.
        CommentPresenter target = new CommentPresenter(modelProvider.get(), viewProvider.get());
        PresenterMemberInjector.injectErrorHandler(target, errorHandlerProvider.get());
        PresenterMemberInjector.injectApplication(target, applicationProvider.get());
        PresenterMemberInjector.injectImageLoader(target, imageLoaderProvider.get());
        PresenterMemberInjector.injectAppManager(target, appManagerProvider.get());
        PresenterMemberInjector.injectAdapter(target, adapterProvider.get());
        return target;
    }

    /**
     * Static shortcut for the constructor, used by CommentComponent to build its presenter
     * provider.
     */
    public static CommentPresenterFactory create(Provider<CommentContract.Model> modelProvider,
                                               Provider<CommentContract.View2> viewProvider,
                                               Provider<RxErrorHandler> errorHandlerProvider,
                                               Provider<Application> applicationProvider,
                                               Provider<ImageLoader> imageLoaderProvider,
                                               Provider<AppManager> appManagerProvider,
                                               Provider<CommentAdapter> adapterProvider) {
        return new CommentPresenterFactory(modelProvider, viewProvider, errorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider, adapterProvider);
    }

    /**
     * Builds a presenter without member injection. errorHandler, application, imageLoader,
     * appManager and adapter stay null.
     */
    public static CommentPresenter newInstance(CommentContract.Model model, CommentContract.View2 view) {
        return new CommentPresenter(model, view);
    }
}
