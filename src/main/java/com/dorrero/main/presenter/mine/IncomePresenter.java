/*
 * Loads the current user's income summary with one MineApi request keyed by the stored user id.
 * The result goes to the bound view, or on failure the observer's base handling runs and then the
 * view's income-error callback. The presenter holds no state besides the Activity used to build
 * the transformer and the observer.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;

import com.dorrero.main.model.mine.IncomeInfoBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.MineApi;
import app.mine.MinePrefs;
import contract.BindContract;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;

public class IncomePresenter extends BasePresenter2<BindContract.IncomeView>
    implements BindContract.IncomeActions {

  private Activity activity;

  public IncomePresenter(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void loadIncome() {
    RetrofitFactory.createService(MineApi.class)
        .getIncomeInfo(MinePrefs.getUid())
        .compose(new RemoteTransformer<IncomeInfoBean>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<IncomeInfoBean>(activity) {
          @Override public void onError(ErrorException e) {
            super.onError(e);
            view.showIncomeError();
          }

          @Override public void onSuccess(IncomeInfoBean incomeInfoBean) throws Exception {
            view.showIncome(incomeInfoBean);
          }
        });
  }
}
