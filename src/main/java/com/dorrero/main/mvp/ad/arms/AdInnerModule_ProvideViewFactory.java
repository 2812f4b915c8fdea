/*
 * Dagger factory that returns the view held by AdInnerModule each time get is called, and rejects
 * null.
 */
package com.dorrero.main.mvp.ad.arms;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class AdInnerModule_ProvideViewFactory implements Factory<AdInnerContract.View2> {
    private final AdInnerModule module;

    public AdInnerModule_ProvideViewFactory(AdInnerModule module) {
        this.module = module;
    }

    public static AdInnerModule_ProvideViewFactory create(AdInnerModule module) {
        return new AdInnerModule_ProvideViewFactory(module);
    }

    /**
     * If the module was built with a null view, this throws NullPointerException here instead of
     * handing null on to the presenter.
     */
    public static AdInnerContract.View2 provideView(AdInnerModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AdInnerContract.View2 get() {
        return provideView(module);
    }
}
