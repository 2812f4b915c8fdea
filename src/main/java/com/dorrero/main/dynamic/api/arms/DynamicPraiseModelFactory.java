/*
 * Supplies the praise model contract for injection: get() takes a DynamicPraiseModel from the
 * provider and hands it to DynamicPraiseModule.provideModel. Both it and the static provideModel
 * throw with the given message if the module returns null. create is a shortcut to the
 * constructor.
 */
package com.dorrero.main.dynamic.api.arms;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DynamicPraiseModelFactory implements Factory<DynamicPraiseContract.DynamicPraiseModelContract> {
    private final DynamicPraiseModule module;
    private final Provider<DynamicPraiseModel> modelProvider;


    public DynamicPraiseModelFactory(DynamicPraiseModule module,
                                     Provider<DynamicPraiseModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static DynamicPraiseModelFactory create(DynamicPraiseModule module, Provider<DynamicPraiseModel> modelProvider) {
        return new DynamicPraiseModelFactory(module, modelProvider);
    }

    public static DynamicPraiseContract.DynamicPraiseModelContract provideModel(DynamicPraiseModule instance, DynamicPraiseModel modelProvider) {
        return Preconditions.checkNotNull(instance.provideModel(modelProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DynamicPraiseContract.DynamicPraiseModelContract get() {
        // The provider is asked again on every call, so whether each call yields the same model
        // depends on that provider's scope.
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
