/*
 * Drives the income screen. It subscribes to the model's income calls on an IO thread, delivers
 * the results on the main thread, and pushes them into the view and the shared MyGoldAdapter.
 * pageIndex tracks the next records page to ask for: a full load or a refresh resets it to 1, and
 * each successful page advances it. recordsGeneration tags each records request so that a response
 * from before the latest refresh is dropped. Every subscription is bound to the view's lifecycle,
 * and each error goes to the injected RxErrorHandler before the view is told to stop loading.
 */
package com.dorrero.main.personal.income.mvp.presenter;

import com.jess.arms.integration.AppManager;

import android.app.Application;

import app.income.IncomeContract;
import com.jess.arms.http.imageloader.ImageLoader;

import com.dorrero.main.entity.personal.income.IncomeAllBean;
import com.dorrero.main.model.mine.GoldRecordBean;
import com.dorrero.main.model.mine.IncomeInfoBean;
import com.dorrero.main.personal.income.mvp.ui.adapter.MyGoldAdapter;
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
public class MyGoldPresenter extends BasePresenter<IncomeContract.IncomeApi, IncomeContract.IncomeView> {

    @Inject
    public RxErrorHandler errorHandler;
    @Inject
    public Application application;
    @Inject
    public ImageLoader imageLoader;
    @Inject
    public AppManager appManager;
    @Inject
    public MyGoldAdapter adapter;

    /**
     * Next records page to request; pages are numbered from 1.
     */
    private int pageIndex = 1;
    /**
     * Bumped on each refresh. A records response is applied only while this still matches the
     * value captured when the request was made.
     */
    private int recordsGeneration;

    @Inject
    public MyGoldPresenter(IncomeContract.IncomeApi model, IncomeContract.IncomeView rootView) {
        super(model, rootView);
    }

    /**
     * Releases the injected collaborators after the base class has torn down the view and the
     * model.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        this.adapter = null;
    }

    private void showLoadingDialog(Disposable d) throws Exception {
        if (mRootView != null) mRootView.showLoading();
    }

    private void hideLoadingDialog() throws Exception {
        if (mRootView != null) mRootView.hideLoading();
    }

    /**
     * Shows the spinner only for a pull-to-refresh, not for a load-more page.
     */
    private void showLoadingIfRefresh(boolean isRefresh, Disposable d) throws Exception {
        if (isRefresh && mRootView != null) mRootView.showLoading();
    }

    public void loadIncomeAll(int type) {
        // the records are loaded from the first page again
        pageIndex = 1;
        // The second subscribeOn moves doOnSubscribe onto the main thread, so showLoading touches
        // views there. The upstream network work still runs on the IO thread chosen by the first
        // subscribeOn.
        mModel.getIncomeAll(type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingDialog(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingDialog())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<IncomeAllBean>(errorHandler) {
                    @Override
                    public void onNext(IncomeAllBean bean) {
                        if (mRootView == null) return;
                        // Page 1 has been shown, so the next load-more asks for page 2.
                        pageIndex++;

                        mRootView.showIncomeInfo(bean.getIncomeInfoBean());

                        final List<GoldRecordBean> recordList = bean.getRecordList();
                        int size = recordList == null ? 0 : recordList.size();
                        // A non-empty page replaces the list. An empty or null page clears any old
                        // rows and shows the empty view.
                        if (size > 0) {
                            adapter.setNewData(recordList);
                        } else {
                            if (!adapter.getData().isEmpty()) {
                                adapter.getData().clear();
                                adapter.notifyDataSetChanged();
                            }
                            adapter.setEmptyView(mRootView.getRootView());
                        }
                        // a full page holds 20 records
                        adapter.setEnableLoadMore(size >= 20);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Lets the error handler report the failure before the view shows its
                        // fallback values.
                        super.onError(t);
                        if (mRootView == null) return;
                        mRootView.hideLoading2();
                    }
                });
    }

    /**
     * Refreshes only the header figures; the records list and pageIndex are left as they are.
     */
    public void loadIncomeInfo(int type) {
        mModel.getIncomeInfo(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<IncomeInfoBean>(errorHandler) {
                    @Override
                    public void onNext(IncomeInfoBean bean) {
                        if (mRootView == null) return;
                        mRootView.showIncomeInfo(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mRootView == null) return;
                        mRootView.hideLoading2();
                    }
                });
    }

    public void loadGoldRecords(boolean isRefresh, int type) {
        if (isRefresh) {
            pageIndex = 1;
            recordsGeneration++;
        }
        // Captured before the request so its callbacks can tell whether a later refresh has
        // superseded it.
        final int generation = recordsGeneration;
        mModel.getGoldRecords(type, pageIndex)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingIfRefresh(isRefresh, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<GoldRecordBean>>(errorHandler) {
                    @Override
                    public void onNext(List<GoldRecordBean> goldRecordBeans) {
                        // Ignores a stale response, e.g. a load-more for page 3 that returns after
                        // a refresh has already restarted at page 1.
                        if (mRootView == null || generation != recordsGeneration) return;
                        pageIndex++;

                        int size = goldRecordBeans == null ? 0 : goldRecordBeans.size();
                        if (isRefresh) {
                            mRootView.hideLoading();

                            if (size > 0) {
                                adapter.setNewData(goldRecordBeans);
                            } else {
                                if (!adapter.getData().isEmpty()) {
                                    adapter.getData().clear();
                                    adapter.notifyDataSetChanged();
                                }
                                adapter.setEmptyView(mRootView.getRootView());
                            }
                            adapter.setEnableLoadMore(size >= 20);
                        } else {
                            // A page of fewer than 20 records means the last page was reached, so
                            // load-more is ended. A full page allows another request.
                            if (size > 0) adapter.addData(goldRecordBeans);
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
                        // A failed refresh just stops the spinner, while a failed load-more marks
                        // the adapter's load-more as failed. pageIndex is not advanced, so the
                        // same page is asked for again.
                        if (mRootView == null || generation != recordsGeneration) return;
                        if (isRefresh) {
                            mRootView.hideLoading();
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }
}
