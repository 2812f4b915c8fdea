/*
 * Fetches the current user's income records from MineApi's queryIncomeRecords request and hands
 * the list to the bound view. On failure the observer's base handling runs and then the view's
 * load-error callback.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;

import com.dorrero.main.model.mine.GoldRecordBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.MineApi;
import app.mine.MinePrefs;
import contract.BindContract;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;

import java.util.List;

public class GoldRecordPresenter extends BasePresenter2<BindContract.GoldRecordView>
    implements BindContract.GoldRecordActions {

  private Activity activity;

  public GoldRecordPresenter(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void loadGoldRecords(int type, int size) {
    // The arguments go in the order type, user id, size. For example, loadGoldRecords(1, 20)
    // becomes queryIncomeRecords(1, uid, 20), so this order must be kept if the signature changes.
    RetrofitFactory.createService(MineApi.class)
        .queryIncomeRecords(type, MinePrefs.getUid(), size)
        .compose(new RemoteTransformer<List<GoldRecordBean>>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<List<GoldRecordBean>>(activity) {
          @Override public void onError(ErrorException e) {
            super.onError(e);
            view.showLoadError();
          }

          @Override public void onSuccess(List<GoldRecordBean> goldRecordBeans) throws Exception {
            view.showGoldRecords(goldRecordBeans);
          }
        });
  }
}
