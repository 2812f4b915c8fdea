/*
 * Builds the object graph for DynamicMineActivity. The Builder takes the app-wide AppComponent and
 * a DynamicMineModule that holds the view. initialize turns these into a chain of providers, and
 * inject gives the activity its presenter and adapter. Values from AppComponent come through small
 * Provider wrappers that ask again on each get. The model, contract bindings, view, adapter and
 * presenter are wrapped in DoubleCheck, so each is created once per component. The presenter and
 * the activity get the adapter from the same cached provider, so they share one list instance.
 */
package com.dorrero.main.dynamic.mine;

import android.app.Application;

import com.jess.arms.base.BaseActivity_MembersInjector;

import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.dynamic.di.DynamicMineActivityInjector;
import app.dynamic.di.DynamicMineAdapterFactory;
import app.dynamic.di.DynamicMineComponent;
import app.dynamic.di.DynamicMineModelFactory;

import com.jess.arms.http.imageloader.ImageLoader;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger component that builds the dependency graph of DynamicMineActivity.
 */
public final class DaggerDynamicMineComponent implements DynamicMineComponent {
    /**
     * These fields hold providers, not instances. DoubleCheck builds lazily, so the scoped objects
     * are created on the first get(), which inject triggers.
     */
    private ApiServiceProvider apiServiceProvider;
    private Provider<DynamicMineModel> dynamicMineModelProvider;
    private Provider<DynamicMineContract.DynamicMineContractModel> provideModelProvider;
    private Provider<DynamicMineContract.DynamicMineContractView> provideViewProvider;
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private ApplicationProvider applicationProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private AppManagerProvider appManagerProvider;
    private Provider<DynamicMineAdapter> provideAdapterProvider;
    private Provider<DynamicMinePresenter> dynamicMinePresenterProvider;

    /**
     * Private, so the only way in is Builder.build, which has already checked that both inputs are
     * set.
     */
    private DaggerDynamicMineComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is created after the providers it is passed to. The model provider needs
     * apiServiceProvider, and the presenter provider needs all seven providers above it. Moving a
     * line above its inputs would pass a null provider into a factory.
     */
    private void initialize(Builder builder) {
        apiServiceProvider = new ApiServiceProvider(builder.appComponent);
        // DoubleCheck caches the first result, so one DynamicMineModel serves every request for
        // the model contract in this component.
        dynamicMineModelProvider = DoubleCheck.provider(DynamicMineModelFactory.create(apiServiceProvider));
        provideModelProvider = DoubleCheck.provider(
                ProvideDynamicMineContractFactory.create(builder.dynamicMineModule, dynamicMineModelProvider));
        provideViewProvider = DoubleCheck.provider(ProvideDynamicMineViewFactory.create(builder.dynamicMineModule));
        rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        applicationProvider = new ApplicationProvider(builder.appComponent);
        imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        appManagerProvider = new AppManagerProvider(builder.appComponent);
        // The adapter is cached here because two users draw from this one provider: the presenter
        // factory and injectDynamicMineActivity. The presenter then fills the same list that the
        // activity shows.
        provideAdapterProvider = DoubleCheck.provider(DynamicMineAdapterFactory.create(builder.dynamicMineModule));
        dynamicMinePresenterProvider = DoubleCheck.provider(DynamicMinePresenter_Factory.create(provideModelProvider,
                provideViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider,
                appManagerProvider, provideAdapterProvider));
    }

    /**
     * The presenter is set first, through the base activity injector, and the adapter field
     * second. Both come from cached providers, so calling inject again on this component reuses
     * the same objects.
     */
    private DynamicMineActivity injectDynamicMineActivity(DynamicMineActivity activity) {
        BaseActivity_MembersInjector.injectPresenter(activity, dynamicMinePresenterProvider.get());
        DynamicMineActivityInjector.injectAdapter(activity, provideAdapterProvider.get());
        return activity;
    }

    @Override
    public void inject(DynamicMineActivity activity) {
        injectDynamicMineActivity(activity);
    }

    /**
     * Each AppComponent wrapper calls its accessor again on every get(), with no caching. If the
     * accessor returns null, Dagger's checkNotNull throws a NullPointerException with the message
     * below.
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

    /**
     * Supplies the repository manager that the model uses to obtain its Retrofit service.
     */
    public static class ApiServiceProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        public ApiServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            // The IRepositoryManager is taken from repositoryManager().
            return Preconditions.checkNotNull(appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Both setters reject null at once, and build rejects a missing value with an
     * IllegalStateException that names the absent type. A component therefore never starts with a
     * null input. The setters may be called in either order and return this for chaining.
     */
    public static final class Builder {
        private DynamicMineModule dynamicMineModule;
        private AppComponent appComponent;

        private Builder() {}

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DynamicMineComponent build() {
            if (dynamicMineModule == null) {
                throw new IllegalStateException(DynamicMineModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDynamicMineComponent(this);
        }

        public Builder setActivityModule(DynamicMineModule dynamicMineModule) {
            this.dynamicMineModule = Preconditions.checkNotNull(dynamicMineModule);
            return this;
        }
    }
}
