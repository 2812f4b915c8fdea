/*
 * Builds the object graph for the comment-resubmit screen: the builder collects the app-level
 * component and the screen's module, initialize() chains providers from them, and inject() hands
 * the activity its presenter. The model, module-model, view and presenter providers are wrapped in
 * DoubleCheck, so each of those objects is created once per component and then reused. The five
 * app-level providers instead ask AppComponent on every get(). Because the presenter provider is
 * cached, calling inject() twice on the same component gives the same presenter.
 */
package com.dorrero.main.personal.reject;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.AppManager;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import di.CommentRejectInjector;
import di.CommentRejectModelFactory;

import com.jess.arms.base.BaseActivity_MembersInjector;

import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CommentRejectComponent implements CommentRejectInjector {
    /**
     * Filled once by initialize(); each field holds a provider that later ones are built from.
     */
    private RepositoryManagerProvider repositoryManagerProvider;
    private Provider<CommentRejectModel> commentRejectModelProvider;
    private Provider<CommentRejectContract.Model> provideModelProvider;
    private Provider<CommentRejectContract.View2> provideViewProvider;
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private ApplicationProvider applicationProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private AppManagerProvider appManagerProvider;
    private Provider<CommentRejectPresenter> commentRejectPresenterProvider;

    /**
     * Private, so instances come only from Builder.build(), which has already checked its inputs.
     */
    private CommentRejectComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider must exist before the factory that takes it is created, because
     * create() stores the reference it is given, and moving a line below its consumer would store
     * null.
     */
    private void initialize(Builder builder) {
        repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        // DoubleCheck memoizes, so the repository-backed model is created on the first get() and
        // shared afterwards.
        commentRejectModelProvider = DoubleCheck.provider(CommentRejectModelFactory.create(repositoryManagerProvider));
        provideModelProvider = DoubleCheck.provider(
                ProvideModelFactory.create(builder.commentRejectModule, commentRejectModelProvider));
        provideViewProvider = DoubleCheck.provider(ProvideViewFactory.create(builder.commentRejectModule));
        rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        applicationProvider = new ApplicationProvider(builder.appComponent);
        imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        appManagerProvider = new AppManagerProvider(builder.appComponent);
        // The presenter draws its model and view from the cached providers above and its four
        // extra fields from AppComponent.
        commentRejectPresenterProvider = DoubleCheck.provider(CommentRejectPresenterFactory.create(
                provideModelProvider,
                provideViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
    }

    private CommentRejectActivity injectCommentRejectActivity(CommentRejectActivity instance) {
        // Sets the presenter that BaseActivity exposes as mPresenter; the activity's submit path
        // depends on this having run.
        BaseActivity_MembersInjector.injectPresenter(instance, commentRejectPresenterProvider.get());
        return instance;
    }

    @Override
    public void inject(CommentRejectActivity activity) {
        injectCommentRejectActivity(activity);
    }

    /**
     * Adapter from AppComponent to Provider; Preconditions.checkNotNull turns a null from the
     * component into a NullPointerException with the given message. The four providers below
     * follow the same pattern.
     */
    public static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        public AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(appComponent.appManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        public ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return Preconditions.checkNotNull(appComponent.imageLoader(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        public ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.application(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        public RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        public RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Both setters reject null at once, and build() then requires each of them to have been
     * called.
     */
    public static final class Builder {
        private CommentRejectModule commentRejectModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Example: builder().appComponent(c).build() without module(...) throws
         * IllegalStateException naming CommentRejectModule; the module check runs first, so with
         * neither set, that is the one reported.
         */
        public CommentRejectInjector build() {
            if (commentRejectModule == null) {
                throw new IllegalStateException(CommentRejectModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new CommentRejectComponent(this);
        }

        public Builder module(CommentRejectModule module) {
            this.commentRejectModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
