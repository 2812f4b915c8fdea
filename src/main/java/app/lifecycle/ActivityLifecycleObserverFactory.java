/*
 * Builds ActivityLifecycleObserver instances for dependency injection: get() creates a bare
 * observer and then fills its fragmentCallbacks field.
 */
package app.lifecycle;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class ActivityLifecycleObserverFactory implements Factory<ActivityLifecycleObserver> {
    private final Provider<FragmentLifecycleObserver> provider;

    public ActivityLifecycleObserverFactory(Provider<FragmentLifecycleObserver> provider) {
        this.provider = provider;
    }

    public static ActivityLifecycleObserverFactory create(Provider<FragmentLifecycleObserver> provider) {
        return new ActivityLifecycleObserverFactory(provider);
    }

    /**
     * Returns an observer whose fragmentCallbacks field is still null; it must be injected before
     * any FragmentActivity provider is created.
     */
    public static ActivityLifecycleObserver newInstance() {
        return new ActivityLifecycleObserver();
    }

    @Override
    public ActivityLifecycleObserver get() {
        ActivityLifecycleObserver instance = newInstance();
        // DoubleCheck.lazy wraps the provider, so the fragment observer is requested only on first
        // use and cached after that.
        ActivityLifecycleObserverInjector.injectFragmentCallbacks(instance, DoubleCheck.lazy(provider));
        return instance;
    }
}
