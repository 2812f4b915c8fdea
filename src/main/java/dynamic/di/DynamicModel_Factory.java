package dynamic.di;

import com.jess.arms.integration.IRepositoryManager;

import com.dorrero.main.dynamic.main.DynamicModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicModel_Factory implements Factory<DynamicModel> {
  private final Provider<IRepositoryManager> apiProvider;

  public DynamicModel_Factory(Provider<IRepositoryManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static DynamicModel_Factory create(Provider<IRepositoryManager> apiProvider) {
    return new DynamicModel_Factory(apiProvider);
  }

  /**
   * Builds a new DynamicModel on every call, using whatever IRepositoryManager the provider returns at
   * that moment.
   */
  @Override
  public DynamicModel get() {
    return new DynamicModel(apiProvider.get());
  }
}
