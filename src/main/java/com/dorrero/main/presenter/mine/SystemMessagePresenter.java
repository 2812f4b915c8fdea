/*
 * Loads two kinds of paged lists from MineApi, system messages and pushed articles, each filtered
 * by a type and a page that the caller supplies. Neither request carries a user id. Each kind has
 * its own success callback, but both send failures to the same view error callback after the
 * observer's base handling, so that callback alone does not say which load failed.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;

import com.dorrero.main.model.content.information.InformationListBean;
import com.dorrero.main.model.mine.SystemMessageBean;
import com.dorrero.main.model.push.PushArticleBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.MineApi;
import contract.BindContract;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;

import java.util.List;

public class SystemMessagePresenter extends BasePresenter2<BindContract.MessageView>
    implements BindContract.SystemMessageActions {

  private Activity activity;

  public SystemMessagePresenter(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void loadSystemMessages(int type, int page) {
    // Each call fetches a single page. No page counter is kept here, so the caller passes page 1,
    // then page 2, and so on.
    RetrofitFactory.createService(MineApi.class)
        .querySystemMessages(type, page)
        .compose(new RemoteTransformer<List<SystemMessageBean>>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<List<SystemMessageBean>>(activity) {
          @Override public void onError(ErrorException e) {
            super.onError(e);
            view.showError();
          }

          @Override public void onSuccess(List<SystemMessageBean> systemMessageBeans)
              throws Exception {
            view.showMessages(systemMessageBeans);
          }
        });
  }

  @Override public void loadPushArticles(int type, int page) {
    // Pushed articles come back wrapped in an InformationListBean rather than as a bare list, and
    // the whole wrapper goes to the view.
    RetrofitFactory.createService(MineApi.class)
        .queryPushMessages(type, page)
        .compose(new RemoteTransformer<InformationListBean<PushArticleBean>>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<InformationListBean<PushArticleBean>>(activity) {
          @Override public void onError(ErrorException e) {
            super.onError(e);
            // This is the same callback the system-message load uses on failure, so a view that
            // shows both lists has to track for itself which load it last started.
            view.showError();
          }

          @Override
          public void onSuccess(InformationListBean<PushArticleBean> pushArticleListBeen)
              throws Exception {
            view.showPushArticles(pushArticleListBeen);
          }
        });
  }
}
