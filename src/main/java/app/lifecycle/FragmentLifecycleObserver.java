/*
 * Forwards fragment lifecycle callbacks from a fragment manager onto each fragment's own subject
 * as FragmentEvent values. Fragments that do not implement FragmentLifecycleProvider are skipped.
 * ActivityLifecycleObserver registers a single instance on every qualifying activity, so the
 * observer keeps no per-fragment state and looks up the subject from the fragment on each call.
 */
package app.lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.Subject;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FragmentLifecycleObserver extends FragmentManager.FragmentLifecycleCallbacks {

    @Inject
    public FragmentLifecycleObserver() {
    }

    /**
     * Unchecked cast; each caller guards it with an instanceof FragmentLifecycleProvider test.
     */
    private Subject<FragmentEvent> getFragmentSubject(Fragment fragment) {
        return ((FragmentLifecycleProvider) fragment).getSubject();
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        if (f instanceof FragmentLifecycleProvider) {
            getFragmentSubject(f).onNext(FragmentEvent.CREATE);
        }
    }

    /**
     * The overrides appear out of lifecycle order here; the fragment manager decides when each one
     * fires, not their position in this class.
     */
    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        if (f instanceof FragmentLifecycleProvider) {
            getFragmentSubject(f).onNext(FragmentEvent.RESUME);
        }
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        if (f instanceof FragmentLifecycleProvider) {
            getFragmentSubject(f).onNext(FragmentEvent.START);
        }
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        if (f instanceof FragmentLifecycleProvider) {
            getFragmentSubject(f).onNext(FragmentEvent.PAUSE);
        }
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        if (f instanceof FragmentLifecycleProvider) {
            getFragmentSubject(f).onNext(FragmentEvent.STOP);
        }
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        if (f instanceof FragmentLifecycleProvider) {
            getFragmentSubject(f).onNext(FragmentEvent.ATTACH);
        }
    }

    /**
     * View creation and destruction are reported separately from create and destroy, because a
     * fragment's view can be torn down and rebuilt while the fragment itself lives on.
     */
    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        if (f instanceof FragmentLifecycleProvider) {
            getFragmentSubject(f).onNext(FragmentEvent.CREATE_VIEW);
        }
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        if (f instanceof FragmentLifecycleProvider) {
            getFragmentSubject(f).onNext(FragmentEvent.DESTROY_VIEW);
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        if (f instanceof FragmentLifecycleProvider) {
            getFragmentSubject(f).onNext(FragmentEvent.DESTROY);
        }
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        if (f instanceof FragmentLifecycleProvider) {
            getFragmentSubject(f).onNext(FragmentEvent.DETACH);
        }
    }
}
