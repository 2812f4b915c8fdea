/*
 * Supplies PersonalContract.Model instances to Dagger. get takes a PersonalModel from
 * modelProvider, passes it to module.providePersonalModel and returns the result. Both get and the
 * static proxy send that result through Preconditions.checkNotNull, which throws a
 * NullPointerException with the given message when the module returns null.
 */
package di.factory;

import com.dorrero.main.personal.mine.mvp.model.PersonalModel;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import contract.PersonalContract;

public final class PersonalModelFactory implements Factory<PersonalContract.Model> {
  private final PersonalModule module;
  private final Provider<PersonalModel> modelProvider;

  public PersonalModelFactory(PersonalModule module, Provider<PersonalModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static PersonalModelFactory create(PersonalModule module,
      Provider<PersonalModel> modelProvider) {
    return new PersonalModelFactory(module, modelProvider);
  }

  public static PersonalContract.Model proxyProvidePersonalModel(PersonalModule instance,
      PersonalModel model) {
    return Preconditions.checkNotNull(instance.providePersonalModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PersonalContract.Model get() {
    // modelProvider.get is called on each request, so whether a new PersonalModel appears each
    // time is decided by the provider supplied to the constructor.
    return Preconditions.checkNotNull(module.providePersonalModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
