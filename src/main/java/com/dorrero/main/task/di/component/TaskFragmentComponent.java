/*
 * Assembles the object graph for TaskFragment and injects it. A Builder collects a TaskModule, an
 * AdInnerModule and an AppComponent, and build rejects any that is missing. initialize then wires
 * the providers in dependency order: repository manager, adapter, TaskModel, contract model, view,
 * the app-level services, and finally the presenter. The DoubleCheck providers cache one instance
 * per component, so the fragment, TaskModel and TaskPresenter all share a single TaskAdapter. The
 * ad presenter is instead built anew on every inject call.
 */
package com.dorrero.main.task.di.component;

import injector.AdInnerPresenter_MembersInjector;

import android.app.Application;

import com.jess.arms.base.BaseFragment_MembersInjector;

import com.dorrero.main.mvp.ad.arms.AdInnerContract;
import com.dorrero.main.mvp.ad.arms.AdInnerModel;
import com.dorrero.main.mvp.ad.arms.AdInnerModule;
import com.dorrero.main.mvp.ad.arms.AdInnerModule_ProvideModelFactory;
import com.dorrero.main.mvp.ad.arms.AdInnerModule_ProvideViewFactory;
import com.dorrero.main.mvp.ad.arms.AdInnerPresenter;
import com.dorrero.main.mvp.ad.arms.AdInnerPresenter_Factory;
import com.dorrero.main.task.mvp.model.TaskModel;
import com.dorrero.main.task.mvp.presenter.TaskPresenter;
import com.dorrero.main.task.mvp.ui.adapter.TaskAdapter;
import com.dorrero.main.task.mvp.ui.fragment.TaskFragment;
import com.dorrero.main.ui.adapter.SignRewardAdapter;

import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.jess.arms.http.imageloader.ImageLoader;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import taskcomponent.TaskComponent;

import task.contract.SignTaskContract;

import task.injection.TaskFragmentMembersInjector;

import taskmodel.TaskModel_Factory;

import taskmodule.TaskModule;
import taskmodule.TaskModule_ProvideSignRewardAdapterFactory;
import taskmodule.TaskModule_ProvideTaskAdapterFactory;
import taskmodule.TaskModule_ProvideTaskContractModelFactory;
import taskmodule.TaskModule_ProvideTaskViewFactory;

import task.factory.TaskPresenter_Factory;

/**
 * Each inject call reuses the cached scoped instances held by this component; a second component
 * built from the same builder inputs would create its own instances.
 */
@SuppressWarnings("ALL")
public final class TaskFragmentComponent implements TaskComponent {

    /**
     * Read only while the ad presenter is built, to fetch the repository manager and the four
     * services injected into it.
     */
    private AppComponent appComponent;
    /**
     * Supplies the ad view and model each time getAdInnerPresenter runs.
     */
    private AdInnerModule adModule;
    private RepositoryManagerProvider repositoryManagerProvider;
    /**
     * Single cached adapter, handed to TaskModel, TaskPresenter and the fragment alike.
     */
    private Provider<TaskAdapter> taskAdapterProvider;
    private Provider<TaskModel> taskModelProvider;
    private Provider<SignTaskContract.SignTaskModel> taskContractModelProvider;
    private Provider<SignTaskContract.SignTaskView> taskViewProvider;
    /**
     * The four app-level providers below cache nothing; each get asks appComponent again and fails
     * if it returns null.
     */
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private ApplicationProvider applicationProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private AppManagerProvider appManagerProvider;
    private Provider<TaskPresenter> taskPresenterProvider;
    private Provider<SignRewardAdapter> signRewardAdapterProvider;

