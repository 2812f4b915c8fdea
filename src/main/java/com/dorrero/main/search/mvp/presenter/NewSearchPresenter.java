/*
 * Fetches search results and hot search keys for the search view. Each method takes an Observable
 * from the model, runs it on the io scheduler, delivers it on the Android main thread and binds it
 * to the view's lifecycle. The `data` of each response goes to the view, and errors go to the
 * injected RxErrorHandler through its subscriber. onDestroy calls super first and then drops the
 * injected collaborators.
 */
package com.dorrero.main.search.mvp.presenter;

import android.app.Application;

import com.dorrero.main.model.content.ContentItemBean;
import com.dorrero.main.net.BaseResponse;
import com.dorrero.main.search.NewSearchKeyApiBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import app.search.contract.SearchContract;

import com.jess.arms.http.imageloader.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import com.jess.arms.utils.RxLifecycleUtils;

import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class NewSearchPresenter extends
        BasePresenter<SearchContract.SearchModel, SearchContract.SearchView> {

    /**
     * Passed to every ErrorHandleSubscriber, so a failed request goes to this handler and onNext
     * is never called for it.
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
    public NewSearchPresenter(
            SearchContract.SearchModel model,
            SearchContract.SearchView rootView) {
        super(model, rootView);
    }

    /**
     * The keyword and tab type go to the model unchanged, and the response's data list, which may
     * be null, goes straight to showContent.
     */
    public void searchContent(String keyword, int tabType) {
        Observable<BaseResponse<List<ContentItemBean>>> observable = mModel.search(keyword, tabType);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<ContentItemBean>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<ContentItemBean>> listBaseResponse) {
                        // The view reference can be cleared while a request is in flight, so
                        // delivery is skipped in that case.
                        if (mRootView != null) {
                            mRootView.showContent(listBaseResponse.data);
                        }

                    }
                });
    }

    /**
     * Uses the same pipeline as searchContent, but loads hot search keys and delivers them to
     * showSearchKeys.
     */
    public void loadSearchKeys() {
        Observable<BaseResponse<List<NewSearchKeyApiBean>>> observable = mModel.getSearchKeys();

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<NewSearchKeyApiBean>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<NewSearchKeyApiBean>> listBaseResponse) {
                        if (mRootView != null) {
                            mRootView.showSearchKeys(listBaseResponse.data);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first, and then the injected references are released with
        // the presenter.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
