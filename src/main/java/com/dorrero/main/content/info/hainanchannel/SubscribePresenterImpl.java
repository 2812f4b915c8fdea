/*
 * Sends a subscribe request for one channel on behalf of a user, and tells the attached view
 * whether it succeeded.
 */
package com.dorrero.main.content.info.hainanchannel;

import android.content.Context;

import com.dorrero.main.model.content.information.ResultNoDateBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.SubscriptionApi;
import contract.HaiNanChannelContract.SubscribePresenter;
import contract.HaiNanChannelContract.SubscribeView;
import mvp.base2.BasePresenter2;
import rx.PresenterTransformer;

/**
 * 订阅操作
 */
public class SubscribePresenterImpl extends BasePresenter2<SubscribeView> implements SubscribePresenter {
  private Context context;

  public SubscribePresenterImpl(Context context) {
    this.context = context;
  }

  @Override
  public void subscribe(long userId, int id, int subscribeType, int position) {
    RetrofitFactory.createService(SubscriptionApi.class)
        .subscribe(userId, id, subscribeType)
        .compose(new RemoteTransformer<>(context))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<ResultNoDateBean>(context) {
          @Override
          public void onSuccess(ResultNoDateBean bean) throws Exception {
            view.onSubscribeResult(subscribeType, position);
          }

          @Override
          public void onError(ErrorException e) {
            // ToastObserver's error handling runs first, then the view receives onSubscribeError
            // with no details.
            super.onError(e);
            view.onSubscribeError();
          }
        });
  }
}
