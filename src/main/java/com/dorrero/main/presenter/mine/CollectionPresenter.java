/*
 * Manages the current user's collections through MineApi, always using the uid from MinePrefs:
 * paged loading, cancelling one entry, and removal by type. Loading is tied to this presenter via
 * PresenterTransformer. The two removal calls are tied to the activity's DESTROY event through
 * RxLifecycle, so they need the activity to be a BaseActivity. Every call reports success and
 * failure to its own pair of view callbacks, with failures reported after the default
 * ToastObserver handling.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;

import contract.BindContract;
import app.api.MineApi;
import app.mine.MinePrefs;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.mine.MultiCollectionBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

public class CollectionPresenter extends BasePresenter2<BindContract.CollectionView>
        implements BindContract.CollectionContract {
    /**
     * Typed as Activity but cast to BaseActivity by the two removal calls, so a non-BaseActivity
     * only fails once one of those runs.
     */
    private Activity activity;

    public CollectionPresenter(Activity activity) {
        this.activity = activity;
    }


    /**
     * Sends batchAbolish with the MinePrefs uid and type. Because the stream ends on the
     * activity's DESTROY event, a late reply is dropped rather than delivered to a destroyed
     * screen. Success calls onCollectionDeleted; failure calls onDeleteError.
     */
    @Override
    public void deleteCollection(long uid, int type) {
        RetrofitFactory.createService(MineApi.class)
                .batchAbolish(MinePrefs.getUid(), type)
                .compose(new RemoteTransformer<>(activity))
                .compose(((BaseActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ToastObserver<Object>(activity) {
                    @Override
                    public void onSuccess(Object o) throws Exception {
                        view.onCollectionDeleted();
                    }

                    @Override
                    public void onFailure(ErrorException t) {
                        super.onFailure(t);
                        view.onDeleteError();
                    }
                });
    }

    /**
     * Sends abolishCollection with the current uid, the entry id and the list position. position
     * goes to the server and is not returned, so onCancelled carries no index and the view itself
     * must know which row was cancelled. Failure calls onCancelError after the default handling.
     */
    @Override
    public void cancelCollection(String id, int position) {
        RetrofitFactory.createService(MineApi.class)
                .abolishCollection(MinePrefs.getUid(), id, position)
                .compose(new RemoteTransformer<>(activity))
                .compose(((BaseActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ToastObserver<Object>(activity) {
                    @Override
                    public void onSuccess(Object o) throws Exception {
                        view.onCancelled();
                    }

                    @Override
                    public void onFailure(ErrorException t) {
                        super.onFailure(t);
                        view.onCancelError();
                    }
                });
    }

    /**
     * type and page go to the server unchanged, together with the uid from MinePrefs. A failure is
     * reported to the view after the default handling.
     */
    @Override
    public void loadCollections(int type, int page) {
        RetrofitFactory.createService(MineApi.class)
                .getCollectionList(MinePrefs.getUid(), type, page)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<MultiCollectionBean>>(activity) {
                    @Override
                    public void onFailure(ErrorException t) {
                        super.onFailure(t);
                        view.onLoadError();
                    }

                    @Override
                    public void onSuccess(List<MultiCollectionBean> multiCollectionBeans) throws Exception {
                        view.showCollections(multiCollectionBeans);
                    }
                });
    }
}
