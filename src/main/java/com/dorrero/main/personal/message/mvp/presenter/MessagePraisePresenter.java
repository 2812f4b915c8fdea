/*
 * Drives the praise-message screen: it pages through the praises for the user id held in MinePrefs
 * and fills the injected MessagePraiseAdapter, and it also fetches single comments for the view to
 * open. requestPraises shares one page counter between refresh and load more: a refresh resets it
 * to 1 and replaces the list, a load more appends, and each successful response advances it.
 * loadComment does not touch paging; it fetches by comment id and a second value and hands the
 * result to showComment on the main thread. A page with fewer than 20 items is treated as the
 * last.
 */
package com.dorrero.main.personal.message.mvp.presenter;

import com.jess.arms.integration.AppManager;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import app.message.contract.MessageCommentContract;

import app.mine.MinePrefs;

import com.dorrero.main.entity.personal.message.MessageCommentBean;
import com.dorrero.main.entity.personal.message.MessagePraiseBean;
import com.dorrero.main.personal.message.mvp.ui.adapter.MessagePraiseAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class MessagePraisePresenter extends BasePresenter<MessageCommentContract.MessageCommentModel, MessageCommentContract.MessageCommentView> {
    @Inject
    public RxErrorHandler rxErrorHandler;
    @Inject
    public Application application;
    @Inject
    public ImageLoader imageLoader;
    @Inject
    public AppManager appManager;
    @Inject
    public MessagePraiseAdapter adapter;
    /**
     * Page number sent with the next fetchPraises call; it starts at 1.
     */
    private int page = 1;

    @Inject
    public MessagePraisePresenter(MessageCommentContract.MessageCommentModel model, MessageCommentContract.MessageCommentView rootView) {
        super(model, rootView);
    }

    /**
     * The second argument goes straight through to fetchComments; errors only reach the
     * RxErrorHandler, so no loading state is shown or reset here.
     */
    public void loadComment(long commentId, int top) {
        mModel.fetchComments(commentId, top)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<MessageCommentBean>(rxErrorHandler) {
                    @Override
                    public void onNext(MessageCommentBean bean) {
                        // If the view is already gone when the response arrives, the comment is
                        // dropped.
                        if (mRootView == null) {
                            return;
                        }

                        mRootView.showComment(bean);
                    }
                });
    }

    public void requestPraises(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        // The user id is read from MinePrefs on each call, so the list belongs to whichever user
        // is stored there when the request is made.
        mModel.fetchPraises(MinePrefs.getUid(), page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingOnSubscribe(isRefresh, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<MessagePraiseBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(List<MessagePraiseBean> list) {
                        if (mRootView == null) {
                            return;
                        }

                        // Incremented before the size is checked, so every successful response
                        // moves to the next page, even an empty one: after a refresh that returns
                        // 20 items, page is 2.
                        page++;
                        int size = list == null ? 0 : list.size();
                        if (isRefresh) {
                            mRootView.hideLoading();
                            if (size > 0) {
                                adapter.setNewData(list);
                            } else {
                                // An empty refresh clears leftover rows and puts the view's empty
                                // layout in the list.
                                if (!adapter.getData().isEmpty()) {
                                    adapter.getData().clear();
                                    adapter.notifyDataSetChanged();
                                }
                                adapter.setEmptyView(mRootView.getRootView());
                            }
                            // Only a full page of 20 enables load more; a refresh that returns 12
                            // items keeps the footer off.
                            adapter.setEnableLoadMore(size >= 20);
                        } else {
                            if (size > 0) {
                                adapter.addData(list);
                            }
                            // Fewer than 20 appended items marks the end of the list; exactly 20
                            // lets another load be requested.
                            if (size < 20) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mRootView == null) {
                            return;
                        }

                        // A failed refresh only stops the spinner and leaves the current rows on
                        // screen; a failed load more shows the adapter's failure footer.
                        if (isRefresh) {
                            mRootView.hideLoading();
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    private void showLoadingOnSubscribe(boolean isRefresh, Disposable disposable) throws Exception {
        if (isRefresh && mRootView != null) {
            mRootView.showLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The references are released only after the base presenter has finished its own teardown.
        rxErrorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
        adapter = null;
    }
}
