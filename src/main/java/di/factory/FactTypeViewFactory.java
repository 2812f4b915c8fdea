/*
 * Supplies the FactTypeContract.View held by a FactTypeModule. get and proxyProvideView both call
 * provideView and pass the result through Preconditions.checkNotNull, which throws a
 * NullPointerException if the module was built with a null view.
 */
package di.factory;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import contract.FactTypeContract;

public final class FactTypeViewFactory implements Factory<FactTypeContract.View> {
  private final FactTypeModule module;

  public FactTypeViewFactory(FactTypeModule module) {
    this.module = module;
  }

  public static FactTypeViewFactory create(FactTypeModule module) {
    return new FactTypeViewFactory(module);
  }

  /**
   * This static form takes the module as an argument, so a caller can use it without building a
   * factory.
   */
  public static FactTypeContract.View proxyProvideView(FactTypeModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FactTypeContract.View get() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
