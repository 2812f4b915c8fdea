/*
 * Supplies PublishFactModel objects, each built on every get call from whatever IRepositoryManager
 * the provider returns then. create only wraps the provider and resolves nothing.
 */
package personal.model.factory;

import com.jess.arms.integration.IRepositoryManager;

import com.dorrero.main.personal.mine.mvp.model.PublishFactModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishFactModel_Factory implements Factory<PublishFactModel> {
  private final Provider<IRepositoryManager> apiProvider;

  public PublishFactModel_Factory(Provider<IRepositoryManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static PublishFactModel_Factory create(Provider<IRepositoryManager> apiProvider) {
    return new PublishFactModel_Factory(apiProvider);
  }

  @Override
  public PublishFactModel get() {
    return new PublishFactModel(apiProvider.get());
  }
}
