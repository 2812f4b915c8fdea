/*
 * Fetches one page of further video comments under the comment identified by mid and passes them
 * to the view. Errors go first to the base observer and then to the view's error callback.
 */
package com.dorrero.main.content.api.comment;

import app.api.CommentApi;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.comment.MoreCommentBean;
import mvp.base2.BasePresenter2;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import rx.PresenterTransformer;
import contract.CommentContract;

import java.util.List;

public class ReversedMoreCommentPresenter extends BasePresenter2<CommentContract.MoreView>
    implements CommentContract.MorePresenter {

  private BaseActivity activity;

  public ReversedMoreCommentPresenter(BaseActivity activity) {
    this.activity = activity;
  }

  @Override public void loadMoreComments(long vid, long mid, int page) {
    // A new service is created on every call. vid, mid and page are passed through unchanged.
    RetrofitFactory.createService(CommentApi.class)
        .getMoreVideoComments(vid, mid, page)
        .compose(new RemoteTransformer<>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<List<MoreCommentBean>>(activity) {
          @Override public void onSuccess(List<MoreCommentBean> beans) throws Exception {
            // The beans are handed over as received, without header beans or counts.
            view.showMoreComments(beans);
          }

          @Override public void onError(Throwable e) {
            // The base handler runs before showMoreError, so its handling is kept and the view
            // still learns the request failed.
            super.onError(e);
            view.showMoreError();
          }
        });
  }
}
