package rx;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import mvp.base2.BasePresenter2;

/**
 * Runs a request off the main thread, delivers on the main thread and ties it to its owner: a
 * presenter (through its attached view), an activity/fragment, or a view that is one. When the
 * owner is a lifecycle provider, the stream ends with its lifecycle.
 */
public class PresenterTransformer<T> implements ObservableTransformer<T, T> {
    private final Object owner;

    public PresenterTransformer(Object owner) {
        this.owner = owner;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        Observable<T> o = upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Object target = owner instanceof BasePresenter2 ? ((BasePresenter2<?>) owner).getView() : owner;
        if (target instanceof LifecycleProvider) {
            o = o.compose(((LifecycleProvider<?>) target).<T>bindToLifecycle());
        }
        return o;
    }
}
