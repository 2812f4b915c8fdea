/*
 * Loads the dynamics list page by page for SubDynamicFragment and writes each result straight into
 * the DynamicSubAdapter. A pull refresh resets paging to page 1 and replaces the list, or clears
 * it and shows the view's empty view. A load-more appends and then marks paging complete or ended.
 * A full page of 20 items is what keeps load-more going. The page counter is the only state kept
 * between calls.
 */
package com.dorrero.main.dynamic.sub;

import dagger.Lazy;
import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import app.mine.MinePrefs;
import com.jess.arms.utils.RxLifecycleUtils;

import com.dorrero.main.dynamic.entity.DynamicSubBean;
import com.dorrero.main.net.BaseResponse;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class SubDynamicPresenter
    extends BasePresenter<SubDynamicContract.Model, SubDynamicContract.View2> {

  @Inject public RxErrorHandler errorHandler;
  @Inject public AppManager appManager;
  @Inject public Application application;
  @Inject public ImageLoader dataSource;
  @Inject public Lazy<DynamicSubAdapter> adapterProvider;

  /**
   * Next page to request; it is reset to 1 on refresh and advanced only after a successful
   * response.
   */
  private int page = 1;

@Inject
public SubDynamicPresenter(SubDynamicContract.Model model, SubDynamicContract.View2 rootView) {
  super(model, rootView);
}

/**
 * The request runs on the io scheduler, while doOnSubscribe, placed under the main-thread
 * subscribeOn, shows the refresh spinner on the main thread; results are observed on the main
 * thread, and the stream is bound to the view's lifecycle.
 */
public void requestDynamics(int type, boolean pullRefresh) {
  if (pullRefresh) page = 1;
  // The adapter is captured once per request, so the callbacks write into the adapter instance
  // obtained at call time.
  final DynamicSubAdapter adapter = adapterProvider.get();


  ((SubDynamicContract.Model) mModel).getDynamicList(MinePrefs.getUid(), type,
                                                           page).subscribeOn(Schedulers.io())
                                                                          .doOnSubscribe(
                                                                              disposable -> showLoadingIfNeeded(pullRefresh,
                                                                                                                disposable))
                                                                          .subscribeOn(
                                                                              AndroidSchedulers.mainThread())
                                                                          .observeOn(
                                                                              AndroidSchedulers.mainThread())
                                                                          .compose(RxLifecycleUtils.bindToLifecycle(
                                                                              mRootView))
                                                                          .subscribe(
                                                                              new ErrorHandleSubscriber<BaseResponse<List<DynamicSubBean>>>(
                                                                                  errorHandler) {
                                                                                @Override
                                                                                public void onNext(
                                                                                    BaseResponse<List<DynamicSubBean>> response) {
                                                                                  // A null data list counts as an empty page.
                                                                                  List<DynamicSubBean> data =
                                                                                      response.data;
                                                                                  if (mRootView
                                                                                      == null) {
                                                                                    return;
                                                                                  }
                                                                                  // Advanced even when the page is empty. For example,
                                                                                  // a refresh returning 20 items leaves page at 2 and
                                                                                  // enables load-more; a later load-more returning 7
                                                                                  // items appends them and calls loadMoreEnd.
                                                                                  page++;
                                                                                  final int size =
                                                                                      data ==
                                                                                          null
                                                                                          ? 0 :
                                                                                          data.size();
                                                                                  if (pullRefresh) {
                                                                                    mRootView.hideLoading();
                                                                                    if (size >  0) {// 正常刷新
                                                                                      adapter.setNewData(
                                                                                          data);
                                                                                    }else {// 空数据清空视图
                                                                                      // Clears the old items so that the empty view can
                                                                                      // show.
                                                                                      if (!adapter.getData().isEmpty()) {
                                                                                        adapter.getData().clear();
                                                                                        adapter.notifyDataSetChanged();
                                                                                      }
                                                                                      adapter.setEmptyView(mRootView.getEmptyView());
                                                                                    }
                                                                                    // Load-more is enabled only when the refreshed page
                                                                                    // has at least 20 items.
                                                                                    adapter.setEnableLoadMore(
                                                                                        size >=
                                                                                            20);
                                                                                  } else {
                                                                                    if (size > 0) {// 加载更多
                                                                                      adapter.addData(
                                                                                          data);
                                                                                    }
                                                                                    // Fewer than 20 items means the server has no
                                                                                    // further page, so the footer ends instead of
                                                                                    // waiting for more.
                                                                                    boolean hasMore =
                                                                                        size >=
                                                                                            20;
                                                                                    if (hasMore) {
                                                                                      adapter.loadMoreComplete();
                                                                                    } else {
                                                                                      adapter.loadMoreEnd();
                                                                                    }
                                                                                  }
                                                                                }

                                                                                @Override
                                                                                public void onError(
                                                                                    Throwable t) {
                                                                                  // The error handler reports the error first; page is
                                                                                  // not advanced, so the next attempt asks for the
                                                                                  // same page again.
                                                                                  super.onError(
                                                                                      t);
                                                                                  if (mRootView
                                                                                      == null) {
                                                                                    return;
                                                                                  }
                                                                                  if (pullRefresh) {
                                                                                    mRootView.hideLoading();
                                                                                  } else {
                                                                                    // Lets the footer show the failed state so the user
                                                                                    // can retry loading the same page.
                                                                                    adapter.loadMoreFail();
                                                                                  }
                                                                                }
                                                                              });
}

/**
 * Only pull refreshes show the spinner; load-more relies on the adapter's footer instead.
 */
private void showLoadingIfNeeded(boolean pullRefresh, Disposable disposable)
    throws Exception {
  if (pullRefresh && mRootView != null) {
    mRootView.showLoading();
  }
}

// 销毁时置空
@Override
public void onDestroy() {
  super.onDestroy();
  this.errorHandler = null;
  this.appManager = null;
  this.dataSource = null;
  this.application = null;
  this.adapterProvider = null;
}
}
