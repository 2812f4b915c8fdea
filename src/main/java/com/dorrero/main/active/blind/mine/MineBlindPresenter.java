/*
 * Fetches the current user's own blind-date profile through getMyBlind. After the
 * RemoteTransformer and PresenterTransformer steps, the resulting BlindInfoBean goes to the view's
 * showBlindInfo.
 */
package com.dorrero.main.active.blind.mine;

import android.app.Activity;

import app.blind.BlindApi;
import app.blind.BlindInfoView;
import com.dorrero.main.active.blind.BlindInfoBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import rx.PresenterTransformer;

import mvp.base2.BasePresenter2;

public class MineBlindPresenter extends BasePresenter2<BlindInfoView> {

    /**
     * Serves only as the context passed to the ToastObserver.
     */
    private Activity activity;

    public MineBlindPresenter(Activity activity) {
        this.activity = activity;
    }

    public void loadBlindInfo() {
        RetrofitFactory.createService(BlindApi.class)
                .getMyBlind()
                .compose(new RemoteTransformer<>())
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<BlindInfoBean>(activity) {
                    @Override
                    public void onSuccess(BlindInfoBean blindInfoBean) throws Exception {
                        view.showBlindInfo(blindInfoBean);
                    }

                    // This only defers to ToastObserver's handling, so the view is not told about
                    // the failure.
                    @Override
                    public void onFailure(ErrorException e) {
                        super.onFailure(e);
                    }
                });
    }
}
