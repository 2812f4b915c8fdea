/*
 * Builds the object graph for the reject-detail screen from an AppComponent and a
 * DynamicDetailRejectModule. builder() collects both, and build() checks that each was set.
 * initialize() then chains providers: the repository manager feeds the model, the module feeds the
 * contract model and the view, and those plus four app-level services feed the presenter. inject()
 * puts that presenter into the activity through BaseActivity_MembersInjector. The model, contract
 * model, view and presenter are wrapped in DoubleCheck, so one component reuses a single presenter
 * for every activity it injects. The four app-level providers instead query the AppComponent again
 * on each get().
 */
package com.dorrero.main.dynamic.reject;

import android.app.Application;

import com.jess.arms.base.BaseActivity_MembersInjector;

import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.jess.arms.http.imageloader.ImageLoader;

import app.melledex.inject.DynamicDetailRejectModelFactory;

import javax.inject.Provider;

import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each field holds a lazy provider; nothing is created until inject() first asks for the
 * presenter.
 */
public final class DynamicDetailRejectComponent implements app.melledex.inject.DynamicDetailRejectComponent {
    private RepositoryManagerProvider repositoryManagerProvider;
    private Provider<DynamicDetailRejectModel> dynamicDetailRejectModelProvider;
    private Provider<DynamicDetailRejectContract.Model> provideModelProvider;
    private Provider<DynamicDetailRejectContract.View2> provideViewProvider;
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private ApplicationProvider applicationProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private AppManagerProvider appManagerProvider;
    private Provider<DynamicDetailRejectPresenter> dynamicDetailRejectPresenterProvider;

    private DynamicDetailRejectComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order matters because each provider must exist before the one that takes it as an
     * argument. For example, provideModelProvider needs dynamicDetailRejectModelProvider, and the
     * presenter provider needs all six of its inputs assigned above it.
     */
    private void initialize(Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        // DoubleCheck caches the first value returned, so the model is built once per component no
        // matter how many times get() is called.
        this.dynamicDetailRejectModelProvider = DoubleCheck.provider(DynamicDetailRejectModelFactory.create(repositoryManagerProvider));
        this.provideModelProvider = DoubleCheck.provider(ModelFactory.create(builder.dynamicDetailRejectModule, dynamicDetailRejectModelProvider));
        this.provideViewProvider = DoubleCheck.provider(ViewFactory.create(builder.dynamicDetailRejectModule));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // The presenter receives the contract model and view memoized above, plus four services
        // that are fetched from AppComponent at the moment the presenter is built.
        this.dynamicDetailRejectPresenterProvider = DoubleCheck.provider(PresenterFactory.create(provideModelProvider,
                provideViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    private DynamicDetailRejectActivity injectDynamicDetailRejectActivity(DynamicDetailRejectActivity activity) {
        // The first get() runs PresenterFactory; any later injection through this component gets
        // the same cached presenter.
        BaseActivity_MembersInjector.injectPresenter(activity, dynamicDetailRejectPresenterProvider.get());
        return activity;
    }

    @Override
    public void inject(DynamicDetailRejectActivity activity) {
        injectDynamicDetailRejectActivity(activity);
    }

    /**
     * Reads appManager() from the AppComponent on every get(), with no caching, and throws
     * NullPointerException with the message below if the component returns null. The three
     * adapters that follow work the same way for their own service.
     */
    public static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        public AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the ImageLoader that the presenter receives.
     */
    public static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        public ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the Application that the presenter receives.
     */
    public static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        public ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the RxErrorHandler that the presenter's ErrorHandleSubscriber uses.
     */
    public static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        public RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the repository manager that is passed to DynamicDetailRejectModelFactory.
     */
    public static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        public RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Both setters reject null immediately. build() then checks the module first and the
     * AppComponent second, and throws IllegalStateException naming whichever one was never set.
     */
    public static final class Builder {
        private DynamicDetailRejectModule dynamicDetailRejectModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public app.melledex.inject.DynamicDetailRejectComponent build() {
            if (dynamicDetailRejectModule == null) {
                throw new IllegalStateException(DynamicDetailRejectModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DynamicDetailRejectComponent(this);
        }

        public Builder dynamicDetailRejectModule(DynamicDetailRejectModule module) {
            this.dynamicDetailRejectModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
