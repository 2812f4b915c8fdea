/*
 * Supplies the view held by a DynamicPraiseModule: get() and the static provideView both call the
 * module's provideView and reject a null result with the given message. A module built with a null
 * view therefore fails when the view is injected.
 */
package com.dorrero.main.dynamic.api.arms;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DynamicPraiseViewFactory implements Factory<DynamicPraiseContract.DynamicPraiseViewContract> {
    private final DynamicPraiseModule module;


    public DynamicPraiseViewFactory(DynamicPraiseModule module) {
        this.module = module;
    }

    public static DynamicPraiseViewFactory create(DynamicPraiseModule module) {
        return new DynamicPraiseViewFactory(module);
    }

    public static DynamicPraiseContract.DynamicPraiseViewContract provideView(DynamicPraiseModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DynamicPraiseContract.DynamicPraiseViewContract get() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
