package mvp.base2;

/**
 * Base presenter: holds the attached view. Requests composed with rx.PresenterTransformer(this)
 * end with the lifecycle of that view when it is an activity or fragment.
 */
public abstract class BasePresenter2<V> implements MvpPresenter<V> {
    protected V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }
}
