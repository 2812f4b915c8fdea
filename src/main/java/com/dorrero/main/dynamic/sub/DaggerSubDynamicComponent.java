/*
 * Builds and holds the object graph for SubDynamicFragment. A Builder collects a SubDynamicModule,
 * a DynamicPraiseModule and an AppComponent, and the private constructor turns them into providers
 * once, in initialize; inject then fills the fragment's presenter, praise presenter and lazy
 * adapter. Providers wrapped in DoubleCheck are memoized, so the sub-dynamic model, view, adapter
 * and presenter are each created at most once per component instance. The praise presenter and its
 * model are built anew on each inject. Values read from AppComponent must be non-null, or
 * Preconditions throws a NullPointerException with the given message.
 */
package com.dorrero.main.dynamic.sub;

import android.app.Application;

import com.jess.arms.base.BaseFragment_MembersInjector;

import com.dorrero.main.dynamic.api.arms.DynamicPraiseContract;
import com.dorrero.main.dynamic.api.arms.DynamicPraiseModel;
import com.dorrero.main.dynamic.api.arms.DynamicPraiseModelFactory;
import com.dorrero.main.dynamic.api.arms.DynamicPraiseModule;
import com.dorrero.main.dynamic.api.arms.DynamicPraisePresenter;
import com.dorrero.main.dynamic.api.arms.DynamicPraisePresenterFactory;
import com.dorrero.main.dynamic.api.arms.DynamicPraiseViewFactory;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.dynamicpraise.di.DynamicPraisePresenter_MembersInjector;

import com.jess.arms.http.imageloader.ImageLoader;

import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.dynamic.di2.DynamicSubAdapterFactory;
import app.dynamic.di2.SubDynamicComponent;
import app.dynamic.di2.SubDynamicFragmentMembersInjector;

/**
 * Component implementation that wires the dependencies of {@link SubDynamicFragment}.
 */
