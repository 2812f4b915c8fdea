/*
 * Sends the stored user id and a given id through MineApi's submitAdvices request and tells the
 * bound view on success. A failure gets only the observer's base error handling and no view
 * callback.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;

import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.MineApi;
import app.mine.MinePrefs;
import contract.BindContract;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;

public class DynamicLikePresenter extends BasePresenter2<BindContract.DynamicLikeView>
    implements BindContract.DynamicLikeActions {

  private Activity activity;

  public DynamicLikePresenter(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void likeDynamic(String id) {
    RetrofitFactory.createService(MineApi.class)
        .submitAdvices(MinePrefs.getUid(), id)
        .compose(new RemoteTransformer<String>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<String>(activity) {
          @Override public void onError(ErrorException e) {
            super.onError(e);
          }

          // The returned String is not passed on, so the view learns only that the request
          // succeeded.
          @Override public void onSuccess(String s) {
            view.showLikeSuccess();
          }
        });
  }
}
