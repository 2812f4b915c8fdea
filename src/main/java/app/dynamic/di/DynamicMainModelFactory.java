/*
 * Supplies DynamicContract.Model instances: each get() pulls a fresh DynamicModel from the
 * provider and passes it through DynamicMainModule.provideModel, which hands it back unchanged.
 * The static provideModel turns a null result into an exception, so get() never returns null.
 */
package app.dynamic.di;

import com.dorrero.main.dynamic.main.DynamicContract;
import com.dorrero.main.dynamic.main.DynamicModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DynamicMainModelFactory implements Factory<DynamicContract.Model> {
  private final DynamicMainModule module;

  private final Provider<DynamicModel> modelProvider;

  public DynamicMainModelFactory(DynamicMainModule module, Provider<DynamicModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static DynamicMainModelFactory create(DynamicMainModule module,
      Provider<DynamicModel> modelProvider) {
    return new DynamicMainModelFactory(module, modelProvider);
  }

  @Override
  public DynamicContract.Model get() {
    return provideModel(module, modelProvider.get());
  }

  public static DynamicContract.Model provideModel(DynamicMainModule instance,
      DynamicModel model) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module returns null.
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
