/*
 * Submits a complaint through ComplaintApi and, once the request succeeds, tells the
 * ComplaintSubmitView it was submitted; it does not load complaint types.
 */
package com.dorrero.main.mvp.complaint;

import app.api.ComplaintApi;

import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.content.information.ResultNoDateBean;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import rx.PresenterTransformer;

import mvp.base2.BasePresenter2;

import java.util.List;

public class ComplaintPresenterImpl extends BasePresenter2<ComplaintContract.ComplaintSubmitView>
        implements ComplaintContract.ComplaintPresenter {

    private BaseActivity activity;

    public ComplaintPresenterImpl(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submitComplaint(long targetId, String neteaseaccid, String targetNickName, int type, String complaintReason) {
        // All five arguments are forwarded unchanged and in order to complain, with no check here
        // for empty or null values. The reply is routed through RemoteTransformer and then
        // PresenterTransformer.
        RetrofitFactory.createService(ComplaintApi.class)
                .complain(targetId, neteaseaccid, targetNickName, type, complaintReason)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<ResultNoDateBean>>(activity) {

                    @Override
                    public void onSuccess(List<ResultNoDateBean> resultNoDateBean) throws Exception {
                        view.onComplaintSubmitted();
                    }
                });
    }
}