    /**
     * Private, so instances come only from Builder.build, which has already checked that all three
     * inputs are present.
     */
    private TaskFragmentComponent(Builder builder) {
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Creates a new model on each call; a null repository manager fails with a
     * NullPointerException carrying the message shown.
     */
    private AdInnerModel getAdInnerModel() {
        return new AdInnerModel(Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds the model and view through AdInnerModule, creates the presenter, then fills its
     * field-injected services before returning it.
     */
    private AdInnerPresenter getAdInnerPresenter() {
        return injectAdPresenter(AdInnerPresenter_Factory.newInstance(getModel(), AdInnerModule_ProvideViewFactory.provideView(adModule)));
    }

    private AdInnerContract.Model getModel() {
        return AdInnerModule_ProvideModelFactory.provideModel(adModule, getAdInnerModel());
    }

    /**
     * The order matters: each provider must exist before it is passed to a factory that depends on
     * it, because the factories receive the provider objects themselves.
     */
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.taskAdapterProvider = DoubleCheck.provider(TaskModule_ProvideTaskAdapterFactory.create(builder.taskModule));
        // TaskModel receives the same cached adapter provider that the fragment later reads, which
        // is what lets the model inspect the adapter's current items.
        this.taskModelProvider = DoubleCheck.provider(TaskModel_Factory.create(repositoryManagerProvider, taskAdapterProvider));
        this.taskContractModelProvider = DoubleCheck.provider(TaskModule_ProvideTaskContractModelFactory.create(builder.taskModule, taskModelProvider));
        this.taskViewProvider = DoubleCheck.provider(TaskModule_ProvideTaskViewFactory.create(builder.taskModule));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // The presenter also receives the shared adapter provider, so the presenter, model and
        // fragment all act on one adapter.
        this.taskPresenterProvider = DoubleCheck.provider(TaskPresenter_Factory.create(taskContractModelProvider, taskViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, taskAdapterProvider));
        // These two are assigned after the providers, which causes no trouble because they are
        // read only when inject runs, never during initialize.
        this.adModule = builder.adModule;
        this.appComponent = builder.appComponent;
        // Wrapped in DoubleCheck as well, so repeated inject calls on this component get the same
        // sign-reward adapter.
        this.signRewardAdapterProvider = DoubleCheck.provider(TaskModule_ProvideSignRewardAdapterFactory.create(builder.taskModule));
    }

    /**
     * Uses appComponent directly rather than the provider fields, checking each service for null
     * before setting it.
     */
    private AdInnerPresenter injectAdPresenter(AdInnerPresenter instance) {
        AdInnerPresenter_MembersInjector.injectRxErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        AdInnerPresenter_MembersInjector.injectApplication(instance, Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        AdInnerPresenter_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
        AdInnerPresenter_MembersInjector.injectAppManager(instance, Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills the presenter through the base-fragment injector, then sets the fragment's own three
     * fields; the ad presenter alone is newly created on each call.
     */
    private TaskFragment injectTaskFragment(TaskFragment instance) {
        BaseFragment_MembersInjector.injectPresenter(instance, taskPresenterProvider.get());
        TaskFragmentMembersInjector.injectTaskAdapter(instance, taskAdapterProvider.get());
        TaskFragmentMembersInjector.injectAdInnerPresenter(instance, getAdInnerPresenter());
        TaskFragmentMembersInjector.injectSignRewardAdapter(instance, signRewardAdapterProvider.get());
        return instance;
    }

    /**
     * Mutates the given fragment in place; the returned instance from injectTaskFragment is
     * discarded.
     */
    @Override
    public void inject(TaskFragment fragment) {
        injectTaskFragment(fragment);
    }

    /**
     * Setters reject null arguments immediately with a NullPointerException, and build rejects any
     * setter that was never called.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private AdInnerModule adModule;
        private TaskModule taskModule;

        private Builder() {
        }

        public Builder adModule(AdInnerModule adModule) {
            this.adModule = Preconditions.checkNotNull(adModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Checks in a fixed order, so when several parts are missing the exception names
         * TaskModule first, then AdInnerModule, then AppComponent.
         */
        public TaskComponent build() {
            if (taskModule == null) {
                throw new IllegalStateException(TaskModule.class.getCanonicalName() + " must be set");
            } else if (adModule == null) {
                throw new IllegalStateException(AdInnerModule.class.getCanonicalName() + " must be set");
            } else if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new TaskFragmentComponent(this);
            }
        }

        public Builder taskModule(TaskModule taskModule) {
            this.taskModule = Preconditions.checkNotNull(taskModule);
            return this;
        }
    }

    /**
     * Defers the lookup to each get, so the repository manager is fetched from appComponent every
     * time a dependent object is created.
     */
    public static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        public RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Throws a NullPointerException with the message shown if appComponent returns null.
         */
        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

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
}
