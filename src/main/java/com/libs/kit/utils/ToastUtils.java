/*
 * Every public method funnels into toast with a short or long duration. Resource texts are
 * resolved on the caller's thread. The Toast itself is built in a runnable that runs at once on
 * the main looper or is posted to the main handler.
 */
package com.libs.kit.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.libs.kit.app.KitApplication;

/**
 * Toasts from any thread; the toast is always shown on the main thread with the application
 * context. Empty texts show nothing.
 */
public final class ToastUtils {
    /**
     * Created once on the main looper, so posts from background threads run there.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    private static void toast(CharSequence text, int duration) {
        // TextUtils.isEmpty treats null as empty, so a null message, or a resource that resolves
        // to an empty string, shows nothing.
        if (TextUtils.isEmpty(text)) return;
        Runnable r = () -> Toast.makeText(KitApplication.getContext(), text, duration).show();
        // On the main thread the toast is shown directly, without waiting for a pass through the
        // queue.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }

    private static String str(@StringRes int resId) {
        // Resolved before any hand-off to the main thread. An unknown id throws
        // Resources.NotFoundException here, on the caller's thread.
        return KitApplication.getContext().getString(resId);
    }

    public static void show(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void show(@StringRes int resId) {
        toast(str(resId), Toast.LENGTH_SHORT);
    }

    public static void showShort(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showTip(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Only showError and showLongRes use LENGTH_LONG; every other shortcut shows a short toast.
     */
    public static void showError(String msg) {
        toast(msg, Toast.LENGTH_LONG);
    }

    public static void showShortRes(@StringRes int resId) {
        toast(str(resId), Toast.LENGTH_SHORT);
    }

    public static void showToastRes(@StringRes int resId) {
        toast(str(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongRes(@StringRes int resId) {
        toast(str(resId), Toast.LENGTH_LONG);
    }

    /** Fixed confirmation after a comment was sent. */
    public static void showCommentSuccess() {
        toast("评论成功", Toast.LENGTH_SHORT);
    }
}
