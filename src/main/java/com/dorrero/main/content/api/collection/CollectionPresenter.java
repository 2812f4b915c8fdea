/*
 * Cancels a collection entry: it calls the CommentApi cancel endpoint, passes the result through
 * RemoteTransformer bound to the activity and PresenterTransformer bound to this presenter, and on
 * success tells the PraiseView.
 */
package com.dorrero.main.content.api.collection;

import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.content.information.ResultNoDateBean;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.CommentApi;

import rx.PresenterTransformer;

import mvp.base2.BasePresenter2;

import contract.CommentContract;

import java.util.List;

public class CollectionPresenter  extends BasePresenter2<CommentContract.PraiseView> implements CommentContract.PraisePresenter {
    /**
     * Passed to RemoteTransformer and ToastObserver as their host activity.
     */
    private BaseActivity activity;

    public CollectionPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancelCollection(long id, String deviceId, int type) {
        RetrofitFactory.createService(CommentApi.class).cancelCollection(id,deviceId,type)
                .compose(new RemoteTransformer<List<ResultNoDateBean>>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<ResultNoDateBean>>(activity) {
                    @Override
                    public void onSuccess(List<ResultNoDateBean> list) throws Exception {
                        // The returned list is not read; success alone triggers the callback, and
                        // every other outcome is left to ToastObserver.
                        view.onCollectionCanceled();
                    }
                });
    }
}
