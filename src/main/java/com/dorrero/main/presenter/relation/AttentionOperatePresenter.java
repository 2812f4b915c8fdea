/*
 * Follows or unfollows a user and reports the outcome for a list position. operateAttention sends
 * the operate code and both uids to RelationApi.toggleFollow and ties the stream to the activity's
 * DESTROY event. On success it posts an HBAttentionEvent on the default EventBus before calling
 * the view, so other subscribers also learn of the change.
 */
package com.dorrero.main.presenter.relation;

import android.app.Activity;

import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.dynamic.AttentionOperationBean;
import com.dorrero.main.model.eventbus.HBAttentionEvent;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.api.RelationApi;
import mvp.base2.BasePresenter2;
import relationcontract.AttentionContract;

import org.greenrobot.eventbus.EventBus;

public class AttentionOperatePresenter extends BasePresenter2<AttentionContract.OperateView>
    implements AttentionContract.OperatePresenter {

  private Activity activity;

  public AttentionOperatePresenter(Activity activity) {
    this.activity = activity;
  }

  @Override public void operateAttention(final int operate, final int position, long uid, final long museUid) {
    // The constructor's activity must be a BaseActivity, because any other Activity makes the cast
    // below throw ClassCastException when this runs.
    RetrofitFactory.createService(RelationApi.class)
        .toggleFollow(uid, museUid, operate)
        .compose(new RemoteTransformer<>(activity))
        .compose(((BaseActivity)activity).bindUntilEvent(
            ActivityEvent.DESTROY))
        .subscribe(new ToastObserver<AttentionOperationBean>(activity) {
          @Override public void onSuccess(AttentionOperationBean data) throws Exception {
            EventBus.getDefault().post(new HBAttentionEvent());
            // operate, position and museUid are final so the observer can echo them back, which
            // lets the view update the right row.
            view.onOperateSuccess(operate, position, museUid, data);
          }

          @Override public void onError(ErrorException e) {
            super.onError(e);
            // On failure only the position goes back, so the view can restore that row.
            view.onOperateError(position);
          }
        });
  }
}
