/*
 * Supplies SubDynamicContract.Model by passing the SubDynamicModel from its provider through
 * SubDynamicModule.provideModel, and rejects a null result with a NullPointerException.
 */
package com.dorrero.main.dynamic.sub;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubDynamicModelFactory implements Factory<SubDynamicContract.Model> {
  private final SubDynamicModule module;

  private final Provider<SubDynamicModel> modelProvider;

  public SubDynamicModelFactory(SubDynamicModule module, Provider<SubDynamicModel> modelProvider) {  
    this.module = module;  
    this.modelProvider = modelProvider;  
  }

  /**
   * Pulls a model from the provider on every call, so any caching depends on the provider passed
   * in, such as the DoubleCheck wrapper in the component.
   */
  @Override
  public SubDynamicContract.Model get() {  
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");  
  }

  public static SubDynamicModelFactory create(SubDynamicModule module,
      Provider<SubDynamicModel> modelProvider) {
    return new SubDynamicModelFactory(module, modelProvider);  
  }

  /**
   * Static path for callers that already hold the module and the model, with the same null check.
   */
  public static SubDynamicContract.Model provideModel(SubDynamicModule instance,
      SubDynamicModel model) {
    return Preconditions.checkNotNull(instance.provideModel(model), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
