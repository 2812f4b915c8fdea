package injector;

import android.app.Application;

import com.dorrero.main.mvp.ad.arms.AdInnerPresenter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Sets the @Inject fields of an AdInnerPresenter. */
public final class AdInnerPresenter_MembersInjector {
    private AdInnerPresenter_MembersInjector() {
    }

    public static void injectRxErrorHandler(AdInnerPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.rxErrorHandler = rxErrorHandler;
    }

    public static void injectApplication(AdInnerPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(AdInnerPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(AdInnerPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}
