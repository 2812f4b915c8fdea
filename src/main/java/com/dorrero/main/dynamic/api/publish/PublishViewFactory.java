/*
 * Supplies the publish screen's view by reading it from the module each time get is called.
 */
package com.dorrero.main.dynamic.api.publish;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class PublishViewFactory implements Factory<PublishDynamicContract.View2> {
  private final PublishDynamicModule module;

  public PublishViewFactory(PublishDynamicModule module) {
    this.module = module;
  }

  @Override
  public PublishDynamicContract.View2 get() {
    return proxyProvideView(module);
  }

  public static PublishViewFactory create(PublishDynamicModule module) {
    return new PublishViewFactory(module);
  }

  public static PublishDynamicContract.View2 proxyProvideView(PublishDynamicModule instance) {
    // A module built with a null view fails here with this message rather than passing null on.
    return Preconditions.checkNotNull(instance.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
