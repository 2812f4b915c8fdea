/*
 * Dagger factory for the module's provideModel binding: get pulls an AdInnerModel from its
 * provider and passes it through the module method.
 */
package com.dorrero.main.mvp.ad.arms;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AdInnerModule_ProvideModelFactory implements Factory<AdInnerContract.Model> {
    private final AdInnerModule module;

    private final Provider<AdInnerModel> modelProvider;

    public AdInnerModule_ProvideModelFactory(
            AdInnerModule module, Provider<AdInnerModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static AdInnerModule_ProvideModelFactory create(
            AdInnerModule module, Provider<AdInnerModel> modelProvider) {
        return new AdInnerModule_ProvideModelFactory(module, modelProvider);
    }

    /**
     * Static path that get reuses; a null from provideModel fails at once with a
     * NullPointerException carrying the message below, because the binding is not marked nullable.
     */
    public static AdInnerContract.Model provideModel(
            AdInnerModule instance, AdInnerModel model) {
        return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AdInnerContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
