/*
 * Requests every channel the given user has subscribed to from SubscriptionApi and reports either
 * the list or the failure to the attached view.
 */
package com.dorrero.main.content.info.hainanchannel;

import android.content.Context;

import com.dorrero.main.model.hainanchannel.HaiNanChannelBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.SubscriptionApi;
import contract.HaiNanChannelContract.SubscribeListPresenter;
import contract.HaiNanChannelContract.SubscribeListView;
import mvp.base2.BasePresenter2;
import rx.PresenterTransformer;

import java.util.List;

/**
 * 用户的所有订阅
 */
public class SubscribeListPresenterImpl extends BasePresenter2<SubscribeListView> implements SubscribeListPresenter {
  private Context context;

  public SubscribeListPresenterImpl(Context context) {
    this.context = context;
  }

  @Override
  public void loadSubscribed(long userId) {
    // The response goes through RemoteTransformer and then PresenterTransformer before
    // ToastObserver sees it. The list is forwarded as received, and the view decides how much of
    // it to show.
    RetrofitFactory.createService(SubscriptionApi.class)
        .getPersonalSubscriptions(userId)
        .compose(new RemoteTransformer<>(context))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<List<HaiNanChannelBean>>(context) {
          @Override
          public void onSuccess(List<HaiNanChannelBean> list) throws Exception {
            view.onSubscribeListLoaded(list);
          }

          @Override
          public void onError(ErrorException e) {
            // ToastObserver's error handling runs before the view is told through
            // onSubscribeListLoadFailed.
            super.onError(e);
            view.onSubscribeListLoadFailed();
          }
        });
  }
}
