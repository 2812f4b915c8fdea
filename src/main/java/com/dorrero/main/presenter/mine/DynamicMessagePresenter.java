/*
 * Fetches the current user's dynamic-message summary and resets the messages of one type, each
 * with its own MineApi request keyed by the stored user id. Successful results go to the bound
 * view, while failures get only the observer's base handling and no view callback. The two methods
 * share only the Activity and the view, so neither has to be called before the other.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;

import com.dorrero.main.model.mine.DynamicMessageInfoBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.MineApi;
import app.mine.MinePrefs;
import contract.BindContract;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;

public class DynamicMessagePresenter extends BasePresenter2<BindContract.DynamicMessageView>
    implements BindContract.DynamicMessageActions {

  private Activity activity;

  public DynamicMessagePresenter(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void loadDynamicMessages() {
    RetrofitFactory.createService(MineApi.class)
        .getDynamicMessageInfo(MinePrefs.getUid())
        .compose(new RemoteTransformer<DynamicMessageInfoBean>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<DynamicMessageInfoBean>(activity) {
          @Override public void onError(ErrorException e) {
            super.onError(e);
          }

          @Override public void onSuccess(DynamicMessageInfoBean dynamicMessageInfoBean)
              throws Exception {
            view.showMessageInfo(dynamicMessageInfoBean);
          }
        });
  }

  /**
   * type is declared final so that the anonymous observer can read it. The same value goes to
   * resetUserMessage and back to onMessageDeleted; for example, deleteDynamicMessage(2) resets
   * type 2 and then reports 2 to the view.
   */
  @Override public void deleteDynamicMessage(final int type) {
    RetrofitFactory.createService(MineApi.class)
        .resetUserMessage(MinePrefs.getUid(), type)
        .compose(new RemoteTransformer<>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<Object>(activity) {
          @Override public void onSuccess(Object o) throws Exception {
            view.onMessageDeleted(type);
          }

          @Override public void onError(ErrorException e) {
            super.onError(e);
          }
        });
  }
}
