/*
 * Loads one page of a publisher's content for a given type and hands the resulting list to the
 * attached view, or reports the failure for that type.
 */
package com.dorrero.main.content.info.hainanchannel;

import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.hainanchannel.PublisherCenterInformationBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.SubscriptionApi;
import contract.HaiNanChannelContract.PublisherInformationPresenter;
import contract.HaiNanChannelContract.PublisherInformationView;
import mvp.base2.BasePresenter2;
import rx.PresenterTransformer;

/**
 * 发布者发布的内容
 */
public class PublisherInformationPresenterImpl extends BasePresenter2<PublisherInformationView> implements PublisherInformationPresenter {
  private BaseActivity activity;

  public PublisherInformationPresenterImpl(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void loadPublisherCenterResources(int id, int type, int page, String createdAt) {
    RetrofitFactory.createService(SubscriptionApi.class)
        .getPublisherCenterResources(id, type, page, createdAt)
        .compose(new RemoteTransformer<>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<PublisherCenterInformationBean>(activity) {
          @Override
          public void onSuccess(PublisherCenterInformationBean bean) throws Exception {
            view.onInformationLoaded(bean.getList(), type);
          }

          @Override
          public void onError(ErrorException e) {
            super.onError(e);
            view.onLoadFailed(type);
          }
        });
  }
}
