/*
 * Loads a page of video comments and hands one list to the view. For video it requests hot
 * comments, then requests latest comments inside concatMap, merging both into one list with a
 * header bean before each non-empty section. It reports how many real comments each section holds.
 * Otherwise it requests latest comments only and reports -1 as the hot count. The count fields are
 * shared between the chain that writes them and onSuccess, which reads them.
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
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ReversedCommentListPresenter
    extends BasePresenter2<CommentContract.CommentSubmitView>
    implements CommentContract.ListPresenter {

  private BaseActivity activity;
  /**
   * Both counts are fields, reset to zero at the start of each hot-and-latest load, and each is set
   * only when its response is non-empty.
   */
  private int hotCount;
  private int latestCount;

  public ReversedCommentListPresenter(BaseActivity activity) {
    this.activity = activity;
  }

  @Override public void loadComments(boolean isVideo, String vid, int page) {
    CommentApi commentApi = RetrofitFactory.createService(CommentApi.class);
    // isVideo alone chooses the path; both paths use the same service instance, vid and page.
    if (isVideo) {
      loadHotAndLatest(commentApi, vid, page);
    } else {
      loadLatestOnly(commentApi, vid, page);
    }
  }

  // Loads hot comments first, then latest comments, and merges both under section headers.
  private void loadHotAndLatest(CommentApi commentApi, String vid, int page) {
    // A fresh list is built per call and captured by both steps, so hot comments always come
    // before latest ones. For example, 2 hot and 4 latest give 8 items.
    List<HotCommentBean> comments = new ArrayList<HotCommentBean>();
    // Both counts are cleared on the calling thread before the first request. A load where both
    // sections come back empty therefore reports 0 and 0 rather than earlier values.
    hotCount = 0;
    latestCount = 0;
    commentApi.getTopicVideoComments(vid, MinePrefs.getUid(), page)
        .compose(new RemoteTransformer<>(activity))
        .compose(new PresenterTransformer<>(this))
        .concatMap(new Function<ApiResponse2<List<HotCommentBean>>, Observable<ApiResponse2<List<HotCommentBean>>>>() {
          @Override public Observable<ApiResponse2<List<HotCommentBean>>> apply(
              ApiResponse2<List<HotCommentBean>> hotBeans) throws Exception {
            // An empty hot page adds no header, and hotCount keeps the 0 set above.
            if (hotBeans != null && hotBeans.getData().size() > 0) {
              comments.add(new HotCommentBean(true, "热门评论"));
              comments.addAll(hotBeans.getData());
              hotCount = hotBeans.getData().size();
            }
            // The latest request starts only after the hot response arrives. An error in either
            // request ends the stream without emitting a list.
            return commentApi.getLatestVideoComments(vid, MinePrefs.getUid(), page)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(ReversedCommentListPresenter.this))
                .concatMap(new Function<ApiResponse2<List<HotCommentBean>>, ObservableSource<ApiResponse2<List<HotCommentBean>>>>() {
                  @Override
                  public ObservableSource<ApiResponse2<List<HotCommentBean>>> apply(
                      ApiResponse2<List<HotCommentBean>> latestBeans) throws Exception {
                    if (latestBeans != null && latestBeans.getData().size() > 0) {
                      comments.add(new HotCommentBean(true, "最新评论"));
                      comments.addAll(latestBeans.getData());
                      latestCount = latestBeans.getData().size();
                    }
                    // The merged list is rewrapped in ApiResponse2 to match the type this
                    // concatMap is declared to emit.
                    return Observable.just(new ApiResponse2<List<HotCommentBean>>(comments));
                  }
                });
          }
        })
        .subscribe(new ToastObserver<List<HotCommentBean>>(activity) {
          @Override public void onSuccess(List<HotCommentBean> data) throws Exception {
            // The counts exclude the header beans. In the 2 and 4 example the view gets 8 items
            // with hotCount 2 and latestCount 4.
            view.showComments(data, hotCount, latestCount);
          }
        });
  }

  private void loadLatestOnly(CommentApi commentApi, String vid, int page) {
    commentApi.getLatestVideoComments(vid, MinePrefs.getUid(), page)
        .compose(new RemoteTransformer<>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<List<HotCommentBean>>(activity) {
          @Override public void onSuccess(List<HotCommentBean> data) throws Exception {
            // The list has no headers, so its size is the latest count, and -1 marks that there is
            // no hot section. Only onSuccess is overridden, so failures get the base observer's
            // handling and no view callback.
            view.showComments(data, -1, data.size());
          }
        });
  }
}
