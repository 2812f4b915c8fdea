/*
 * Turns application-wide activity callbacks into events on each activity's own subject, so code
 * subscribed to that subject can follow the activity's lifecycle. Only activities that implement
 * ActivityLifecycleProvider are touched. For those that are also a FragmentActivity, creation also
 * hooks the shared FragmentLifecycleObserver into their fragment manager, so their fragments
 * report events the same way.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.Subject;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.Lazy;

@Singleton
public class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    /**
     * Lazy, so the fragment observer is only built when the first qualifying FragmentActivity is
     * created; after that the same instance is reused.
     */
    @Inject
    public Lazy<FragmentLifecycleObserver> fragmentCallbacks;

    @Inject
    public ActivityLifecycleObserver() {
    }

    /**
     * Casts without checking; every caller tests instanceof ActivityLifecycleProvider first, and
     * without that test this would throw ClassCastException.
     */
    private Subject<ActivityEvent> getActivitySubject(Activity activity) {
        return ((ActivityLifecycleProvider) activity).getSubject();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof ActivityLifecycleProvider) {
            getActivitySubject(activity).onNext(ActivityEvent.CREATE);
            if (activity instanceof FragmentActivity) {
                FragmentLifecycleObserver callbacks = fragmentCallbacks.get();
                ((FragmentActivity) activity).getSupportFragmentManager()
                        .registerFragmentLifecycleCallbacks(callbacks, true);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity instanceof ActivityLifecycleProvider) {
            getActivitySubject(activity).onNext(ActivityEvent.START);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof ActivityLifecycleProvider) {
            getActivitySubject(activity).onNext(ActivityEvent.RESUME);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof ActivityLifecycleProvider) {
            getActivitySubject(activity).onNext(ActivityEvent.PAUSE);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity instanceof ActivityLifecycleProvider) {
            getActivitySubject(activity).onNext(ActivityEvent.STOP);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof ActivityLifecycleProvider) {
            getActivitySubject(activity).onNext(ActivityEvent.DESTROY);
        }
    }
}
