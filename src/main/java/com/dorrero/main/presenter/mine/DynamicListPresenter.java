/*
 * Loads one page of the current user's dynamics from DynamicApi and hands the list to the bound
 * view. On failure the observer's base handling runs and then the view's load-error callback. The
 * presenter keeps no paging state, so each call is a single request for the page number the caller
 * supplies.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;

import com.dorrero.main.model.dynamic.DynamicBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.DynamicApi;
import app.mine.MinePrefs;
import contract.BindContract;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;

import java.util.List;

public class DynamicListPresenter extends BasePresenter2<BindContract.DynamicListView>
    implements BindContract.DynamicListActions {

  private Activity activity;

  public DynamicListPresenter(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void loadDynamics(int page) {
    RetrofitFactory.createService(DynamicApi.class)
        .getPersonalDynamics(MinePrefs.getUid(), page)
        .compose(new RemoteTransformer<List<DynamicBean>>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<List<DynamicBean>>(activity) {
          @Override public void onError(ErrorException e) {
            super.onError(e);
            view.showLoadError();
          }

          // The list goes to the view unchanged; this code makes no check for an empty or null
          // list.
          @Override public void onSuccess(List<DynamicBean> dynamicBeans) {
            view.showDynamics(dynamicBeans);
          }
        });
  }
}
