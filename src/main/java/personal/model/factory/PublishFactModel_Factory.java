package personal.model.factory;

import app.ApiService;

import com.dorrero.main.personal.mine.mvp.model.PublishFactModel;

import di.DaggerFactory;

import javax.inject.Provider;

public final class PublishFactModel_Factory implements DaggerFactory<PublishFactModel> {
  private final Provider<ApiService> apiProvider;

  public PublishFactModel_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static PublishFactModel_Factory create(Provider<ApiService> apiProvider) {
    return new PublishFactModel_Factory(apiProvider);
  }

  /**
   * Each call constructs a separate PublishFactModel. Nothing is cached here, so repeated calls
   * never share an instance.
   */
  @Override
  public PublishFactModel get() {
    return new PublishFactModel(apiProvider.get());
  }
}
