/*
 * Exposes DynamicMessageModule.provideView to Dagger, returning the view the module was
 * constructed with and failing fast if that view is null.
 */
package com.dorrero.main.dynamic.main.message;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DynamicMessageModule_ProvideViewFactory implements Factory<DynamicMessageContract.View2> {
    private final DynamicMessageModule module;

    public DynamicMessageModule_ProvideViewFactory(DynamicMessageModule module) {
        this.module = module;
    }

    @Override
    public DynamicMessageContract.View2 get() {
        // A module built with a null view makes every get() throw NullPointerException here,
        // rather than passing null on to the presenter.
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DynamicMessageModule_ProvideViewFactory create(DynamicMessageModule module) {
        return new DynamicMessageModule_ProvideViewFactory(module);
    }

    public static DynamicMessageContract.View2 proxyProvideView(DynamicMessageModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
