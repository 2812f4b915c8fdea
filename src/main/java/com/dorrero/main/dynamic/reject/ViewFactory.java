/*
 * Hands out the view stored in the module. provideView throws NullPointerException with a message
 * if that view is null, so each get() either returns the same stored view or fails.
 */
package com.dorrero.main.dynamic.reject;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ViewFactory implements Factory<DynamicDetailRejectContract.View2> {
  private final DynamicDetailRejectModule module;

  public ViewFactory(DynamicDetailRejectModule module) {
    this.module = module;
  }

  @Override
  public DynamicDetailRejectContract.View2 get() {
    return provideView(module);
  }

  public static ViewFactory create(DynamicDetailRejectModule module) {
    return new ViewFactory(module);
  }

  public static DynamicDetailRejectContract.View2 provideView(DynamicDetailRejectModule module) {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
