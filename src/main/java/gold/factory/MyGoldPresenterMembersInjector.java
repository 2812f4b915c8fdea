/*
 * Fills five fields of an already built MyGoldPresenter from providers. injectMembers resolves
 * each provider and hands the value to a static setter. MyGoldPresenterFactory.get() calls the
 * same static setters directly, which is how presenters it constructs get these fields.
 */
package gold.factory;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import com.jess.arms.http.imageloader.ImageLoader;

import com.dorrero.main.personal.income.mvp.presenter.MyGoldPresenter;
import com.dorrero.main.personal.income.mvp.ui.adapter.MyGoldAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyGoldPresenterMembersInjector implements MembersInjector<MyGoldPresenter> {
    private final Provider<RxErrorHandler> errorHandler;
    private final Provider<Application> application;
    private final Provider<ImageLoader> imageLoader;
    private final Provider<AppManager> appManager;
    private final Provider<MyGoldAdapter> adapter;

    public MyGoldPresenterMembersInjector(Provider<RxErrorHandler> errorHandler, 
    		Provider<Application> application, 
    		Provider<ImageLoader> imageLoader, 
    		Provider<AppManager> appManager, 
    		Provider<MyGoldAdapter> adapter
    		) {
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
        this.adapter = adapter;
    }

    /**
     * Returns the interface type, so callers can hold it as any MembersInjector for the presenter.
     */
    public static MembersInjector<MyGoldPresenter> create(Provider<RxErrorHandler> errorHandler, Provider<Application> application, Provider<ImageLoader> imageLoader, Provider<AppManager> appManager, Provider<MyGoldAdapter> adapter) {
    	return new MyGoldPresenterMembersInjector(errorHandler, application, imageLoader, appManager, adapter);
    }


    @Override
    public void injectMembers(MyGoldPresenter instance) {
    	// Each provider is resolved on every call, so two injected presenters get the same or
    	// different objects depending on how each provider scopes its value; any value already in
    	// a field is overwritten.
    	injectErrorHandler(instance, errorHandler.get());
    	injectApplication(instance, application.get());
    	injectImageLoader(instance, imageLoader.get());
    	injectAppManager(instance, appManager.get());
    	injectAdapter(instance, adapter.get());

    }

    /**
     * Assigns the presenter's field directly with no null check, so a null argument leaves the
     * field null; the other four setters below follow the same pattern.
     */
    public static void injectErrorHandler(MyGoldPresenter instance, RxErrorHandler errorHandler) {
    	instance.errorHandler = errorHandler;
    }


    public static void injectApplication(MyGoldPresenter instance, Application application) {
    	instance.application = application;
    }


    public static void injectImageLoader(MyGoldPresenter instance, ImageLoader imageLoader) {
    	instance.imageLoader = imageLoader;
    }


    public static void injectAppManager(MyGoldPresenter instance, AppManager appManager) {
    	instance.appManager = appManager;
    }


    public static void injectAdapter(MyGoldPresenter instance, MyGoldAdapter adapter) {
    	instance.adapter = adapter;
    }


}
