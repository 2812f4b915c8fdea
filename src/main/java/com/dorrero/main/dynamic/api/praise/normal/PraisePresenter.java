/*
 * Sends a praise request for one dynamic item and, on success, tells the attached view which list
 * position and praise type to update. The request comes from the Retrofit service and passes
 * through a transformer bound to the activity, then one bound to this presenter. It is then
 * subscribed with an activity-bound observer.
 */
package com.dorrero.main.dynamic.api.praise.normal;

import android.app.Activity;

import app.api.DynamicApi;
import app.mine.MinePrefs;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import rx.PresenterTransformer;

import mvp.base2.BasePresenter2;

import contract.CommentContract;

public class PraisePresenter extends BasePresenter2<CommentContract.PraiseView> implements CommentContract.PraiseModelContract{
    private Activity activity;

    public PraisePresenter(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void praise(final int position, long id, final int type) {
        RetrofitFactory.createService(DynamicApi.class)
                .praiseDynamic(id, MinePrefs.getUid(), type)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<Object>(activity) {
                    @Override
                    public void onSuccess(Object o) {
                        // The position never goes to the server; it is only echoed back so the
                        // view can find the item it should redraw.
                        view.onPraiseSuccess(position, type);
                    }

                    @Override
                    public void onFailure(ErrorException e) {
                        super.onFailure(e);
                    }
                });
    }
}