public final class DaggerSubDynamicComponent implements SubDynamicComponent {
    /**
     * dynamicPraiseModule and appComponent are kept as plain fields because the praise presenter
     * and its model are built directly from them on each inject rather than through cached
     * providers.
     */
    private DynamicPraiseModule dynamicPraiseModule;
    private AppComponent appComponent;
    private RepositoryManagerProvider repositoryManagerProvider;
    private Provider<SubDynamicModel> subDynamicModelProvider;
    private Provider<SubDynamicContract.Model> provideModelProvider;
    private Provider<SubDynamicContract.View2> provideViewProvider;
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private ApplicationProvider applicationProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private AppManagerProvider appManagerProvider;
    /**
     * Memoized adapter provider; the fragment and the sub-dynamic presenter both receive it
     * through DoubleCheck.lazy, so they share one adapter instance per component.
     */
    private Provider<DynamicSubAdapter> provideAdapterProvider;
    private Provider<SubDynamicPresenter> subDynamicPresenterProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new praise model on every call from the app's repository manager; a null manager
     * from AppComponent throws a NullPointerException.
     */
    private DynamicPraiseModel getDynamicPraiseModel() {
        return new DynamicPraiseModel(Preconditions.checkNotNull(appComponent.repositoryManager(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Creates the praise presenter from the contract model and the view taken from
     * dynamicPraiseModule, then sets its field dependencies through injectDynamicPraisePresenter;
     * nothing is cached, so each call yields a fresh presenter.
     */
    private DynamicPraisePresenter getDynamicPraisePresenter() {
        return injectDynamicPraisePresenter(DynamicPraisePresenterFactory.newInstance(getDynamicPraiseContractModel(),
                DynamicPraiseViewFactory.provideView(dynamicPraiseModule)));
    }

    /**
     * Passes a freshly built DynamicPraiseModel, together with the module, through
     * DynamicPraiseModelFactory to obtain the contract-typed model.
     */
    private DynamicPraiseContract.DynamicPraiseModelContract getDynamicPraiseContractModel() {
        return DynamicPraiseModelFactory.provideModel(dynamicPraiseModule, getDynamicPraiseModel());
    }

    /**
     * Providers are created in dependency order, each after the providers it consumes. For
     * example, the presenter provider comes last because it takes the model, the view, four
     * AppComponent providers and the adapter provider. Nothing is instantiated here; each object
     * appears on its first get.
     */
    private void initialize(Builder builder) {
        repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        subDynamicModelProvider = DoubleCheck.provider(app.dynamic.di2.SubDynamicModelFactory.create(repositoryManagerProvider));
        provideModelProvider = DoubleCheck.provider(
                SubDynamicModelFactory.create(builder.subDynamicModule, subDynamicModelProvider));
        provideViewProvider = DoubleCheck.provider(SubDynamicViewFactory.create(builder.subDynamicModule));
        rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        applicationProvider = new ApplicationProvider(builder.appComponent);
        imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        appManagerProvider = new AppManagerProvider(builder.appComponent);
        provideAdapterProvider = DoubleCheck.provider(DynamicSubAdapterFactory.create(builder.subDynamicModule));
        subDynamicPresenterProvider = DoubleCheck.provider(SubDynamicPresenterFactory.create(provideModelProvider,
                provideViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider,
                appManagerProvider, provideAdapterProvider));
        // Set after the providers, which is harmless because these fields are only read by inject,
        // and inject can only be called once construction has finished.
        dynamicPraiseModule = builder.dynamicPraiseModule;
        appComponent = builder.appComponent;
    }

    /**
     * Sets the four field dependencies of the praise presenter straight from AppComponent,
     * checking each one for null. The presenter is returned so the call can wrap the factory
     * result directly.
     */
    private DynamicPraisePresenter injectDynamicPraisePresenter(DynamicPraisePresenter presenter) {
        DynamicPraisePresenter_MembersInjector.injectErrorHandler(presenter, Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        DynamicPraisePresenter_MembersInjector.injectApplication(presenter, Preconditions.checkNotNull(
                appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        DynamicPraisePresenter_MembersInjector.injectImageLoader(presenter, Preconditions.checkNotNull(
                appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
        DynamicPraisePresenter_MembersInjector.injectAppManager(presenter, Preconditions.checkNotNull(
                appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
        return presenter;
    }

    /**
     * Each injection pulls from its own part of the graph. The main presenter comes from the
     * memoized provider, so repeated inject calls get the same instance. The praise presenter is
     * new each time. The adapter is handed over lazily and is created only when first requested.
     */
    private SubDynamicFragment injectSubDynamicFragment(SubDynamicFragment fragment) {
        BaseFragment_MembersInjector.injectPresenter(fragment, subDynamicPresenterProvider.get());
        SubDynamicFragmentMembersInjector.injectPraisePresenter(fragment, getDynamicPraisePresenter());
        SubDynamicFragmentMembersInjector.injectAdapter(fragment, DoubleCheck.lazy(provideAdapterProvider));
        return fragment;
    }

    @Override
    public void inject(SubDynamicFragment fragment) {
        injectSubDynamicFragment(fragment);
    }

    /**
     * Private, so instances come only from Builder.build, which has already checked all three
     * inputs for null.
     */
    private DaggerSubDynamicComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Adapts AppComponent.appManager to a Provider; the lookup and null check run on every get and
     * nothing is cached here.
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

    /**
     * Same pattern as AppManagerProvider, for the image loader.
     */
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

    /**
     * Same pattern, for the Application.
     */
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

    /**
     * Same pattern, for the RxErrorHandler.
     */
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
     * Same pattern, for the repository manager, which feeds the memoized sub-dynamic model.
     */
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
     * Collects the three required inputs. Each setter rejects null immediately, and build rejects
     * any input that was never set, so a component is never constructed with a missing module.
     */
    public static final class Builder {
        private SubDynamicModule subDynamicModule;
        private DynamicPraiseModule dynamicPraiseModule;
        private AppComponent appComponent;

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public SubDynamicComponent build() {
            // The checks run in a fixed order, so when several inputs are missing, the exception
            // names the first one: SubDynamicModule is reported before AppComponent.
            if (subDynamicModule == null) {
                throw new IllegalStateException(SubDynamicModule.class.getCanonicalName() + " must be set");
            }
            if (dynamicPraiseModule == null) {
                throw new IllegalStateException(DynamicPraiseModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSubDynamicComponent(this);
        }

        /**
         * Stores the DynamicPraiseModule used for the praise presenter's view and model.
         */
        public Builder setApiModule(DynamicPraiseModule apiModule) {
            this.dynamicPraiseModule = Preconditions.checkNotNull(apiModule);
            return this;
        }

        public Builder setSubDynamicModule(SubDynamicModule subDynamicModule) {
            this.subDynamicModule = Preconditions.checkNotNull(subDynamicModule);
            return this;
        }

        /**
         * Private; obtain a builder through DaggerSubDynamicComponent.builder().
         */
        private Builder() {}
    }
}
