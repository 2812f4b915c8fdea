/*
 * Writes the Gson and Application fields of an existing FactTypeModel. FactTypeModel_Factory calls
 * the static setters directly after construction. injectMembers does the same from stored
 * providers, Gson first and then Application, asking each provider at injection time.
 */
package personal.model.factory;

import android.app.Application;

import com.google.gson.Gson;
import com.dorrero.main.personal.mine.mvp.model.FactTypeModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FactTypeModel_MembersInjector implements MembersInjector<FactTypeModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public FactTypeModel_MembersInjector(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<FactTypeModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new FactTypeModel_MembersInjector(gsonProvider, applicationProvider);
  }

  public static void injectApplication(FactTypeModel instance, Application application) {
    instance.application = application;
  }

  /**
   * Replaces any Gson already on the model, without a null check.
   */
  public static void injectGson(FactTypeModel instance, Gson gson) {
    instance.gson = gson;
  }

  @Override
  public void injectMembers(FactTypeModel instance) {
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }
}
