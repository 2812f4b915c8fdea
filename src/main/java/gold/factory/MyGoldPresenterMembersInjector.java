package gold.factory;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import com.jess.arms.http.imageloader.ImageLoader;

import com.dorrero.main.personal.income.mvp.presenter.MyGoldPresenter;
import com.dorrero.main.personal.income.mvp.ui.adapter.MyGoldAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Assigns fields directly from another package, so the presenter's target fields must stay public
 * and non-final.
 */
public final class MyGoldPresenterMembersInjector implements MembersInjector<MyGoldPresenter> {
    private final Provider<RxErrorHandler> errorHandler;
    private final Provider<Application> application;
    private final Provider<ImageLoader> cacheManager;
    private final Provider<AppManager> appManager;
    private final Provider<MyGoldAdapter> adapter;

    public MyGoldPresenterMembersInjector(Provider<RxErrorHandler> errorHandler, 
    		Provider<Application> application, 
    		Provider<ImageLoader> cacheManager, 
    		Provider<AppManager> appManager, 
    		Provider<MyGoldAdapter> adapter
    		) {
        this.errorHandler = errorHandler;
        this.application = application;
        this.cacheManager = cacheManager;
        this.appManager = appManager;
        this.adapter = adapter;
    }

    public static MembersInjector<MyGoldPresenter> create(Provider<RxErrorHandler> errorHandler, Provider<Application> application, Provider<ImageLoader> cacheManager, Provider<AppManager> appManager, Provider<MyGoldAdapter> adapter) {
    	return new MyGoldPresenterMembersInjector(errorHandler, application, cacheManager, appManager, adapter);
    }


    /**
     * Calls each provider once per injection, in a fixed order. A presenter injected twice gets
     * fresh values and loses the earlier references.
     */
    @Override
    public void injectMembers(MyGoldPresenter instance) {
    	injectErrorHandler(instance, errorHandler.get());
    	injectApplication(instance, application.get());
    	injectCacheManager(instance, cacheManager.get());
    	injectAppManager(instance, appManager.get());
    	injectAdapter(instance, adapter.get());

    }

    /**
     * These static setters are also called by MyGoldPresenterFactory.get(), so changing one
     * changes both injection paths.
     */
    public static void injectErrorHandler(MyGoldPresenter instance, RxErrorHandler errorHandler) {
    	instance.errorHandler = errorHandler;
    }


    public static void injectApplication(MyGoldPresenter instance, Application application) {
    	instance.application = application;
    }


    /**
     * The parameter is named cacheManager, but it is stored in the presenter's appManager field.
     */
    public static void injectCacheManager(MyGoldPresenter instance, ImageLoader cacheManager) {
    	instance.appManager = cacheManager;
    }


    public static void injectAppManager(MyGoldPresenter instance, AppManager appManager) {
    	instance.dataCache = appManager;
    }


    public static void injectAdapter(MyGoldPresenter instance, MyGoldAdapter adapter) {
    	instance.adapter = adapter;
    }


}
