/*
 * Loads one page of the accounts a given user follows and shows it in the list view. Unlike the
 * mine presenters, it binds the request with RxLifecycle's bindUntilEvent. The subscription
 * therefore ends when the activity reaches DESTROY, and no callback touches the view after that.
 */
package com.dorrero.main.presenter.relation;

import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.otherscenter.AttentionBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.api.RelationApi;
import mvp.base2.BasePresenter2;
import relationcontract.AttentionContract;

import java.util.List;

public class AttentionListPresenter extends BasePresenter2<AttentionContract.ListView>
    implements AttentionContract.ListPresenter {

  /**
   * Typed as BaseActivity because bindUntilEvent is called on it. It also serves as the context
   * for RemoteTransformer and ToastObserver.
   */
  private BaseActivity activity;

  public AttentionListPresenter(BaseActivity activity) {
    this.activity = activity;
  }

  @Override public void loadAttentions(long uid, long selfUid,int page, int pageSize) {
    RetrofitFactory.createService(RelationApi.class)
        .getFollowList(uid,selfUid, page, pageSize)
        .compose(new RemoteTransformer<>(activity))
        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new ToastObserver<List<AttentionBean>>(activity) {
          @Override public void onSuccess(List<AttentionBean> data) throws Exception {
            view.showList(data);
          }

          @Override public void onError(ErrorException e) {
            super.onError(e);
            view.showError();
          }
        });
  }
}
