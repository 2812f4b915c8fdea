/*
 * Hands out the view stored in DynamicMainModule: get() delegates to the static provideView, which
 * calls the module's provideView and throws a NullPointerException if that returns null, for
 * example when the module was built with a null view.
 */
package app.dynamic.di;

import com.dorrero.main.dynamic.main.DynamicContract;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DynamicMainViewFactory implements Factory<DynamicContract.View2> {
  private final DynamicMainModule module;

  public DynamicMainViewFactory(DynamicMainModule module) {
    this.module = module;
  }

  public static DynamicMainViewFactory create(DynamicMainModule module) {
    return new DynamicMainViewFactory(module);
  }

  @Override
  public DynamicContract.View2 get() {
    return provideView(module);
  }

  public static DynamicContract.View2 provideView(DynamicMainModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
