/*
 * Supplies the DynamicMineContractView binding straight from DynamicMineModule.provideView, with
 * no other dependency. Both get() and the static provideView apply the same non-null check, so a
 * module that returns null causes a NullPointerException at injection time.
 */
package com.dorrero.main.dynamic.mine;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ProvideDynamicMineViewFactory implements Factory<DynamicMineContract.DynamicMineContractView> {
    private final DynamicMineModule module;

    public ProvideDynamicMineViewFactory(DynamicMineModule module) {
        this.module = module;
    }

    public static ProvideDynamicMineViewFactory create(DynamicMineModule module) {
        return new ProvideDynamicMineViewFactory(module);
    }

    public static DynamicMineContract.DynamicMineContractView provideView(DynamicMineModule module) {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DynamicMineContract.DynamicMineContractView get() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
