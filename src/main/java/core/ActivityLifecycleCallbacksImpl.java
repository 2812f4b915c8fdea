/*
 * Keeps App's activity set in step with the activity lifecycle: each activity is added when it is
 * created and removed when it is destroyed. The other callbacks do nothing.
 */
package core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dorrero.main.app.App;

/**
 * Added by GlobalConfiguration: records each activity in App's set while it lives, so
 * App.exitApp() can finish them all.
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {

    /**
     * Requires the activity's Application to be an App, since the cast throws otherwise.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ((App) activity.getApplication()).addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Pairs with onActivityCreated so that a destroyed activity leaves the set.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        ((App) activity.getApplication()).removeActivity(activity);
    }
}
