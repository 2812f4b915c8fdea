/*
 * Static setters that assign each dependency straight to the matching field of a
 * DynamicPraisePresenter. Those fields must therefore be visible from this package.
 */
package app.dynamicpraise.di;

import android.app.Application;

import com.dorrero.main.dynamic.api.arms.DynamicPraisePresenter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Field setters for DynamicPraisePresenter's injected members (what Dagger generates as its
 * MembersInjector). injectAppData and injectAppManager both set the AppManager field.
 */
public final class DynamicPraisePresenter_MembersInjector {
    private DynamicPraisePresenter_MembersInjector() {
    }

    public static void injectErrorHandler(DynamicPraisePresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectApplication(DynamicPraisePresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(DynamicPraisePresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(DynamicPraisePresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }

    /**
     * Writes the same appManager field as injectAppManager, so whichever of the two runs last
     * decides the value the presenter keeps.
     */
    public static void injectAppData(DynamicPraisePresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}
