/*
 * Supplies the DynamicMineContractModel binding by passing a DynamicMineModel from modelProvider
 * to DynamicMineModule.provideModel. The module is held directly, while the model is fetched from
 * its provider on each get(). A null result from provideModel is rejected by
 * Preconditions.checkNotNull with a NullPointerException instead of being handed on to a
 * dependent.
 */
package com.dorrero.main.dynamic.mine;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProvideDynamicMineContractFactory implements Factory<DynamicMineContract.DynamicMineContractModel> {
    private final DynamicMineModule module;
    private final Provider<DynamicMineModel> modelProvider;

    public ProvideDynamicMineContractFactory(DynamicMineModule module, Provider<DynamicMineModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static ProvideDynamicMineContractFactory create(DynamicMineModule module, Provider<DynamicMineModel> modelProvider) {
        return new ProvideDynamicMineContractFactory(module, modelProvider);
    }

    /**
     * Static path for callers that already hold a model instance. It applies the same null check
     * as get().
     */
    public static DynamicMineContract.DynamicMineContractModel provideContract(DynamicMineModule module, DynamicMineModel model) {
        return Preconditions.checkNotNull(module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DynamicMineContract.DynamicMineContractModel get() {
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
