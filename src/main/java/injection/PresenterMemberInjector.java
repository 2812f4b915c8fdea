/*
 * Static setters for CommentPresenter's five injected fields, each a plain assignment to an
 * accessible field. They touch separate fields, so the order of the calls does not matter.
 */
package injection;

import android.app.Application;

import com.dorrero.main.personal.main.CommentAdapter;
import com.dorrero.main.personal.main.CommentPresenter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Sets the comment list presenter's injected fields.
 */
public final class PresenterMemberInjector {
    /**
     * Private, because the class only holds static methods.
     */
    private PresenterMemberInjector() {
    }

    public static void injectErrorHandler(CommentPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectApplication(CommentPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(CommentPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(CommentPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }

    /**
     * Unlike the comment-appeal presenter, this presenter also receives the list adapter, the same
     * type that AdapterFactory supplies.
     */
    public static void injectAdapter(CommentPresenter instance, CommentAdapter adapter) {
        instance.adapter = adapter;
    }
}
