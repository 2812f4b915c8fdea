package app.melledex.inject;

import manager.ApiService;

import com.dorrero.main.dynamic.reject.DynamicDetailRejectModel;

import javax.inject.Provider;

import di.DaggerFactory;

public final class DynamicDetailRejectModelFactory implements DaggerFactory<DynamicDetailRejectModel> {
    private final Provider<ApiService> serviceProvider;

    public DynamicDetailRejectModelFactory(Provider<ApiService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static DynamicDetailRejectModelFactory create(Provider<ApiService> serviceProvider) {
        return new DynamicDetailRejectModelFactory(serviceProvider);
    }

    @Override
    public DynamicDetailRejectModel get() {
        return new DynamicDetailRejectModel(serviceProvider.get());
    }
}
