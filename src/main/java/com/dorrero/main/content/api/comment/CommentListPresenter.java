/*
 * Loads a page of comments for a topic and hands one list to the view. For content topics it
 * requests hot comments, then requests latest comments inside concatMap, and appends each
 * non-empty section behind a header bean. It reports how many real comments each section holds.
 * Otherwise it requests latest comments only and reports -1 as the hot count. The count fields are
 * the shared state: the chain writes them, and onSuccess reads them after the merged list arrives.
 */
package com.dorrero.main.content.api.comment;

import app.api.CommentApi;
import app.mine.MinePrefs;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.comment.HotCommentBean;
import mvp.base2.BasePresenter2;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import response.ApiResponse2;
import rx.PresenterTransformer;
import contract.CommentContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class CommentListPresenter extends BasePresenter2<CommentContract.CommentSubmitView>
    implements CommentContract.ListPresenter {

  private BaseActivity activity;
  /**
   * Both counts are fields. hotCount is reset on every hot load; latestCount is set only when its
   * response is non-empty and otherwise keeps the value from an earlier load on this presenter.
   */
  private int latestCount = 0;
  private int hotCount = 0;

  public CommentListPresenter(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void loadComments(boolean isContent, String topicId, int page) {
    CommentApi commentApi = RetrofitFactory.createService(CommentApi.class);
    // isContent alone chooses the path; both paths use the same service instance, topicId and
    // page.
    if (isContent) {
      loadHotAndLatest(commentApi, topicId, page);
    } else {
      loadLatestOnly(commentApi, topicId, page);
    }
  }

  // Loads hot comments first, then latest comments, and merges both under section headers.
  private void loadHotAndLatest(CommentApi commentApi, String topicId, int page) {
    // A fresh list is built per call and captured by both steps. The latest step appends after the
    // hot step, so hot comments come first. For example, 3 hot and 5 latest give 10 items: a
    // header, 3 hot, a header, 5 latest.
    List<HotCommentBean> comments = new ArrayList<HotCommentBean>();
    commentApi.getTopicContentComments(topicId, MinePrefs.getUid(), page)
        .compose(new RemoteTransformer<>(activity))
        .compose(new PresenterTransformer<>(this))
        .concatMap(new Function<ApiResponse2<List<HotCommentBean>>, Observable<ApiResponse2<List<HotCommentBean>>>>() {
          @Override public Observable<ApiResponse2<List<HotCommentBean>>> apply(
              ApiResponse2<List<HotCommentBean>> hotResponse) throws Exception {
            // hotCount is reset inside the hot step, once the hot response has arrived, not when
            // loadComments is called.
            hotCount = 0;
            // An empty hot list adds no header and leaves hotCount at 0, so the list starts with
            // the latest section.
            if (hotResponse != null && hotResponse.getData().size() > 0) {
              comments.add(new HotCommentBean(true, "热门评论"));
              comments.addAll(hotResponse.getData());
              hotCount = hotResponse.getData().size();
            }
            // The latest request is created only after the hot response arrives, so the two calls
            // run one after the other. An error in either one ends the stream without emitting a
            // list.
            return commentApi.getLatestContentComments(topicId, MinePrefs.getUid(), page)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(CommentListPresenter.this))
                .concatMap(new Function<ApiResponse2<List<HotCommentBean>>, Observable<ApiResponse2<List<HotCommentBean>>>>() {
                  @Override public Observable<ApiResponse2<List<HotCommentBean>>> apply(
                      ApiResponse2<List<HotCommentBean>> latestResponse) throws Exception {
                    // latestCount is written only on a non-empty response, so an empty latest page
                    // adds nothing to the list.
                    if (latestResponse != null && latestResponse.getData().size() > 0) {
                      comments.add(new HotCommentBean(true, "最新评论"));
                      comments.addAll(latestResponse.getData());
                      latestCount = latestResponse.getData().size();
                    }
                    // The merged list is wrapped back into ApiResponse2 to match the element type
                    // this concatMap is declared to emit.
                    return Observable.just(new ApiResponse2<List<HotCommentBean>>(comments));
                  }
                });
          }
        })
        .subscribe(new ToastObserver<List<HotCommentBean>>(activity) {
          @Override public void onSuccess(List<HotCommentBean> data) throws Exception {
            // The counts exclude the header beans. In the 3 and 5 example the view gets 10 items
            // with hotCount 3 and latestCount 5.
            view.showComments(data, hotCount, latestCount);
          }
        });
  }

  private void loadLatestOnly(CommentApi commentApi, String topicId, int page) {
    commentApi.getLatestContentComments(topicId, MinePrefs.getUid(), page)
        .compose(new RemoteTransformer<>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<List<HotCommentBean>>(activity) {
          @Override public void onSuccess(List<HotCommentBean> data) throws Exception {
            // The list arrives without headers, so its size is the latest count. A hot count of -1
            // distinguishes this path from the merged path, where an empty hot section gives 0.
            view.showComments(data, -1, data.size());
          }

          @Override public void onError(Throwable e) {
            // The base handler runs first, then the view is told the load failed.
            super.onError(e);
            view.showLoadFailed();
          }
        });
  }
}
