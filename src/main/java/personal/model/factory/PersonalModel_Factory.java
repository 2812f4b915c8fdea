package personal.model.factory;

import app.ApiService;

import com.dorrero.main.personal.mine.mvp.model.PersonalModel;

import di.DaggerFactory;

import javax.inject.Provider;

public final class PersonalModel_Factory implements DaggerFactory<PersonalModel> {
  private final Provider<ApiService> apiProvider;

  public PersonalModel_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static PersonalModel_Factory create(Provider<ApiService> apiProvider) {
    return new PersonalModel_Factory(apiProvider);
  }

  /**
   * Returns a fresh PersonalModel on each call, constructed with whatever ApiService the provider
   * returns at that moment.
   */
  @Override
  public PersonalModel get() {
    return new PersonalModel(apiProvider.get());
  }
}
