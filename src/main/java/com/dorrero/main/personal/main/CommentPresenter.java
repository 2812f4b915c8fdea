/*
 * Drives the comment list. It loads pages of the current user's comments, deletes one comment or
 * clears them all through the model, and applies each result to the shared CommentAdapter and the
 * view on the main thread. Every request runs on the io scheduler and is bound to the view's
 * lifecycle. Errors go to the injected RxErrorHandler first, then the local onError adds a toast
 * or resets loading state. The page field carries paging state between successive loadComments
 * calls.
 */
package com.dorrero.main.personal.main;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import app.mine.MinePrefs;
import com.jess.arms.integration.AppManager;
import com.dorrero.main.R;
import com.dorrero.main.model.mine.CommentAndReplyBean;
import com.dorrero.main.net.BaseResponse;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.libs.kit.utils.ToastUtils;

import com.jess.arms.utils.RxLifecycleUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 我的评论
 */
@FragmentScope
public class CommentPresenter extends BasePresenter<CommentContract.Model, CommentContract.View2> {

    /**
     * These public fields are set by field injection after the constructor runs. They are null
     * inside the constructor and again after onDestroy.
     */
    @Inject
    public RxErrorHandler errorHandler;
    @Inject
    public Application application;
    @Inject
    public ImageLoader imageLoader;
    @Inject
    public AppManager appManager;
    @Inject
    public CommentAdapter adapter;

    /**
     * The next page number to request. It starts at 1, is reset by a refresh and moves forward
     * only after a successful response.
     */
    private int page = 1;

    @Inject
    public CommentPresenter(CommentContract.Model model, CommentContract.View2 view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first, then the injected references are dropped.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        this.adapter = null;
    }

    /**
     * Runs from doOnSubscribe, so the loading indicator appears as the request starts. It is shown
     * only for a refresh; a load-more request shows none.
     */
    private void showLoadingIfNeeded(boolean refresh, Disposable disposable) throws Exception {
        if (refresh) {
            if (mRootView != null) {
                mRootView.showLoading();
            }
        }
    }

    public void clearComments() {
        // The uid is read from MinePrefs at call time. On success every row is dropped with
        // setNewData(null) and the empty view is shown.
        mModel.clearComments(MinePrefs.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<Object>>(errorHandler) {
            @Override
            public void onNext(BaseResponse<Object> response) {
                // Each callback returns early when the view is gone, because a response can arrive
                // after the view has detached.
                if (mRootView == null) {
                    return;
                }

                ToastUtils.show(R.string.clear_success);
                adapter.setNewData(null);
                adapter.setEmptyView(mRootView.getEmptyView());
            }

            @Override
            public void onError(Throwable t) {
                // super.onError hands the failure to RxErrorHandler before the toast appears.
                super.onError(t);
                if(mRootView == null) {
                    return;
                }

                ToastUtils.show(R.string.clear_failed);
            }
        });
    }

    public void deleteComment(int position, long cid, int state) {
        // position must be the adapter row of comment cid. The row is removed only after the
        // server confirms the delete, so a failed delete leaves the list unchanged.
        mModel.deleteComment(cid, state).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<Object>>(errorHandler) {
            @Override
            public void onNext(BaseResponse<Object> response) {
                if(mRootView == null) {
                    return;
                }

                ToastUtils.show(R.string.delete_success);
                adapter.remove(position);
                // Example: deleting the only remaining row, at position 0, leaves an empty list,
                // so the empty view is installed.
                if (adapter.getData().isEmpty()) {
                    adapter.setEmptyView(mRootView.getEmptyView());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if(mRootView == null) {
                    return;
                }

                ToastUtils.show(R.string.delete_failed);
            }
        });
    }

    public void loadComments(final boolean refresh) {
        if (refresh) {
            page = 1;
        }

        // The first subscribeOn runs the model call on io. The second comes after doOnSubscribe,
        // so that callback, and with it showLoading, runs on the main thread.
        mModel.getComments(MinePrefs.getUid(), page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingIfNeeded(refresh, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<CommentAndReplyBean>>(errorHandler) {
                    @Override
                    public void onNext(List<CommentAndReplyBean> list) {
                        if(mRootView == null) {
                            return;
                        }

                        // Example: a refresh returning 20 items moves page from 1 to 2 and enables
                        // load-more. A following load-more returning 7 items appends them, moves
                        // page to 3 and ends paging.
                        page++;
                        // A null list is treated as an empty page.
                        int size = list == null ? 0 : list.size();
                        if (refresh) {
                            mRootView.hideLoading();
                            if (size > 0) {
                                adapter.setNewData(list);
                            } else {
                                // Stale rows from an earlier load are cleared before the empty
                                // view is set, so a refresh that returns nothing does not leave
                                // old comments on screen.
                                if(!adapter.getData().isEmpty()) {
                                    adapter.getData().clear();
                                    adapter.notifyDataSetChanged();
                                }
                                adapter.setEmptyView(mRootView.getEmptyView());
                            }
                            // A page of 20 or more items means more may follow; a smaller page
                            // turns load-more off.
                            adapter.setEnableLoadMore(size >= 20);
                        } else {
                            if (size > 0) {
                                adapter.addData(list);
                            }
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
                        if(mRootView == null) {
                            return;
                        }

                        // page is not advanced on failure, so a retried load-more asks for the
                        // same page again.
                        if (refresh) {
                            mRootView.hideLoading();
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }
}
