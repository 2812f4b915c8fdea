package app.dynamic.di;

import com.dorrero.main.dynamic.mine.DynamicMineModel;

import javax.inject.Provider;

import app.core.ApiService;
import app.inject.DaggerFactory;

/**
 * Each get() builds a new DynamicMineModel around whatever ApiService the provider returns at that
 * moment.
 */
public final class DynamicMineModelFactory implements DaggerFactory<DynamicMineModel> {
  private final Provider<ApiService> serviceProvider;

  public DynamicMineModelFactory(Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static DynamicMineModelFactory create(Provider<ApiService> serviceProvider) {
    return new DynamicMineModelFactory(serviceProvider);
  }

  @Override
  public DynamicMineModel get() {
    return new DynamicMineModel(serviceProvider.get());
  }
}
