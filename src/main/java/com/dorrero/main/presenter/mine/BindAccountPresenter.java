/*
 * Sends an old and a new password, together with the stored user id, through MineApi's
 * modifyPassword request and reports the outcome to the bound view. On success the view's
 * bind-success callback runs; on failure the observer's base handling runs first and then the
 * view's bind-error callback.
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

public class BindAccountPresenter extends BasePresenter2<BindContract.BindAccountView>
    implements BindContract.BindAccountActions {

  private Activity activity;

  public BindAccountPresenter(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void bindAccount(String oldPassword, String password) {
    // The response is typed as Object and never read, so only whether the request succeeded
    // matters.
    RetrofitFactory.createService(MineApi.class)
        .modifyPassword(MinePrefs.getUid(), oldPassword, password)
        .compose(new RemoteTransformer<Object>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<Object>(activity) {
          @Override public void onSuccess(Object user) throws Exception {
            view.showBindSuccess();
          }

          @Override public void onError(ErrorException e) {
            // The base handling must run before the view is told, so the view's error callback
            // comes after it.
            super.onError(e);
            view.showBindError();
          }
        });
  }
}
