/*
 * Loads the message-center list page by page into the injected MessageCenterAdapter shown by the
 * view. requestMessages asks the model for a page and shows the swipe spinner on subscribe, but
 * only for a refresh. On the main thread it then replaces the adapter data on a refresh or appends
 * to it on a load more. One page counter serves both kinds of call: a refresh resets it to 1 and
 * each successful response moves it on by one. A page with fewer than 20 items is taken as the
 * last one.
 */
package com.dorrero.main.personal.message.mvp.presenter;

import com.jess.arms.integration.AppManager;

import android.app.Application;

import app.message.contract.MessageListContract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrero.main.personal.message.mvp.ui.adapter.MessageCenterAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import com.jess.arms.http.imageloader.ImageLoader;

import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class MessageCenterPresenter extends BasePresenter<MessageListContract.MessageListModel, MessageListContract.MessageListView> {
    @Inject
    public RxErrorHandler rxErrorHandler;
    @Inject
    public Application application;
    @Inject
    public ImageLoader imageLoader;
    @Inject
    public AppManager appManager;
    @Inject
    public MessageCenterAdapter adapter;

    private int page = 1;

    @Inject
    public MessageCenterPresenter(MessageListContract.MessageListModel model, MessageListContract.MessageListView rootView) {
        super(model, rootView);
    }

    public void requestMessages(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        // The later subscribeOn(mainThread) makes the doOnSubscribe step, and so showLoading, run
        // on the main thread, while the earlier subscribeOn(io) still runs the model's work on the
        // io scheduler.
        mModel.loadMessages(isRefresh, page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingOnSubscribe(isRefresh, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<MultiItemEntity>>(rxErrorHandler) {

                    @Override
                    public void onNext(List<MultiItemEntity> multiItemEntities) {
                        if (mRootView == null) {
                            return;
                        }

                        // A null list counts as zero items, so it takes the empty path instead of
                        // failing.
                        int size = multiItemEntities == null ? 0 : multiItemEntities.size();
                        // The counter moves on even when the page came back empty; a refresh
                        // resets it to 1 anyway.
                        page++;
                        if (isRefresh) {
                            mRootView.hideLoading();
                            if (size > 0) {
                                adapter.setNewData(multiItemEntities);
                            } else {
                                // On a refresh with no items, rows left from an earlier load are
                                // cleared and the view's empty layout is shown in their place.
                                if (!adapter.getData().isEmpty()) {
                                    adapter.getData().clear();
                                    adapter.notifyDataSetChanged();
                                }
                                adapter.setEmptyView(mRootView.getRootView());
                            }
                            // Load more is switched on only after a full page: 20 items enables
                            // it, while 19 leaves the list at its end.
                            adapter.setEnableLoadMore(size >= 20);
                        } else {
                            if (size > 0) {
                                adapter.addData(multiItemEntities);
                            }
                            // When loading more, a short page such as 7 items ends paging with the
                            // no-more footer, while a full 20 lets the adapter ask again.
                            if (size < 20) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError hands the error to the RxErrorHandler first; then either
                        // the spinner or the load-more footer is reset.
                        super.onError(t);
                        if (mRootView == null) {
                            return;
                        }

                        if (isRefresh) {
                            mRootView.hideLoading();
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected references are dropped only after the base presenter has done its own
        // teardown.
        rxErrorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
        adapter = null;
    }

    /**
     * Only a refresh turns on the swipe spinner; a load-more request relies on the adapter's
     * footer instead.
     */
    private void showLoadingOnSubscribe(boolean isRefresh, Disposable disposable) throws Exception {
        if (isRefresh && mRootView != null) {
            mRootView.showLoading();
        }
    }

}
