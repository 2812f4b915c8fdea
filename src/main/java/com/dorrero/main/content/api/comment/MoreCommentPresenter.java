/*
 * Fetches one page of further comments under a referenced comment of a content topic and passes
 * them to the view. Errors go first to the base observer and then to the view's error callback.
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

public class MoreCommentPresenter extends BasePresenter2<CommentContract.MoreView>
    implements CommentContract.MorePresenter {

  private BaseActivity activity;

  public MoreCommentPresenter(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void loadMoreComments(long topicId, long referCommentId, int page) {
    // A new service is created on every call. topicId, referCommentId and page are passed through
    // unchanged.
    RetrofitFactory.createService(CommentApi.class)
        .getMoreContentComments(topicId, referCommentId, page)
        .compose(new RemoteTransformer<>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<List<MoreCommentBean>>(activity) {
          @Override public void onSuccess(List<MoreCommentBean> data) throws Exception {
            // The list is handed over as received, with no header beans or counts.
            view.showMoreComments(data);
          }

          @Override public void onError(Throwable throwable) {
            // super.onError runs first so the base observer's handling is kept, then the view
            // shows its error state.
            super.onError(throwable);
            view.showMoreError();
          }
        });
  }
}
