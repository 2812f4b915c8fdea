/*
 * Loads one DynamicSubBean for the signed-in uid and a dynamic id, then hands it to the view,
 * showing a loading state while the request runs. Model and view arrive through the constructor.
 * The error handler and the other app services are filled into fields afterwards and released in
 * onDestroy.
 */
package com.dorrero.main.dynamic.reject;

import android.app.Application;

import com.dorrero.main.dynamic.entity.DynamicSubBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import com.jess.arms.http.imageloader.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import app.mine.MinePrefs;

import com.jess.arms.utils.RxLifecycleUtils;

@ActivityScope
public class DynamicDetailRejectPresenter extends BasePresenter<DynamicDetailRejectContract.Model, DynamicDetailRejectContract.View2> {

    /**
     * Filled in only after construction, so it is still null inside the constructor; it is used to
     * build the subscriber in loadSubDynamic.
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
    public DynamicDetailRejectPresenter(DynamicDetailRejectContract.Model model, DynamicDetailRejectContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * Takes the Disposable only so it fits doOnSubscribe's Consumer, whose accept method may throw
     * Exception.
     */
    private void showLoading2(Disposable disposable) throws Exception {
        if (mRootView != null) {
            mRootView.showLoading();
        }
    }

    private void hideLoading() throws Exception {
        if (mRootView != null) {
            mRootView.hideLoading();
        }
    }

    public void loadSubDynamic(long dynamicId) {
        // The first subscribeOn decides where the fetch runs (io). The later
        // subscribeOn(mainThread) only moves doOnSubscribe, so showLoading runs on the main
        // thread. observeOn delivers the result to the main thread. doFinally hides loading after
        // success, error or disposal. The lifecycle binding disposes the request together with the
        // view, and errors go to errorHandler.
        mModel.fetchSubBeans(MinePrefs.getUid(), dynamicId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading2(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<DynamicSubBean>(errorHandler) {
                    @Override
                    public void onNext(DynamicSubBean subBean) {
                        if (mRootView != null) {
                            mRootView.showSubBeans(subBean);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // super runs first, then the injected app services are dropped so the destroyed presenter
        // no longer references them.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
