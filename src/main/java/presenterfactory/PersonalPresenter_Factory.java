/*
 * Builds a PersonalPresenter each time get() runs: the three providers are stored at construction,
 * model and view go to the constructor, and the error handler is assigned to its field afterwards.
 */
package presenterfactory;

import com.dorrero.main.personal.mine.mvp.presenter.PersonalPresenter;

import contract.PersonalContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Builds the old "mine" page's presenter on its model and view and sets its error handler. */
public final class PersonalPresenter_Factory implements Factory<PersonalPresenter> {
    /**
     * Stored as providers, so nothing is fetched until get() runs.
     */
    private final Provider<PersonalContract.Model> modelProvider;
    private final Provider<PersonalContract.View> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    public PersonalPresenter_Factory(Provider<PersonalContract.Model> modelProvider,
                                     Provider<PersonalContract.View> viewProvider,
                                     Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Same as calling the public constructor; it only forwards the three providers.
     */
    public static PersonalPresenter_Factory create(Provider<PersonalContract.Model> modelProvider,
                                                   Provider<PersonalContract.View> viewProvider,
                                                   Provider<RxErrorHandler> errorHandlerProvider) {
        return new PersonalPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public PersonalPresenter get() {
        PersonalPresenter presenter = new PersonalPresenter(modelProvider.get(), viewProvider.get());
        // Set after construction, so mErrorHandler is still unassigned while the constructor runs.
        presenter.mErrorHandler = errorHandlerProvider.get();
        // Each call returns a fresh presenter; nothing is cached here.
        return presenter;
    }
}
