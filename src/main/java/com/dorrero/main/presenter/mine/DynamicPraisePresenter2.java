/*
 * Loads two paged lists for the current user from MineApi: praises filtered by a type, and
 * comments with their replies. Both requests use the same transformer chain and report to one
 * view. Each list has its own success and error callbacks, so the view can tell which of the two
 * loads failed.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;

import com.dorrero.main.model.mine.DynamicCommentAndReplyBean;
import com.dorrero.main.model.mine.DynamicPraiseBean;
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

public class DynamicPraisePresenter2 extends BasePresenter2<BindContract.DynamicCommentAndReplyView>
    implements BindContract.DynamicPraiseActions {

  private Activity activity;

  public DynamicPraisePresenter2(Activity activity) {
    this.activity = activity;
  }

  /**
   * type and page are sent exactly as given. The presenter keeps no paging state, so the caller
   * has to track which page comes next.
   */
  @Override
  public void loadPraises(int type, int page) {
    RetrofitFactory.createService(MineApi.class)
        .getDynamicPraises(MinePrefs.getUid(), type, page)
        .compose(new RemoteTransformer<List<DynamicPraiseBean>>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<List<DynamicPraiseBean>>(activity) {
          @Override public void onError(ErrorException e) {
            super.onError(e);
            view.showPraiseError();
          }

          @Override public void onSuccess(List<DynamicPraiseBean> dynamicPraiseBeans)
              throws Exception {
            view.showPraises(dynamicPraiseBeans);
          }
        });
  }

  /**
   * No type is sent here; the caller supplies both the page and its size, so loadComments(2, 20)
   * becomes getDynamicComments(uid, 2, 20).
   */
  @Override public void loadComments(int page, int size) {
    RetrofitFactory.createService(MineApi.class)
        .getDynamicComments(MinePrefs.getUid(), page, size)
        .compose(new RemoteTransformer<List<DynamicCommentAndReplyBean>>(activity))
        .compose(new PresenterTransformer<>(this))
        .subscribe(new ToastObserver<List<DynamicCommentAndReplyBean>>(activity) {
          @Override public void onError(ErrorException e) {
            // The base handling runs first, and then the comment-specific error callback rather
            // than the praise one.
            super.onError(e);
            view.showCommentError();
          }

          @Override public void onSuccess(List<DynamicCommentAndReplyBean> dynamicCommentBeans)
              throws Exception {

            view.showComments(dynamicCommentBeans);
          }
        });
  }
}
