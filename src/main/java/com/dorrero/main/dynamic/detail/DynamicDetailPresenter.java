/*
 * Loads the detail of one dynamic post for the current user and passes either the parsed
 * DynamicBean or a failure signal to the attached detail view. The request goes through the remote
 * transformer, then the presenter transformer, and ends in a ToastObserver whose callbacks reach
 * the view through mView.
 */
package com.dorrero.main.dynamic.detail;

import android.app.Activity;

import app.api.DynamicApi;
import app.mine.MinePrefs;
import com.dorrero.main.model.dynamic.DynamicBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;
import contract.CommentContract;
import logging.Logger;

public class DynamicDetailPresenter extends BasePresenter2<CommentContract.IDynamicDetailView>
        implements CommentContract.IDynamicDetailPresenter {

    private Activity activity;

    public DynamicDetailPresenter(Activity activity) {
        this.activity = activity;
    }

    //动态详情
    @Override
    public void loadDynamicDetail(long dynamicId) {

        // The user id is read from MinePrefs when the call is built and is sent ahead of the
        // dynamic id.
        RetrofitFactory.createService(DynamicApi.class)
                .getDynamicDetail(MinePrefs.getUid(), dynamicId)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<DynamicBean>(activity) {

                    @Override
                    public void onFailure(ErrorException e) {
                        // The base failure handling runs first, then the error message is logged,
                        // and last the view is told through onDetailFailed. This is the only
                        // presenter here whose view hears of a failure.
                        super.onFailure(e);
                        Logger.print("ccc0629", e.msg);
                        mView.onDetailFailed();
                    }

                    @Override
                    public void onSuccess(DynamicBean dynamicBean) {
                        // The bean is handed to the view as received, with no checks.
                        mView.onDetailLoaded(dynamicBean);
                    }
                });
    }

}
