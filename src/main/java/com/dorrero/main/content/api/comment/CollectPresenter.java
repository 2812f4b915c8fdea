/*
 * Posts a reply to an existing comment and reports the result to the view. It first sends the text
 * to the analytics helper, then builds an attribute map with the title, the URL-encoded cover and
 * the post URL. That map is sent with the reply request through the comment service. On success
 * the view receives the Long the server returns, together with values passed into the call.
 */
package com.dorrero.main.content.api.comment;

import app.api.CommentApi;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseActivity;
import mvp.base2.BasePresenter2;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import com.dorrero.main.shw.SHWAnalyticsHelper;

import rx.PresenterTransformer;
import contract.CommentContract;

import java.net.URLEncoder;
import java.util.HashMap;

public class CollectPresenter extends
    BasePresenter2<CommentContract.ViewLifecycleListener> implements CommentContract.Collector {

  /**
   * Set once by the constructor and shared by both transformers and the observer of every request.
   */
  private BaseActivity activity;

  public CollectPresenter(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void collect(int position, int relatedType, long relatedId, String text, long refUserId,
      long commentId, long collectId, String collector, String source, String title, String cover,
      String postUrl) {
    // The analytics report runs synchronously before the request is built, so it is sent even when
    // the reply later fails.
    SHWAnalyticsHelper.reportComment(AppConfig.publicIp, text, postUrl, source, relatedType);
    HashMap<String, String> attrMap = new HashMap<>();
    attrMap.put("title", title);
    // Only the cover is URL-encoded; title and url go in as given. A null cover makes
    // URLEncoder.encode throw, which ends collect before any request or map entry is sent.
    attrMap.put("cover", URLEncoder.encode(cover));
    attrMap.put("url", postUrl);

    RetrofitFactory.createService(CommentApi.class)
        .replyComment(relatedType, relatedId, text, refUserId, commentId, collectId, source, attrMap)
        .compose(new RemoteTransformer<>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<Long>(activity) {
          @Override public void onSuccess(Long data) throws Exception {
            // Only data comes from the server; position, collector, collectId and source are
            // echoed from the call arguments.
            view.onCollected(position, data, collector, collectId, source);
          }
        });
  }
}
