/*
 * Sends an award submission through TaskAwardApi and, on success, only tells the view it went
 * through; the ResultNoDateBean that comes back is not read.
 */
package com.dorrero.main.mvp.award;

import app.api.TaskAwardApi;

import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.content.information.ResultNoDateBean;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import rx.PresenterTransformer;

import mvp.base2.BasePresenter2;

public class AwardSubmitPresenterImpl extends BasePresenter2<AwardContract.AwardSubmitView>
        implements AwardContract.AwardSubmitPresenter {
    private BaseActivity activity;

    public AwardSubmitPresenterImpl(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submitAward(long phoneNum, String uniqueId, int zoneId) {
        // The three arguments go to getAwardResult in the order received, whatever their local
        // names. The call passes through RemoteTransformer on the activity, then
        // PresenterTransformer on this presenter, before ToastObserver subscribes.
        RetrofitFactory.createService(TaskAwardApi.class)
                .getAwardResult(phoneNum, uniqueId, zoneId)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<ResultNoDateBean>(activity) {
                    @Override
                    public void onSuccess(ResultNoDateBean bean) throws Exception {
                        view.onSubmitSuccess();
                    }
                });
    }
}
