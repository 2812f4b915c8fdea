/*
 * Builds FactTypeModel instances. get constructs one with the repository manager, then fills its
 * Gson and Application fields through FactTypeModel_MembersInjector's static setters. newInstance
 * only constructs, so a model from it has neither field set until a caller injects them.
 */
package personal.model.factory;

import com.jess.arms.integration.IRepositoryManager;

import android.app.Application;

import com.google.gson.Gson;
import com.dorrero.main.personal.mine.mvp.model.FactTypeModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FactTypeModel_Factory implements Factory<FactTypeModel> {
  private final Provider<IRepositoryManager> apiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FactTypeModel_Factory(
      Provider<IRepositoryManager> apiProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static FactTypeModel_Factory create(
      Provider<IRepositoryManager> apiProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new FactTypeModel_Factory(apiProvider, gsonProvider, applicationProvider);
  }

  public static FactTypeModel newInstance(IRepositoryManager api) {
    return new FactTypeModel(api);
  }

  @Override
  public FactTypeModel get() {
    // Constructor injection comes first because the two field writes need the object to exist.
    // Each get call yields a separate model.
    FactTypeModel instance = new FactTypeModel(apiProvider.get());
    FactTypeModel_MembersInjector.injectGson(instance, gsonProvider.get());
    FactTypeModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
