/*
 * Supplies PublishFactContract.Model instances to Dagger. get obtains a PublishFactModel from
 * modelProvider, passes it to module.providePublishFactModel and returns what comes back. Both get
 * and the static proxy check that value with Preconditions.checkNotNull, which throws a
 * NullPointerException carrying the given message if the module returns null.
 */
package di.factory;

import com.dorrero.main.personal.mine.mvp.model.PublishFactModel;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import contract.PublishFactContract;

public final class PublishFactModelFactory implements Factory<PublishFactContract.Model> {
  private final PublishFactModule module;
  private final Provider<PublishFactModel> modelProvider;

  public PublishFactModelFactory(PublishFactModule module, Provider<PublishFactModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static PublishFactModelFactory create(PublishFactModule module,
      Provider<PublishFactModel> modelProvider) {
    return new PublishFactModelFactory(module, modelProvider);
  }

  public static PublishFactContract.Model proxyProvidePublishFactModel(PublishFactModule instance,
      PublishFactModel model) {
    return Preconditions.checkNotNull(instance.providePublishFactModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PublishFactContract.Model get() {
    // modelProvider.get is invoked on every call, so whether a fresh PublishFactModel is used each
    // time depends on the provider this factory was built with.
    return Preconditions.checkNotNull(module.providePublishFactModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
