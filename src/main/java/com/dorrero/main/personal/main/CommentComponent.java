/*
 * Wires up the comment screen's objects. A Builder collects a CommentModule and an AppComponent,
 * initialize turns them into a chain of providers, and inject hands a CommentFragment its
 * presenter and adapter. The nested provider classes forward to AppComponent getters and reject
 * null results. The model, view, adapter and presenter are each wrapped in DoubleCheck, so every
 * lookup through one component returns the same instance. The presenter and the fragment therefore
 * hold the same adapter object.
 */
package com.dorrero.main.personal.main;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.AppManager;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.base.BaseFragment_MembersInjector;
import injection.AdapterFactory;
import injection.FragmentAdapterInjector;
import injection.FragmentComponent;
import injection.ServiceFactory;

public final class CommentComponent implements FragmentComponent {
    private Provider<CommentAdapter> adapter;
    private ImageLoaderProvider imageLoaderProvider;
    private AppManagerProvider appManagerProvider;
    private Provider<CommentContract.Model> model;
    private Provider<CommentModel> modelProvider;
    private Provider<CommentPresenter> presenter;
    private RepositoryManagerProvider repositoryManagerProvider;
    private Provider<CommentContract.View2> view;
    private ErrorHandlerProvider errorHandlerProvider;
    private ApplicationProvider applicationProvider;

    /**
     * Collects the two inputs that build requires. Both setters reject null through
     * Preconditions.checkNotNull, so a value can only be missing if its setter was never called.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private CommentModule module;

        private Builder() {
        }

        /**
         * The module is checked before the AppComponent, so when both are missing the exception
         * names CommentModule.
         */
        public FragmentComponent build() {
            if (module == null) {
                throw new IllegalStateException(CommentModule.class.getCanonicalName() + " must be set");
            } else if (appComponent != null) {
                return new CommentComponent(this);
            } else {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setModule(CommentModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Calls AppComponent.imageLoader() again on every get() and throws NullPointerException with
     * the given message if the result is null. The other nested provider classes follow the same
     * pattern for their getters.
     */
    public static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        public ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return Preconditions.checkNotNull(this.appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        public AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(this.appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Callers must call setModule and setAppComponent on the returned Builder before build, or
     * build throws IllegalStateException.
     */
    public static Builder builder() {
        return new Builder();
    }


    private CommentComponent(Builder builder) {
        initialize(builder);
    }

    private void initialize(Builder builder) {
        // Order matters here: each factory keeps the provider objects passed to it, so every
        // provider must be assigned before a later line hands it on. That is why the presenter
        // line comes last.
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        // DoubleCheck keeps the first get() result, so the CommentModel is created once per
        // component and shared by every later lookup.
        this.modelProvider = DoubleCheck.provider(ServiceFactory.create(this.repositoryManagerProvider));
        this.model = DoubleCheck.provider(ModelFactory.create(builder.module, this.modelProvider));
        this.view = DoubleCheck.provider(ViewFactory.create(builder.module));
        // These AppComponent-backed providers are not memoized, so each get() asks AppComponent
        // again. Because the presenter is memoized, they are read only when it is first built.
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // This single adapter instance goes both to the presenter, through the factory below, and
        // to the fragment in injectFragment.
        this.adapter = DoubleCheck.provider(AdapterFactory.create(builder.module));
        this.presenter = DoubleCheck.provider(CommentPresenterFactory.create(this.model, this.view, this.errorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider, this.adapter));
    }


    /**
     * presenter.get() builds the presenter first, and that pulls the cached adapter. The
     * adapter.get() that follows returns the same object, so the presenter and the fragment work
     * on one list.
     */
    private CommentFragment injectFragment(CommentFragment instance) {
        BaseFragment_MembersInjector.injectPresenter(instance, this.presenter.get());
        FragmentAdapterInjector.injectAdapter(instance, this.adapter.get());
        return instance;
    }

    /**
     * Calling inject again, even for another fragment, hands out the same cached presenter and
     * adapter.
     */
    @Override
    public void inject(CommentFragment commentFragment) {
        injectFragment(commentFragment);
    }

    public static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        public ErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(this.appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        public ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(this.appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        public RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
