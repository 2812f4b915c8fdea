// Stand-in for MVPArms (not served) RxLifecycleUtils: ties a stream to its view's life, so a
// request still running when the screen is destroyed is disposed instead of calling back.
package com.jess.arms.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.subjects.BehaviorSubject;

public final class RxLifecycleUtils {
    private RxLifecycleUtils() {
    }

    /**
     * The view must be an RxLifecycle LifecycleProvider or an androidx LifecycleOwner (activities
     * and fragments); the stream ends when it is destroyed. Call on the main thread.
     */
    @SuppressWarnings("unchecked")
    public static <T> LifecycleTransformer<T> bindToLifecycle(IView view) {
        if (view instanceof LifecycleProvider) {
            return ((LifecycleProvider<?>) view).bindToLifecycle();
        }
        if (!(view instanceof LifecycleOwner)) {
            throw new IllegalArgumentException("view isn't a LifecycleOwner or LifecycleProvider: " + view);
        }
        Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
        BehaviorSubject<Lifecycle.Event> events = BehaviorSubject.create();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            events.onNext(Lifecycle.Event.ON_DESTROY);
        } else {
            lifecycle.addObserver((LifecycleEventObserver) (source, event) -> events.onNext(event));
        }
        return RxLifecycle.bindUntilEvent(events, Lifecycle.Event.ON_DESTROY);
    }
}
