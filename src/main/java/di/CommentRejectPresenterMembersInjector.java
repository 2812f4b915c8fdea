/*
 * Static setters that write each injected dependency directly into one of CommentRejectPresenter's
 * accessible fields. Each sets a separate field, so the calls need no order among them.
 */
package di;

import android.app.Application;

import com.dorrero.main.personal.reject.CommentRejectPresenter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Sets the comment-appeal presenter's injected fields.
 */
public final class CommentRejectPresenterMembersInjector {
    /**
     * Private, because the class only holds static methods.
     */
    private CommentRejectPresenterMembersInjector() {
    }

    /**
     * Plain assignment with no check, so a null argument leaves the field null.
     */
    public static void injectErrorHandler(CommentRejectPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectApplication(CommentRejectPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(CommentRejectPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(CommentRejectPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}
