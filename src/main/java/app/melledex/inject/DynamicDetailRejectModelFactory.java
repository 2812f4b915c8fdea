/*
 * Dagger factory that builds a new DynamicDetailRejectModel on each get() call, handing it the
 * repository manager that the provider returns at that moment.
 */
package app.melledex.inject;

import com.jess.arms.integration.IRepositoryManager;

import com.dorrero.main.dynamic.reject.DynamicDetailRejectModel;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DynamicDetailRejectModelFactory implements Factory<DynamicDetailRejectModel> {
    private final Provider<IRepositoryManager> serviceProvider;

    public DynamicDetailRejectModelFactory(Provider<IRepositoryManager> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static DynamicDetailRejectModelFactory create(Provider<IRepositoryManager> serviceProvider) {
        return new DynamicDetailRejectModelFactory(serviceProvider);
    }

    @Override
    public DynamicDetailRejectModel get() {
        // The provider is read inside get(), not when the factory is created.
        return new DynamicDetailRejectModel(serviceProvider.get());
    }
}
