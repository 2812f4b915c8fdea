/*
 * Dagger factory for the search model. Each get() builds a new NewSearchModel on the repository
 * manager from its provider, then sets its Gson and Application fields from their providers.
 */
package app.search.model;

import android.app.Application;

import com.dorrero.main.search.mvp.model.NewSearchModel;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;

/** Builds a NewSearchModel on the app's repository manager and fills its injected fields. */
public final class NewSearchModel_Factory implements Factory<NewSearchModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public NewSearchModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
                                  Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Only stores the providers, and none of them is called until get().
     */
    public static NewSearchModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
                                                Provider<Application> applicationProvider) {
        return new NewSearchModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    @Override
    public NewSearchModel get() {
        // Only the repository manager reaches the constructor. Gson and the application are
        // assigned afterwards, so the constructor cannot use them.
        NewSearchModel model = new NewSearchModel(repositoryManagerProvider.get());
        model.gson = gsonProvider.get();
        model.application = applicationProvider.get();
        return model;
    }
}
