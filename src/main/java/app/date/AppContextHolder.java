package app.date;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.libs.kit.app.KitApplication;

import java.lang.ref.WeakReference;

/**
 * Application context and the activity last resumed. Activities are followed from the first call
 * on (HBAppInitManager makes one at start-up).
 */
public final class AppContextHolder {
    private static Application application;
    private static WeakReference<Activity> top = new WeakReference<>(null);

    private AppContextHolder() {
    }

    public static synchronized Application getApplication() {
        // The running Application (one per process on a device; a new one for each test under Robolectric).
        if (application != KitApplication.getApplication()) {
            application = KitApplication.getApplication();
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle b) {
                    top = new WeakReference<>(a);
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                    top = new WeakReference<>(a);
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle b) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    if (top.get() == a) top = new WeakReference<>(null);
                }
            });
        }
        return application;
    }

    public static Context getContext() {
        return getApplication().getApplicationContext();
    }

    /** The activity last created or resumed and not yet destroyed; null if none. */
    public static Activity getTopActivity() {
        getApplication();
        return top.get();
    }
}
