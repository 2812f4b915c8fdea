/*
 * Loads a publisher's page data through SubscriptionApi and passes the result to the attached view
 * with onPublisherInfoLoaded.
 */
package com.dorrero.main.content.info.hainanchannel;

import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.hainanchannel.PublisherCenterBean;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.SubscriptionApi;
import contract.HaiNanChannelContract.PublisherCenterPresenter;
import contract.HaiNanChannelContract.PublisherCenterView;
import mvp.base2.BasePresenter2;
import rx.PresenterTransformer;

public class PublisherCenterPresenterImpl extends BasePresenter2<PublisherCenterView> implements PublisherCenterPresenter {
  private BaseActivity activity;

  public PublisherCenterPresenterImpl(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void loadPublisherCenter(long userId, int id) {
    // RemoteTransformer is applied first with the activity, then PresenterTransformer with this
    // presenter. Only onSuccess is overridden, so a failure is left to ToastObserver's own
    // handling and the view gets no callback.
    RetrofitFactory.createService(SubscriptionApi.class)
        .getPublisherCenter(userId, id)
        .compose(new RemoteTransformer<>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<PublisherCenterBean>(activity) {
          @Override
          public void onSuccess(PublisherCenterBean bean) throws Exception {
            view.onPublisherInfoLoaded(bean);
          }
        });
  }
}
