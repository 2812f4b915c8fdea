/*
 * Produces the contract Model by passing the model from the provider through the module's
 * provideModel. It throws NullPointerException if the module returns null.
 */
package com.dorrero.main.dynamic.reject;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelFactory implements Factory<DynamicDetailRejectContract.Model> {
  private final DynamicDetailRejectModule module;

  private final Provider<DynamicDetailRejectModel> modelProvider;

  public ModelFactory(DynamicDetailRejectModule module,
      Provider<DynamicDetailRejectModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DynamicDetailRejectContract.Model get() {
    // Each get() pulls a fresh model from the provider; the component wraps this factory in
    // DoubleCheck, so this happens once per component.
    return provideModel(module, modelProvider.get());
  }

  public static ModelFactory create(DynamicDetailRejectModule module,
      Provider<DynamicDetailRejectModel> modelProvider) {
    return new ModelFactory(module, modelProvider);
  }

  public static DynamicDetailRejectContract.Model provideModel(DynamicDetailRejectModule module,
      DynamicDetailRejectModel model) {
    return Preconditions.checkNotNull(module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
