/*
 * Supplies FactTypeContract.Model instances to Dagger. get pulls a FactTypeModel from
 * modelProvider, hands it to module.provideModel and returns the result. Both get and the static
 * proxyProvideModel pass that result through Preconditions.checkNotNull, which throws a
 * NullPointerException with the given message if the module returns null.
 */
package di.factory;

import com.dorrero.main.personal.mine.mvp.model.FactTypeModel;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import contract.FactTypeContract;

public final class FactTypeModelFactory implements Factory<FactTypeContract.Model> {
  private final FactTypeModule module;
  private final Provider<FactTypeModel> modelProvider;

  public FactTypeModelFactory(FactTypeModule module, Provider<FactTypeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static FactTypeModelFactory create(FactTypeModule module,
      Provider<FactTypeModel> modelProvider) {
    return new FactTypeModelFactory(module, modelProvider);
  }

  public static FactTypeContract.Model proxyProvideModel(FactTypeModule instance,
      FactTypeModel model) {
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FactTypeContract.Model get() {
    // modelProvider.get runs on every call, so whether each call sees a fresh FactTypeModel
    // depends on the provider passed to the constructor.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
