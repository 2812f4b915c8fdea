/*
 * Produces the model contract for the publish screen by taking a model from a provider and passing
 * it through the module's provideModel.
 */
package com.dorrero.main.dynamic.api.publish;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PublishModelFactory implements Factory<PublishDynamicContract.Model> {
  private final PublishDynamicModule module;

  private final Provider<PublishDynamicModel> modelProvider;

  public PublishModelFactory(PublishDynamicModule module,
                             Provider<PublishDynamicModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PublishDynamicContract.Model get() {
    // Each get asks the provider for a model, so any sharing depends on that provider.
    return proxyProvideModel(module, modelProvider.get());
  }

  public static PublishModelFactory create(PublishDynamicModule module,
                                           Provider<PublishDynamicModel> modelProvider) {
    return new PublishModelFactory(module, modelProvider);
  }

  public static PublishDynamicContract.Model proxyProvideModel(
      PublishDynamicModule instance, PublishDynamicModel model) {
    // A null from provideModel becomes an exception with this message instead of a null contract.
    return Preconditions.checkNotNull(instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
