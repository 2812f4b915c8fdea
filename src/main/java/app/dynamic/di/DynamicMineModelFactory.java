/*
 * Creates DynamicMineModel objects for injection, holding the repository manager only as a
 * provider so it is resolved when a model is requested rather than when the factory is built.
 */
package app.dynamic.di;

import com.dorrero.main.dynamic.mine.DynamicMineModel;

import javax.inject.Provider;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;

/**
 * Each get() builds a new DynamicMineModel around whatever IRepositoryManager the provider returns at that
 * moment.
 */
public final class DynamicMineModelFactory implements Factory<DynamicMineModel> {
  private final Provider<IRepositoryManager> serviceProvider;

  public DynamicMineModelFactory(Provider<IRepositoryManager> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static DynamicMineModelFactory create(Provider<IRepositoryManager> serviceProvider) {
    return new DynamicMineModelFactory(serviceProvider);
  }

  @Override
  public DynamicMineModel get() {
    // The provider's result is passed to the constructor as is; a null repository manager is not
    // rejected here.
    return new DynamicMineModel(serviceProvider.get());
  }
}
