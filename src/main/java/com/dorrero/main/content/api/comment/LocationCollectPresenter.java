/*
 * Posts a new top-level comment that carries a location. It reports the text to the analytics
 * helper, then builds an attribute map with the title, the URL-encoded cover, the post URL and the
 * location under the key "address". That map is sent through the comment service's addComment
 * call. On success the view receives the Long from the server and the userInfo passed in.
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

public class LocationCollectPresenter
    extends BasePresenter2<CommentContract.ViewStatusListener>
    implements CommentContract.LocationCollector {

  /**
   * Set once by the constructor and shared by the transformers and the observer of each request.
   */
  private BaseActivity activity;

  public LocationCollectPresenter(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void collectWithLocation(int relatedType, long relatedId, String reviewContent,
      String userInfo, String title, String cover, String postUrl, String location) {
    // userInfo fills the analytics argument that CollectPresenter fills with source. The report is
    // sent before the request, so it happens even when posting fails.
    SHWAnalyticsHelper.reportComment(AppConfig.publicIp, reviewContent, postUrl, userInfo, relatedType);
    HashMap<String, String> attrsMap = new HashMap<>();
    attrsMap.put("title", title);
    // Only the cover is URL-encoded. A null cover makes URLEncoder.encode throw, which ends the
    // method before any request is made.
    attrsMap.put("cover", URLEncoder.encode(cover));
    attrsMap.put("url", postUrl);
    // The location is stored under "address". This is the only map key CollectPresenter does not
    // send.
    attrsMap.put("address", location);
    RetrofitFactory.createService(CommentApi.class)
        .addComment(relatedType, relatedId, reviewContent, userInfo, attrsMap)
        .compose(new RemoteTransformer<>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<Long>(activity) {
          @Override public void onSuccess(Long data) throws Exception {
            // userInfo is echoed from the call arguments, not from the response.
            view.onLocationCollected(data, userInfo);
          }
        });
  }
}
