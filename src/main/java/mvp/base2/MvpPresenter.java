package mvp.base2;

/**
 * A presenter that a view attaches itself to.
 */
public interface MvpPresenter<V> {
    void attachView(V view);

    void detachView();
}
