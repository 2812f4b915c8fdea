/*
 * Supplies the search screen's view to Dagger: each get() asks the held module's provideSearchView
 * again, so whether views are reused depends on the module alone.
 */
package app.search.module;

import app.search.contract.SearchContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides the screen the SearchModule holds. */
public final class SearchModule_ProvideSearchViewFactory implements Factory<SearchContract.SearchView> {
    private final SearchModule module;

    public SearchModule_ProvideSearchViewFactory(SearchModule module) {
        this.module = module;
    }

    public static SearchModule_ProvideSearchViewFactory create(SearchModule module) {
        return new SearchModule_ProvideSearchViewFactory(module);
    }

    @Override
    public SearchContract.SearchView get() {
        // A null from the module throws NullPointerException here with this message instead of
        // being injected.
        return Preconditions.checkNotNull(module.provideSearchView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
