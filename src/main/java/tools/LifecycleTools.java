package tools;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * Lifecycle reports of screens that don't extend the app's BaseActivity.
 */
public final class LifecycleTools {
    private LifecycleTools() {
    }

    /** Reports the screen's pause to analytics. */
    public static void onActivityPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }
}
