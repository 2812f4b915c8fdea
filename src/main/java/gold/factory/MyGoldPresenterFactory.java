/*
 * Builds a MyGoldPresenter for dependency injection. The model and view providers feed the
 * constructor, and the other five providers fill fields afterwards through the static setters of
 * MyGoldPresenterMembersInjector. The factory keeps no state beyond its seven providers, so every
 * get() yields a separate presenter rather than a shared one.
 */
package gold.factory;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import com.jess.arms.http.imageloader.ImageLoader;
import app.income.IncomeContract;

import com.dorrero.main.personal.income.mvp.presenter.MyGoldPresenter;
import com.dorrero.main.personal.income.mvp.ui.adapter.MyGoldAdapter;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.Factory;

/**
 * Each get() builds a new presenter and calls every provider once.
 */
public final class MyGoldPresenterFactory implements Factory<MyGoldPresenter> {
    /**
     * Providers are stored unresolved, and none is called until get(), so building the factory
     * does not build any dependency.
     */
    private final Provider<IncomeContract.IncomeApi> model;
    private final Provider<IncomeContract.IncomeView> view;
    private final Provider<RxErrorHandler> rxErrorHandler;
    private final Provider<Application> application;
    private final Provider<ImageLoader> imageLoader;
    private final Provider<AppManager> appManager;
    private final Provider<MyGoldAdapter> adapter;

    public MyGoldPresenterFactory(Provider<IncomeContract.IncomeApi> model, 
    		Provider<IncomeContract.IncomeView> view, 
    		Provider<RxErrorHandler> rxErrorHandler, 
    		Provider<Application> application, 
    		Provider<ImageLoader> imageLoader, 
    		Provider<AppManager> appManager, 
    		Provider<MyGoldAdapter> adapter
    		) {
        this.model = model;
        this.view = view;
        this.rxErrorHandler = rxErrorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
        this.adapter = adapter;
    }

    public static MyGoldPresenterFactory create(Provider<IncomeContract.IncomeApi> model, Provider<IncomeContract.IncomeView> view, Provider<RxErrorHandler> rxErrorHandler, Provider<Application> application, Provider<ImageLoader> imageLoader, Provider<AppManager> appManager, Provider<MyGoldAdapter> adapter) {
        return new MyGoldPresenterFactory(model, view, rxErrorHandler, application, imageLoader, appManager, adapter);
    }

    /**
     * Runs only the constructor, so the error handler, application, image loader, app manager and
     * adapter fields of a presenter made here stay unset until the inject methods are called.
     */
    public static MyGoldPresenter newInstance(IncomeContract.IncomeApi model, IncomeContract.IncomeView view) {
        return new MyGoldPresenter(model, view);
    }

    @Override
    public MyGoldPresenter get() {
        // Constructor arguments come first because the field injections below need an existing
        // instance; the five fields are then set in a fixed order, error handler first and adapter
        // last.
        MyGoldPresenter instance = newInstance(model.get(), view.get());
        MyGoldPresenterMembersInjector.injectErrorHandler(instance, rxErrorHandler.get());
        MyGoldPresenterMembersInjector.injectApplication(instance, application.get());
        MyGoldPresenterMembersInjector.injectImageLoader(instance, imageLoader.get());
        MyGoldPresenterMembersInjector.injectAppManager(instance, appManager.get());
        MyGoldPresenterMembersInjector.injectAdapter(instance, adapter.get());
        return instance;
    }
}
