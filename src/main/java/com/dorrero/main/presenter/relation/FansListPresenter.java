/*
 * Loads one page of a user's followers and passes the result to the view. loadFans sends uid,
 * selfUid, page and pageSize to RelationApi.getFansList. It binds the stream to the activity's
 * DESTROY event, so callbacks stop once the activity is destroyed.
 */
package com.dorrero.main.presenter.relation;

import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.otherscenter.FansBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.api.RelationApi;
import mvp.base2.BasePresenter2;
import relationcontract.AttentionContract;

public class FansListPresenter extends BasePresenter2<AttentionContract.FansView>
    implements AttentionContract.FansPresenter {

  private BaseActivity activity;

  public FansListPresenter(BaseActivity activity) {
    this.activity = activity;
  }

  @Override public void loadFans(long uid,long selfUid, int page, int pageSize) {
    RetrofitFactory.createService(RelationApi.class)
        .getFansList(uid, selfUid,page, pageSize)
        .compose(new RemoteTransformer<>(activity))
        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new ToastObserver<FansBean>(activity) {
          // The whole FansBean is handed to the view as one object, whereas the attention list is
          // delivered as a List.
          @Override public void onSuccess(FansBean data) throws Exception {
            view.showFans(data);
          }

          @Override public void onError(ErrorException e) {
            super.onError(e);
            view.showError();
          }
        });
  }
}
