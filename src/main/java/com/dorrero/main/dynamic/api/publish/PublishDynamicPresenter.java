/*
 * Runs a publish. The model's request stream is subscribed on the IO scheduler, observed on the
 * Android main thread, bound to the view's lifecycle, and reported back to the view as success or
 * error. The user id and channel are filled in here, so callers pass only the content. The last
 * subscription is kept so cancelRequest can dispose it, and onDestroy drops the injected helpers.
 */
package com.dorrero.main.dynamic.api.publish;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import com.jess.arms.http.imageloader.ImageLoader;

import app.mine.MinePrefs;

import com.dorrero.main.app.AppConfig;
import com.dorrero.main.model.dynamic.IllustrationsBean;
import com.dorrero.main.model.dynamic.VideoFileBean;
import com.dorrero.main.net.BaseResponse;
import com.jess.arms.mvp.BasePresenter;

import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class PublishDynamicPresenter extends BasePresenter<PublishDynamicContract.Model, PublishDynamicContract.View2> {
    @Inject
    public RxErrorHandler errorHandler;
    @Inject
    public Application application;
    @Inject
    public ImageLoader imageLoader;
    @Inject
    public AppManager appManager;
    private Disposable disposable;

    @Inject
    public PublishDynamicPresenter(PublishDynamicContract.Model model, PublishDynamicContract.View2 view) {
        super(model, view);
    }

    /**
     * Only the most recent publish can be cancelled, since each subscription overwrites the field;
     * before any publish this does nothing.
     */
    public void cancelRequest() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void publishDynamic(List<IllustrationsBean> list,VideoFileBean videoFileBean, String txt, int type, String topic,String location,String video_id) {
        mModel.publish(list,videoFileBean,txt, MinePrefs.getUid(), type, AppConfig.getChannel(), topic,location,video_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<Object> value) {
                        // The view may already be detached when the response arrives, so each
                        // callback checks it before use.
                        if (mRootView != null) {
                            mRootView.showPublishSuccess();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The injected error handler sees the error first, then the view is told
                        // the publish failed.
                        super.onError(e);
                        if (mRootView != null) {
                            mRootView.showPublishError();
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposable = d;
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
