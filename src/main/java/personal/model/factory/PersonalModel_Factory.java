package personal.model.factory;

import com.jess.arms.integration.IRepositoryManager;

import com.dorrero.main.personal.mine.mvp.model.PersonalModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalModel_Factory implements Factory<PersonalModel> {
  private final Provider<IRepositoryManager> apiProvider;

  public PersonalModel_Factory(Provider<IRepositoryManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static PersonalModel_Factory create(Provider<IRepositoryManager> apiProvider) {
    return new PersonalModel_Factory(apiProvider);
  }

  /**
   * Returns a fresh PersonalModel on each call, constructed with whatever IRepositoryManager the provider
   * returns at that moment.
   */
  @Override
  public PersonalModel get() {
    return new PersonalModel(apiProvider.get());
  }
}
