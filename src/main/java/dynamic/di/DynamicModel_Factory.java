package dynamic.di;

import app.ApiService;

import com.dorrero.main.dynamic.main.DynamicModel;

import di.DaggerFactory;

import javax.inject.Provider;

public final class DynamicModel_Factory implements DaggerFactory<DynamicModel> {
  private final Provider<ApiService> apiProvider;

  public DynamicModel_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static DynamicModel_Factory create(Provider<ApiService> apiProvider) {
    return new DynamicModel_Factory(apiProvider);
  }

  /**
   * Builds a new DynamicModel on every call, using whatever ApiService the provider returns at
   * that moment.
   */
  @Override
  public DynamicModel get() {
    return new DynamicModel(apiProvider.get());
  }
}
