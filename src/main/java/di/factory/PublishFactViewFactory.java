/*
 * Supplies the PublishFactContract.View stored in a PublishFactModule. get and
 * proxyProvidePublishFactView both call providePublishFactView and pass the result through
 * Preconditions.checkNotNull, which throws a NullPointerException if the module was created with a
 * null view.
 */
package di.factory;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import contract.PublishFactContract;

public final class PublishFactViewFactory implements Factory<PublishFactContract.View> {
  private final PublishFactModule module;

  public PublishFactViewFactory(PublishFactModule module) {
    this.module = module;
  }

  public static PublishFactViewFactory create(PublishFactModule module) {
    return new PublishFactViewFactory(module);
  }

  /**
   * This static form is handed the module as a parameter, so a caller can use it without
   * constructing a factory first.
   */
  public static PublishFactContract.View proxyProvidePublishFactView(PublishFactModule instance) {
    return Preconditions.checkNotNull(instance.providePublishFactView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PublishFactContract.View get() {
    return Preconditions.checkNotNull(module.providePublishFactView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
