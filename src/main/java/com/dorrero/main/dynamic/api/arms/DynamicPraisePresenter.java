/*
 * Runs a praise request for a list item and reports success back to the view. praise sends the
 * item id, the stored user id and the type through the model, runs the request on an io thread and
 * delivers on the main thread. The subscription is tied to the view's lifecycle, and errors go to
 * the injected RxErrorHandler.
 */
package com.dorrero.main.dynamic.api.arms;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import com.jess.arms.http.imageloader.ImageLoader;
import app.mine.MinePrefs;

import com.dorrero.main.net.BaseResponse;
import com.jess.arms.mvp.BasePresenter;

import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class DynamicPraisePresenter extends BasePresenter<DynamicPraiseContract.DynamicPraiseModelContract,
        DynamicPraiseContract.DynamicPraiseViewContract> {

    @Inject
    public RxErrorHandler errorHandler;
    @Inject
    public Application application;
    @Inject
    public ImageLoader imageLoader;
    @Inject
    public AppManager appManager;

    @Inject
    public DynamicPraisePresenter(DynamicPraiseContract.DynamicPraiseModelContract model,
                                  DynamicPraiseContract.DynamicPraiseViewContract view) {
        super(model, view);
    }

    public void praise(final int position, long id, int type) {
        // type goes out as the operate value and comes back unchanged to onPraised along with
        // position, so the view knows which row and which action succeeded.
        mModel.praise(id, MinePrefs.getUid(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // The response body is ignored, and the callback is skipped when mRootView
                        // is null.
                        if (mRootView != null) {
                            mRootView.onPraised(position, type);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected helpers are cleared only after the base teardown has run.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
