/*
 * Loads inner ads through the model off the main thread and shows only the first one on the view.
 * The error handler, application, image loader and app manager arrive by field injection and are
 * dropped in onDestroy.
 */
package com.dorrero.main.mvp.ad.arms;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import com.jess.arms.http.imageloader.ImageLoader;

import com.dorrero.main.model.ad.AdInnerBean;
import com.jess.arms.mvp.BasePresenter;

import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class AdInnerPresenter extends BasePresenter<AdInnerContract.Model, AdInnerContract.View2> {
    @Inject
    public RxErrorHandler rxErrorHandler;
    @Inject
    public Application application;
    @Inject
    public ImageLoader imageLoader;
    @Inject
    public AppManager appManager;

    @Inject
    public AdInnerPresenter(AdInnerContract.Model model, AdInnerContract.View2 rootView) {
        super(model, rootView);
    }

    public void loadAd(int type, String adType) {
        // Network work runs on the io scheduler while results return on the main thread for the
        // view. The lifecycle binding ends the subscription with the view, and failures go to
        // rxErrorHandler through ErrorHandleSubscriber.
        mModel.loadAds(type, adType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<AdInnerBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(List<AdInnerBean> adInnerBeans) {
                        // An empty list shows nothing; for a list of three ads, only element 0 is
                        // passed to showAd.
                        if (mRootView != null && !adInnerBeans.isEmpty()) {
                            mRootView.showAd(adInnerBeans.get(0));
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxErrorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }
}
