/*
 * Reads display and system bar sizes through the application context from AppContextHolder, and
 * sets or clears the full-screen flag on an activity's window. The bar heights come from the
 * platform's own dimension resources, looked up by name, and are 0 when a resource is not found.
 */
package app.date;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen and system bar sizes (in pixels) from the application context, and full-screen switching
 * for an activity's window.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    private static Point realSize() {
        WindowManager wm = (WindowManager) AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point p = new Point();
        // The display is queried again on each call, so width and height taken in separate calls
        // each reflect the orientation at that moment.
        wm.getDefaultDisplay().getRealSize(p);
        return p;
    }

    /** Full display width, including any area under the system bars. */
    public static int getRealScreenWidth() {
        return realSize().x;
    }

    public static int getRealScreenHeight() {
        return realSize().y;
    }

    @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
    private static int systemDimen(String name) {
        Resources res = AppContextHolder.getContext().getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // An identifier of 0 means the name was not found, so the height falls back to 0 instead
        // of throwing.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight() {
        return systemDimen("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return systemDimen("navigation_bar_height");
    }

    /**
     * The same flag is added here and cleared in cancelFullScreen, so each call undoes the other.
     */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void cancelFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
