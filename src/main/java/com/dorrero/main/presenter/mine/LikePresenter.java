/*
 * Sends per-user requests through DynamicApi and reports the outcome to the attached view. Both
 * methods issue the same deleteDynamic call with the ids they receive and share the failure path
 * onFollowError. They differ only in the success callback, where checkFollow also returns a list
 * position. The activity is typed as BaseActivity and is passed to RemoteTransformer and to each
 * observer.
 */
package com.dorrero.main.presenter.mine;

import contract.BindContract;
import app.api.DynamicApi;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

public class LikePresenter extends BasePresenter2<BindContract.LikeView>
        implements BindContract.LikeContract {
    private BaseActivity activity;

    public LikePresenter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * No uid is read from MinePrefs here; id and followId go to the server exactly as given.
     * Success calls onFollowed.
     */
    @Override
    public void followUser(long id, long followId) {
        RetrofitFactory.createService(DynamicApi.class)
                .deleteDynamic(id, followId)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<Object>(activity) {
                    @Override
                    public void onFailure(ErrorException t) {
                        super.onFailure(t);
                        view.onFollowError();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        view.onFollowed();
                    }
                });
    }

    /**
     * position is final so the anonymous observer can capture it. It is not sent to the server and
     * reaches onFollowChecked only on success; a failure gives onFollowError with no position.
     */
    @Override
    public void checkFollow(long id, long followId, final int position) {
        RetrofitFactory.createService(DynamicApi.class)
                .deleteDynamic(id, followId)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<Object>(activity) {
                    @Override
                    public void onFailure(ErrorException t) {
                        super.onFailure(t);
                        view.onFollowError();
                    }

                    @Override
                    public void onSuccess(Object o) throws Exception {
                        view.onFollowChecked(position);
                    }
                });
    }
}
