/*
 * Wires the dependencies for MyBalanceActivity. Builder collects a MyGoldModule and an
 * AppComponent, initialize turns them into a chain of providers, and inject gives the activity its
 * presenter and adapter. App-wide objects are fetched from the AppComponent on every request. The
 * model, both contract objects, the adapter and the presenter are wrapped in DoubleCheck, so each
 * is built once per component and then reused.
 */
package com.dorrero.main.personal.income.di.component;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.AppManager;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import app.income.IncomeContract;

import com.dorrero.main.personal.income.mvp.model.MyGoldModel;
import com.dorrero.main.personal.income.mvp.presenter.MyGoldPresenter;
import com.dorrero.main.personal.income.mvp.ui.activity.MyBalanceActivity;
import com.dorrero.main.personal.income.mvp.ui.adapter.MyGoldAdapter;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import gold.factory.MyGoldPresenterFactory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import components.MyBalanceComponent;
import modules.MyGoldAdapterModule;
import modules.MyGoldModelModule;
import modules.MyGoldModule;
import modules.MyGoldViewModule;
import model.MyGoldModelFactory;
import com.jess.arms.base.BaseActivity_MembersInjector;
import injection.MyBalanceAdapterInjector;

public final class DaggerMyBalanceComponent implements MyBalanceComponent {
    /**
     * Memoized model built from the repository manager. Together with the module, it is the only
     * input of the IncomeApi contract provider.
     */
    private Provider<MyGoldModel> modelProvider;

    private Provider<IncomeContract.IncomeApi> modelContractProvider;

    private Provider<IncomeContract.IncomeView> viewContractProvider;

    private ImageLoaderProvider imageLoaderProvider;

    private RxErrorHandlerProvider rxErrorHandlerProvider;

    private ApplicationProvider applicationProvider;

    private AppManagerProvider appManagerProvider;

    /**
     * Scoped adapter shared by the activity and the presenter. Both draw from this one DoubleCheck
     * provider, so within this component they get the same MyGoldAdapter instance.
     */
    private Provider<MyGoldAdapter> adapterProvider;

    /**
     * Memoized presenter. The first get builds it from the seven providers passed in initialize,
     * and later gets return that same object.
     */
    private Provider<MyGoldPresenter> presenterProvider;

    private ServiceProvider serviceProvider;

    /**
     * Private so instances come only through Builder.build, which has already checked that both
     * inputs are set.
     */
    private DaggerMyBalanceComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Order matters here. Each factory or module call receives the provider fields as they
        // stand at that moment. So serviceProvider is assigned before modelProvider, modelProvider
        // before modelContractProvider, and every argument of MyGoldPresenterFactory.create before
        // presenterProvider.
        this.serviceProvider = new ServiceProvider(builder.appComponent);
        this.modelProvider = DoubleCheck.provider(MyGoldModelFactory.create(serviceProvider));
        this.modelContractProvider = DoubleCheck.provider(MyGoldViewModule.provideIncomeApi(builder.module, modelProvider));
        this.viewContractProvider = DoubleCheck.provider(MyGoldModelModule.provideIncomeView(builder.module));
        // These four wrappers are not memoized, so each get asks the AppComponent again.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        this.adapterProvider = DoubleCheck.provider(MyGoldAdapterModule.provideAdapter(builder.module));
        this.presenterProvider = DoubleCheck.provider(MyGoldPresenterFactory.create(modelContractProvider, viewContractProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, adapterProvider));
    }

    @Override
    public void inject(MyBalanceActivity activity) {
        injectActivity(activity);
    }

    private MyBalanceActivity injectActivity(MyBalanceActivity instance) {
        // The presenter is injected before the adapter. Calling inject again, on this or another
        // activity, hands out the same presenter and adapter, because both providers are wrapped
        // in DoubleCheck.
        BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
        MyBalanceAdapterInjector.injectAdapter(instance, adapterProvider.get());
        return instance;
    }

    public static final class Builder {
        private MyGoldModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public MyBalanceComponent build() {
            // Both inputs are required. For example, builder().module(m).build() without
            // appComponent throws IllegalStateException naming AppComponent. A null passed to
            // either setter fails earlier, in checkNotNull.
            if (module == null) {
                throw new IllegalStateException(MyGoldModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMyBalanceComponent(this);
        }

        public Builder module(MyGoldModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Supplies AppManager from appComponent.appManager().
     */
    public static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        public AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            // If the AppComponent returns null, checkNotNull throws NullPointerException with this
            // message instead of injecting null.
            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * Supplies ImageLoader from appComponent.imageLoader().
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
     * Supplies the Application from appComponent.application() on every call and rejects null
     * through checkNotNull.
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
     * Supplies the RxErrorHandler from appComponent.rxErrorHandler() on every call and rejects
     * null the same way as the other wrappers.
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
     * Supplies IRepositoryManager from appComponent.repositoryManager(). It is the only input of the model factory.
     */
    public static class ServiceProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        public ServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            // Reads through to the AppComponent each time. Because modelProvider is memoized, the
            // model factory normally calls this once per component.
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }

    }
}
