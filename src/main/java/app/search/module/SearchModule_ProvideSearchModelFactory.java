/*
 * Supplies the search model contract by taking a NewSearchModel from its provider and passing it
 * through the module's provideSearchModel.
 */
package app.search.module;

import app.search.contract.SearchContract;

import com.dorrero.main.search.mvp.model.NewSearchModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides the search model through the SearchModule. */
public final class SearchModule_ProvideSearchModelFactory implements Factory<SearchContract.SearchModel> {
    private final SearchModule module;
    private final Provider<NewSearchModel> modelProvider;

    public SearchModule_ProvideSearchModelFactory(SearchModule module, Provider<NewSearchModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static SearchModule_ProvideSearchModelFactory create(SearchModule module, Provider<NewSearchModel> modelProvider) {
        return new SearchModule_ProvideSearchModelFactory(module, modelProvider);
    }

    @Override
    public SearchContract.SearchModel get() {
        // A null from the module throws with this message instead of being passed on, so this
        // binding never yields null.
        return Preconditions.checkNotNull(module.provideSearchModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
