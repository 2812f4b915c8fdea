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
 * Each get() builds a new presenter and calls every provider once. The IncomeApi comes from the
 * field named view and the IncomeView from model.
 */
public final class MyGoldPresenterFactory implements Factory<MyGoldPresenter> {
    private final Provider<IncomeContract.IncomeApi> view;
    private final Provider<IncomeContract.IncomeView> model;
    private final Provider<RxErrorHandler> rxErrorHandler;
    private final Provider<Application> application;
    private final Provider<ImageLoader> imageLoader;
    private final Provider<AppManager> appManager;
    private final Provider<MyGoldAdapter> adapter;

    public MyGoldPresenterFactory(Provider<IncomeContract.IncomeApi> view, 
    		Provider<IncomeContract.IncomeView> model, 
    		Provider<RxErrorHandler> rxErrorHandler, 
    		Provider<Application> application, 
    		Provider<ImageLoader> imageLoader, 
    		Provider<AppManager> appManager, 
    		Provider<MyGoldAdapter> adapter
    		) {
        this.view = view;
        this.model = model;
        this.rxErrorHandler = rxErrorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
        this.adapter = adapter;
    }

    public static MyGoldPresenterFactory create(Provider<IncomeContract.IncomeApi> view, Provider<IncomeContract.IncomeView> model, Provider<RxErrorHandler> rxErrorHandler, Provider<Application> application, Provider<ImageLoader> imageLoader, Provider<AppManager> appManager, Provider<MyGoldAdapter> adapter) {
        return new MyGoldPresenterFactory(view, model, rxErrorHandler, application, imageLoader, appManager, adapter);
    }

    /**
     * The constructor takes the IncomeApi first, then the IncomeView, so the argument order must
     * stay as it is.
     */
    public static MyGoldPresenter newInstance(IncomeContract.IncomeApi view, IncomeContract.IncomeView model) {
        return new MyGoldPresenter(view, model);
    }

    @Override
    public MyGoldPresenter get() {
        // Constructor injection runs first. The remaining fields are set only after that, so the
        // presenter's constructor cannot use them yet.
        MyGoldPresenter instance = newInstance(view.get(), model.get());
        // These reuse the members injector's static setters, so a presenter built here ends up
        // like one passed through injectMembers.
        MyGoldPresenterMembersInjector.injectErrorHandler(instance, rxErrorHandler.get());
        MyGoldPresenterMembersInjector.injectApplication(instance, application.get());
        MyGoldPresenterMembersInjector.injectImageLoader(instance, imageLoader.get());
        MyGoldPresenterMembersInjector.injectAppManager(instance, appManager.get());
        MyGoldPresenterMembersInjector.injectAdapter(instance, adapter.get());
        return instance;
    }
}
