/*
 * Loads and deletes posts for the user id from MinePrefs and writes the results straight into the
 * injected adapter. Each request runs on the io scheduler, delivers on the main thread, is tied to
 * the view's lifecycle, and reports errors through an ErrorHandleSubscriber. requestDynamicList
 * pages with a counter that a refresh resets. deleteDynamic removes one row or, when no row index
 * is known, reloads the whole list.
 */
package com.dorrero.main.dynamic.mine;

import android.app.Application;

import com.dorrero.main.dynamic.entity.DynamicSubBean;
import com.dorrero.main.model.eventbus.DynamicDelEvent;
import com.dorrero.main.net.BaseResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import com.jess.arms.http.imageloader.ImageLoader;

import com.jess.arms.integration.AppManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.greenrobot.eventbus.EventBus;

import app.mine.MinePrefs;

import com.jess.arms.utils.RxLifecycleUtils;

@ActivityScope
public class DynamicMinePresenter extends BasePresenter<DynamicMineContract.DynamicMineContractModel, DynamicMineContract.DynamicMineContractView> {

    @Inject
    public RxErrorHandler errorHandler;
    @Inject
    public Application application;
    @Inject
    public ImageLoader imageLoader;
    @Inject
    public AppManager appManager;
    /**
     * This is the instance the activity displays, since both come from one scoped provider.
     */
    @Inject
    public DynamicMineAdapter adapter;

    @Inject
    public DynamicMinePresenter(DynamicMineContract.DynamicMineContractModel model, DynamicMineContract.DynamicMineContractView rootView) {
        super(model, rootView);
    }

    /**
     * Holds the next page to fetch. It starts at 1, a refresh resets it, and each successful page
     * raises it. A refresh loads page 1 and leaves 2; the first load-more then fetches 2 and
     * leaves 3.
     */
    private int page = 1;

    public void deleteDynamic(long dynamicId, int position) {
        long nUserIdTo = MinePrefs.getUid();
        mModel.deleteDynamic(nUserIdTo, dynamicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // Skips every update once the view is detached.
                        if (mRootView == null) return;
                        // A position of -1 means the request came from an event with no row index,
                        // so the list is reloaded. Otherwise a type-1 event informs other
                        // subscribers, and the row is removed if that index still exists.
                        if (position == -1) {
                            requestDynamicList(true);
                        } else {
                            EventBus.getDefault().post(new DynamicDelEvent(dynamicId, 1));
                            if (position < adapter.getData().size()) adapter.remove(position);
                        }
                    }
                });
    }

    public void requestDynamicList(boolean pullToRefresh) {
        if (pullToRefresh) page = 1;
        long nUserIdTo = MinePrefs.getUid();
        mModel.getDynamicList(nUserIdTo, page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // The later subscribeOn(mainThread) runs this callback on the main thread, so
                    // showLoading can touch views. The earlier subscribeOn(io) still decides where
                    // the network call runs.
                    if (pullToRefresh && mRootView != null) mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<DynamicSubBean>>(errorHandler) {
                    @Override
                    public void onNext(List<DynamicSubBean> revalDynamicList) {

                        if (mRootView == null) return;

                        // A null list counts as empty.
                        int size = revalDynamicList == null ? 0 : revalDynamicList.size();


                        // The page advances even when the response is empty.
                        page++;
                        if (pullToRefresh) {
                            mRootView.hideLoading();

                            // An empty refresh clears any old rows and shows the shared empty
                            // view.
                            if (size > 0) {
                                adapter.setNewData(revalDynamicList);
                            } else {
                                if (!adapter.getData().isEmpty()) {
                                    adapter.getData().clear();
                                    adapter.notifyDataSetChanged();
                                }
                                adapter.setEmptyView(mRootView.getEmptyView());
                            }

                            // Twenty items count as a full page. 20 or more turns load-more on,
                            // and fewer turns it off, so 7 items means no further page is
                            // requested.
                            adapter.setEnableLoadMore(size >= 20);
                        } else {
                            if (size > 0) {
                                adapter.addData(revalDynamicList);
                            }
                            // A short page ends paging with loadMoreEnd; a full page lets
                            // load-more fire again.
                            if (size < 20) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {

                        // The error handler reports the error before the UI is reset.
                        super.onError(t);

                        if (mRootView == null) return;

                        // A failed refresh stops the spinner, and a failed load-more marks the
                        // footer as failed. The page counter is not changed on error, so a retry
                        // fetches the same page.
                        if (pullToRefresh) {
                            mRootView.hideLoading();
                        } else {
                            adapter.loadMoreFail();
                        }


                    }
                });
    }

    @Override
    public void onDestroy() {
        // After the base class cleanup, drops the references to the injected objects.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        this.adapter = null;
    }
}
