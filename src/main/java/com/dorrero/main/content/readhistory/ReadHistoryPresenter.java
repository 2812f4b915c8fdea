/*
 * Fetches one page of reading history and converts it for the list. loadHistory asks the history
 * API for the given page with a page size of 20, unwraps the response and ties the stream to this
 * presenter. It then maps each ReadHistoryItemBean to a ContentItemBean field by field and
 * delivers the list to the view; on error the default ToastObserver handling runs, then the view's
 * onLoadError.
 */
package com.dorrero.main.content.readhistory;

import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.content.ContentItemBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import history.ReadHistoryApi;
import history.ReadHistoryView;

import java.util.ArrayList;
import java.util.List;

import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;

public class ReadHistoryPresenter extends BasePresenter2<ReadHistoryView> {

  private static final String TAG = "ReadHistoryPresenter";

  private BaseActivity activity;

  public ReadHistoryPresenter(BaseActivity activity) {
    this.activity = activity;
  }

  public void loadHistory(int page) {
    // The size 20 must match the threshold in ReadHistoryFrag.onDataLoaded, which treats fewer
    // than 20 rows as the last page.
    RetrofitFactory.createService(ReadHistoryApi.class)
        .getReadHistory(page, 20)
        .compose(new RemoteTransformer<>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<List<ReadHistoryItemBean>>(activity) {
          @Override
          public void onData(List<ReadHistoryItemBean> data) throws Exception {
            // Response order is kept; an empty response yields an empty list, which the fragment
            // treats as no data on page 1 or as the end of the list later.
            List<ContentItemBean> list = new ArrayList<>();
            int size = data.size();
            for
            (int i = 0; i < size; i++) {
              ReadHistoryItemBean itemBean = data.get(i);
              ContentItemBean bean = new ContentItemBean();
              bean.setType(itemBean.getNewsType());
              bean.setId(itemBean.getNewsId());
              bean.setOriginId(itemBean.getOriginId());
              bean.setIssueTime(itemBean.getViewTime());
              bean.setTitle(itemBean.getNewsTitle());
              bean.setImgList(itemBean.getImgList());
              bean.setUrl(itemBean.getNewsUrl());
              bean.setSource(itemBean.getOriginName());
              bean.setPhotoNum(itemBean.getPhotoNum());
              bean.setDuration(itemBean.getVideoDuration());
              bean.setLive(itemBean.isLive());
              list.add(bean);
            }
            view.onDataLoaded(list);
          }

          @Override
          public void handleError(ErrorException ex) {
            // After the default handling, onLoadError lets the fragment end its refresh or roll
            // back its page count.
            super.handleError(ex);
            view.onLoadError();
          }
        });
  }
}
