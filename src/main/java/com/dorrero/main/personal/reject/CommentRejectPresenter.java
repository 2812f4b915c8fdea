/*
 * Turns a resubmit request into a network call and reports back to the view. submitReject() adds
 * the stored user id, runs the model call on the IO scheduler, delivers on the main thread and
 * tells the view on success; onDestroy() drops the injected helpers.
 */
package com.dorrero.main.personal.reject;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import com.jess.arms.http.imageloader.ImageLoader;
import app.mine.MinePrefs;
import com.jess.arms.utils.RxLifecycleUtils;

import com.dorrero.main.net.BaseResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 评论被退回
 *
 */
@ActivityScope
public class CommentRejectPresenter extends BasePresenter<CommentRejectContract.Model, CommentRejectContract.View2> {

    @Inject
    public CommentRejectPresenter(CommentRejectContract.Model model, CommentRejectContract.View2 rootView) {
        super(model, rootView);
    }

    @Inject
    public RxErrorHandler errorHandler;
    @Inject
    public Application application;
    @Inject
    public ImageLoader imageLoader;
    @Inject
    public AppManager appManager;

    public void submitReject(long id, int type, String content) {
        // type is forwarded as the model's consultSource argument, and the call is bound to the
        // view's lifecycle so it stops delivering once that lifecycle ends.
        mModel.rejectComment(MinePrefs.getUid(), id, type, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // Any emitted response counts as success, since its content is not read;
                        // errors skip onNext and go to the RxErrorHandler instead.
                        if (mRootView != null) {
                            mRootView.onRejectSuccess();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
