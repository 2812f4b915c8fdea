/*
 * Builds PublishDynamicModel in two steps for Dagger. The repository manager goes into the
 * constructor, and the Gson field is set afterwards through PublishDynamicModelInjector's static
 * setter.
 */
package app.dynamic.publish;

import com.jess.arms.integration.IRepositoryManager;

import com.google.gson.Gson;
import com.dorrero.main.dynamic.api.publish.PublishDynamicModel;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PublishDynamicModelFactory implements Factory<PublishDynamicModel> {

  private final Provider<IRepositoryManager> apiService;
  private final Provider<Gson> gson;

  public PublishDynamicModelFactory(Provider<IRepositoryManager> apiService, Provider<Gson> gson) {
    this.apiService = apiService;
    this.gson = gson;
  }

  public static PublishDynamicModelFactory create(Provider<IRepositoryManager> apiService, Provider<Gson> gson) {
    return new PublishDynamicModelFactory(apiService, gson);
  }

  /**
   * Constructs the model without its Gson field, so a caller using this directly must set that
   * field itself.
   */
  public static PublishDynamicModel newInstance(IRepositoryManager apiService) {
    return new PublishDynamicModel(apiService);
  }

  @Override
  public PublishDynamicModel get() {
    // The instance has to exist before its field can be written, and each get() asks both
    // providers again.
    PublishDynamicModel instance = newInstance(apiService.get());
    PublishDynamicModelInjector.injectGson(instance,gson.get());
    return instance;
  }

}
