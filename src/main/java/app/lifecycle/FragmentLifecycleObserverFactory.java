/*
 * Injection factory for FragmentLifecycleObserver; the factory is one shared stateless object, but
 * get() builds a new observer on every call.
 */
package app.lifecycle;

import dagger.internal.Factory;

public final class FragmentLifecycleObserverFactory implements Factory<FragmentLifecycleObserver> {
    private static final FragmentLifecycleObserverFactory INSTANCE = new FragmentLifecycleObserverFactory();

    public static FragmentLifecycleObserverFactory create() {
        return INSTANCE;
    }

    @Override
    public FragmentLifecycleObserver get() {
        return new FragmentLifecycleObserver();
    }
}
