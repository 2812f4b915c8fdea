/*
 * Loads the list of frequently asked problems from MineApi and shows it in the bound view. On
 * failure the observer's base handling runs and then the view's load-error callback. The request
 * takes no arguments, so no user id is read from MinePrefs.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;

import com.dorrero.main.model.mine.FreqProblemBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.MineApi;
import contract.BindContract;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;

import java.util.List;

public class FreqProblemPresenter extends BasePresenter2<BindContract.FreqProblemView>
    implements BindContract.FreqProblemActions {

  private Activity activity;

  public FreqProblemPresenter(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void loadFreqProblems() {
    RetrofitFactory.createService(MineApi.class)
        .getFrequentProblems()
        .compose(new RemoteTransformer<List<FreqProblemBean>>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<List<FreqProblemBean>>(activity) {
          @Override public void onError(ErrorException e) {
            super.onError(e);
            view.showLoadError();
          }

          // The list is passed straight to the view, with no check for an empty list.
          @Override public void onSuccess(List<FreqProblemBean> freqProblemBeans) throws Exception {
            view.showFreqProblems(freqProblemBeans);
          }
        });
  }
}
