/*
 * Wraps DynamicMessageModule.provideModel as a Dagger factory. get() pulls a
 * DynamicMessageInfoModel from the provider, passes it through the module and rejects a null
 * result.
 */
package com.dorrero.main.dynamic.main.message;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DynamicMessageModule_ProvideModelFactory implements Factory<DynamicMessageContract.Model> {
    private final DynamicMessageModule module;

    private final Provider<DynamicMessageInfoModel> modelProvider;

    public DynamicMessageModule_ProvideModelFactory(DynamicMessageModule module, Provider<DynamicMessageInfoModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public DynamicMessageContract.Model get() {
        // A null from provideModel throws NullPointerException with this message, because the
        // method is not marked @Nullable.
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DynamicMessageModule_ProvideModelFactory create(DynamicMessageModule module, Provider<DynamicMessageInfoModel> modelProvider) {
        return new DynamicMessageModule_ProvideModelFactory(module, modelProvider);
    }

    /**
     * Applies the same null check for callers that already hold the module and a model, without
     * using a provider.
     */
    public static DynamicMessageContract.Model proxyProvideModel(DynamicMessageModule instance, DynamicMessageInfoModel model) {
        return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
