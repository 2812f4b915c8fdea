/*
 * Presenter for the fact-type screen that only wires dependencies: the model and view come through
 * the constructor, while the error handler, Application, ImageLoader and AppManager are injected
 * into fields after construction. onDestroy calls the base cleanup first and then drops all four
 * references.
 */
package com.dorrero.main.personal.mine.mvp.presenter;

import com.jess.arms.integration.AppManager;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import contract.FactTypeContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.http.imageloader.ImageLoader;

@ActivityScope
public class FactTypePresenter extends BasePresenter<FactTypeContract.Model, FactTypeContract.View> {

    @Inject
    public FactTypePresenter(FactTypeContract.Model model, FactTypeContract.View rootView) {
        super(model, rootView);
    }

    @Inject
    public RxErrorHandler mErrorHandler;
    @Inject
    public Application mApplication;
    @Inject
    public ImageLoader mImageLoader;
    @Inject
    public AppManager mAppManager;

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;

    }
}
