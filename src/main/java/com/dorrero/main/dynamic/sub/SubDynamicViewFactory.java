/*
 * Supplies the fragment's view by reading it from SubDynamicModule, throwing a
 * NullPointerException if the module holds null.
 */
package com.dorrero.main.dynamic.sub;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class SubDynamicViewFactory implements Factory<SubDynamicContract.View2> {
  private final SubDynamicModule module;

  public SubDynamicViewFactory(SubDynamicModule module) {  
    this.module = module;  
  }

  /**
   * Returns the same view object the module was constructed with on every call.
   */
  @Override
  public SubDynamicContract.View2 get() {  
    return Preconditions.checkNotNull(module.provideView(), 
        "Cannot return null from a non-@Nullable @Provides method");  
  }

  public static SubDynamicViewFactory create(SubDynamicModule module) {  
    return new SubDynamicViewFactory(module);  
  }

  /**
   * Static equivalent for callers that hold the module directly, with the same null check.
   */
  public static SubDynamicContract.View2 provideView(SubDynamicModule instance) {  
    return Preconditions.checkNotNull(instance.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
