/*
 * Supplies DynamicMineAdapter instances from a DynamicMineModule: get() calls the static
 * provideAdapter, which asks the module for an adapter on every call and throws a
 * NullPointerException if the module returns null.
 */
package app.dynamic.di;

import com.dorrero.main.dynamic.mine.DynamicMineAdapter;
import com.dorrero.main.dynamic.mine.DynamicMineModule;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DynamicMineAdapterFactory implements Factory<DynamicMineAdapter> {
  private final DynamicMineModule module;

  public DynamicMineAdapterFactory(DynamicMineModule module) {
    this.module = module;
  }

  public static DynamicMineAdapterFactory create(DynamicMineModule module) {
    return new DynamicMineAdapterFactory(module);
  }

  @Override
  public DynamicMineAdapter get() {
    return provideAdapter(module);
  }

  /**
   * This factory caches nothing, so whether repeated calls share one adapter depends only on
   * DynamicMineModule.provideAdapter.
   */
  public static DynamicMineAdapter provideAdapter(DynamicMineModule instance) {
    return Preconditions.checkNotNull(instance.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
