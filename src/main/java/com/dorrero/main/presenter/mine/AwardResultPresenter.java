/*
 * Sends the stored user id and a prize id through MineApi's inputInvitationCode request and tells
 * the bound view when the request succeeds. The request passes through RemoteTransformer and then
 * PresenterTransformer before a ToastObserver receives it, and all three are built with the
 * Activity given at construction.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;

import com.dorrero.main.mvp.award.AwardResultBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.MineApi;
import app.mine.MinePrefs;
import contract.BindContract;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;

public class AwardResultPresenter extends BasePresenter2<BindContract.AwardResultView>
    implements BindContract.AwardResultActions {

  /**
   * This Activity is handed to each transformer and observer. It is set once in the constructor
   * and never cleared or replaced.
   */
  private Activity activity;

  public AwardResultPresenter(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void receiveAward(String prizeId) {
    RetrofitFactory.createService(MineApi.class)
        .inputInvitationCode(MinePrefs.getUid(), prizeId)
        .compose(new RemoteTransformer<AwardResultBean>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<AwardResultBean>(activity) {
          // Only the base error handling runs here, so the view gets no callback when the request
          // fails.
          @Override public void onError(ErrorException e) {
            super.onError(e);
          }

          @Override public void onSuccess(AwardResultBean s) {
            view.showAwardSuccess();
          }
        });
  }
}
