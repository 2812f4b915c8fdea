package mvp.base2;

/**
 * Base presenter: holds the attached view. Requests composed with rx.PresenterTransformer(this)
 * end with the lifecycle of that view when it is an activity or fragment.
 */
public abstract class BasePresenter2<V> implements MvpPresenter<V> {
    protected V view;
    /** The same view under the name some presenters use. */
    protected V mView;

    @Override
    public void attachView(V view) {
        this.view = view;
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.view = null;
        this.mView = null;
    }

    public V getView() {
        return view;
    }
}
