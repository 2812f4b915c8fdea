/*
 * Records that a content item was read by sending its details to the history API's
 * recordReadHistory. The call is fire-and-forget: the success result is ignored and any failure
 * message is only logged under TAG.
 */
package com.dorrero.main.content.readhistory;

import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ApiObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import history.ReadHistoryApi;
import rx.PresenterTransformer;
import logging.Logger;
import flower.FlowerResult;

public class RecordReadHistoryPresenter {

  private static final String TAG = "RecordReadHistoryPresen";

  /**
   * 记录阅读历史
   */
  public void recordReadHistory(
      int type,
      String id,
      int originId,
      String title,
      String url,
      String source,
      String images,
      int duration,
      int photoNum
  ) {
    // images travels as a single String, so a caller with an image list must flatten it before
    // calling; nothing here returns a result to the caller.
    RetrofitFactory.createService(ReadHistoryApi.class)
        .recordReadHistory(
            type, id, originId, title, url,
            source, images, duration, photoNum)
        .compose(new RemoteTransformer<>())
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ApiObserver<FlowerResult>() {

          @Override
          public void onData(FlowerResult data) throws Exception {

          }

          @Override
          public void showMessage(String msg) {
            Logger.e(TAG, "RecordReadHistory error : " + msg);
          }
        });
  }
}
