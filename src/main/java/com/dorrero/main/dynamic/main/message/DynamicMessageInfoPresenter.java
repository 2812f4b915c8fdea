/*
 * Runs the two model requests on behalf of the view. Each request subscribes on the io scheduler,
 * delivers on the Android main thread, is tied to the view's lifecycle and sends failures to
 * RxErrorHandler. Only successful results reach the view, and onDestroy drops the injected helpers
 * after the base teardown.
 */
package com.dorrero.main.dynamic.main.message;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import com.jess.arms.http.imageloader.ImageLoader;

import com.dorrero.main.model.mine.DynamicMessageInfoBean;
import com.dorrero.main.net.BaseResponse;
import com.jess.arms.mvp.BasePresenter;

import com.jess.arms.utils.RxLifecycleUtils;

import app.mine.MinePrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class DynamicMessageInfoPresenter extends BasePresenter<DynamicMessageContract.Model, DynamicMessageContract.View2> {

    @Inject
    public RxErrorHandler rxErrorHandler;
    @Inject
    public AppManager appManager;
    @Inject
    public ImageLoader imageLoader;
    @Inject
    public Application application;

    @Inject
    public DynamicMessageInfoPresenter(final DynamicMessageContract.Model model, final DynamicMessageContract.View2 providerView) {
        super(model, providerView);
    }

    public void requestMessageInfo() {
        // subscribeOn puts the network call on io, and observeOn moves onNext to the main thread
        // where the view may be touched. bindToLifecycle ties the stream to the view's lifecycle.
        mModel.getMessageInfo(MinePrefs.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<DynamicMessageInfoBean>(rxErrorHandler) {
            @Override
            public void onNext(final DynamicMessageInfoBean bean) {
                // The view can be detached by the time the response arrives, so it is checked for
                // null first.
                if (mRootView != null) {
                    mRootView.showMessageInfo(bean);
                }
            }
        });
    }

    public void updateMessageStatus(final int status) {
        // The response body is ignored, and any successful reply echoes back the status that was
        // requested.
        mModel.setMessageStatus(MinePrefs.getUid(), status).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<Object>>(rxErrorHandler) {
            @Override
            public void onNext(final BaseResponse<Object> v) {
                if (mRootView != null) {
                    mRootView.onMessageStatusChanged(status);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, and then the four injected references are cleared, so any
        // later read of these fields sees null.
        super.onDestroy();
        rxErrorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }
}
