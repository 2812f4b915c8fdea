/*
 * Requests one page of recommended channels for a user from SubscriptionApi and reports either the
 * list or the failure to the attached view.
 */
package com.dorrero.main.content.info.hainanchannel;

import android.content.Context;

import com.dorrero.main.model.hainanchannel.HaiNanChannelBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.SubscriptionApi;
import contract.HaiNanChannelContract.RecommendListPresenter;
import contract.HaiNanChannelContract.RecommendListView;
import mvp.base2.BasePresenter2;
import rx.PresenterTransformer;

import java.util.List;

/**
 * 推荐列表
 */
public class RecommendListPresenterImpl extends BasePresenter2<RecommendListView> implements RecommendListPresenter {
  private Context context;

  public RecommendListPresenterImpl(Context context) {
    this.context = context;
  }

  @Override
  public void loadRecommended(long userId, int page) {
    // The response passes through RemoteTransformer and then PresenterTransformer before
    // ToastObserver receives it. onSuccess forwards the list unchanged, leaving paging and merging
    // with earlier pages to the view.
    RetrofitFactory.createService(SubscriptionApi.class)
        .getRecommendedSubscriptions(userId, page)
        .compose(new RemoteTransformer<>(context))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<List<HaiNanChannelBean>>(context) {
          @Override
          public void onSuccess(List<HaiNanChannelBean> list) throws Exception {
            view.onRecommendLoaded(list);
          }

          @Override
          public void onError(ErrorException e) {
            // The superclass handles the error first; the view is then told through
            // onRecommendLoadFailed so it can decide between a full retry and a load-more failure.
            super.onError(e);
            view.onRecommendLoadFailed();
          }
        });
  }
}
