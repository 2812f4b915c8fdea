/*
 * Presenter that loads another user's center info and hands it to its view. One request goes
 * through the remote transformer, then the presenter transformer, then a ToastObserver whose
 * success callback updates the view.
 */
package com.dorrero.main.otherscenter;

import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.otherscenter.OthersCenterInfo;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.DynamicTargetUserApi;
import app.dynamic.contract.DynamicContracts;

import rx.PresenterTransformer;

import mvp.base2.BasePresenter2;

public class OthersCenterPresenterImpl extends BasePresenter2<DynamicContracts.OthersCenterView> implements
        DynamicContracts.OthersCenterPresenter {

    private BaseActivity activity;

    public OthersCenterPresenterImpl(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestOthersCenter(long uid, long tuid) {
        // Each call builds a fresh service and stream. A nonzero response code becomes an error
        // that the ToastObserver handles, so showOthersCenter runs only for a successful,
        // unwrapped result.
        RetrofitFactory.createService(DynamicTargetUserApi.class)
                .getOthersCenter(uid, tuid)
                .compose(new RemoteTransformer<OthersCenterInfo>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<OthersCenterInfo>(activity) {
                    @Override
                    public void onSuccess(OthersCenterInfo othersCenterInfo) throws Exception {
                        // view is the OthersCenterView held by BasePresenter2.
                        view.showOthersCenter(othersCenterInfo);
                    }
                });
    }
}
