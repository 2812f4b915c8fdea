package app.search.module;

import app.search.contract.SearchContract;

import com.dorrero.main.search.mvp.model.NewSearchModel;

/** Dagger module of the search screen: the screen as its view, and its model. */
public class SearchModule {
    private final SearchContract.SearchView view;

    public SearchModule(SearchContract.SearchView view) {
        this.view = view;
    }

    public SearchContract.SearchView provideSearchView() {
        return view;
    }

    public SearchContract.SearchModel provideSearchModel(NewSearchModel model) {
        return model;
    }
}
