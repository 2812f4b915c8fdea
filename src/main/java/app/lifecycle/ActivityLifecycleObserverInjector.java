/*
 * Fills the fragmentCallbacks field of an existing ActivityLifecycleObserver, wrapping the
 * provider in a lazy handle on each injection.
 */
package app.lifecycle;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.Lazy;

public final class ActivityLifecycleObserverInjector implements MembersInjector<ActivityLifecycleObserver> {
    private final Provider<FragmentLifecycleObserver> fragmentCallbacksProvider;

    public ActivityLifecycleObserverInjector(Provider<FragmentLifecycleObserver> fragmentCallbacksProvider) {
        this.fragmentCallbacksProvider = fragmentCallbacksProvider;
    }

    public static MembersInjector<ActivityLifecycleObserver> create(Provider<FragmentLifecycleObserver> fragmentCallbacksProvider) {
        return new ActivityLifecycleObserverInjector(fragmentCallbacksProvider);
    }

    /**
     * Static, so the factory can set the field directly while building a new instance without
     * creating an injector.
     */
    public static void injectFragmentCallbacks(ActivityLifecycleObserver instance, Lazy<FragmentLifecycleObserver> fragmentCallbacks) {
        instance.fragmentCallbacks = fragmentCallbacks;
    }

    @Override
    public void injectMembers(ActivityLifecycleObserver instance) {
        // Each call makes a new lazy wrapper, so separately injected instances do not share a
        // cached value through this injector.
        injectFragmentCallbacks(instance, DoubleCheck.lazy(fragmentCallbacksProvider));
    }
}
