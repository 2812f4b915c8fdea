/*
 * Static setters that fill an already-built DynamicMessageInfoPresenter's injected fields: its
 * error handler, application, image loader and app manager. Each setter only assigns the given
 * value to the matching presenter field. The class keeps no state of its own, and the setters need
 * no particular call order. Both error-handler setters write the same rxErrorHandler field, so the
 * value from whichever runs last is the one kept.
 */
package messagedi;

import android.app.Application;

import com.dorrero.main.dynamic.main.message.DynamicMessageInfoPresenter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Field setters for DynamicMessageInfoPresenter's injected members (what Dagger generates as its
 * MembersInjector).
 */
public final class DynamicMessageInfoPresenterInjector {
    private DynamicMessageInfoPresenterInjector() {
    }

    public static void injectErrorHandler(DynamicMessageInfoPresenter instance, RxErrorHandler errorHandler) {
        instance.rxErrorHandler = errorHandler;
    }

    public static void injectRxErrorHandler(DynamicMessageInfoPresenter instance, RxErrorHandler errorHandler) {
        instance.rxErrorHandler = errorHandler;
    }

    public static void injectApplication(DynamicMessageInfoPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(DynamicMessageInfoPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(DynamicMessageInfoPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}
