/*
 * Sets the Gson field on a model that has already been constructed. This happens either through
 * injectMembers, which uses the stored provider, or through the static injectGson, which the model
 * factory calls directly.
 */
package app.dynamic.publish;

import com.google.gson.Gson;
import com.dorrero.main.dynamic.api.publish.PublishDynamicModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishDynamicModelInjector implements MembersInjector<PublishDynamicModel> {
  private final Provider<Gson> gson;

  public PublishDynamicModelInjector(Provider<Gson> gson) {
    this.gson = gson;
  }

  public static MembersInjector<PublishDynamicModel> create(Provider<Gson> gson) {
    return new PublishDynamicModelInjector(gson);
  }

  @Override
  public void injectMembers(PublishDynamicModel instance) {
      injectGson(instance, gson.get());
  }

  /**
   * Assigns the field directly, so that field must be accessible from this package.
   */
  public static void injectGson(PublishDynamicModel instance, Gson gson) {
    instance.gson = gson;
  }
}
