/*
 * Carries out OthersAct's two network calls to OthersApi: loading a member's detail and sending
 * that member a flower. Each call passes through RemoteTransformer and PresenterTransformer into a
 * ToastObserver. On success it calls showBlindInfo or showFlowerSent on the inherited view, and on
 * failure it leaves everything to ToastObserver's default handling.
 */
package com.dorrero.main.active.blind.others;

import android.app.Activity;

import com.dorrero.main.active.blind.BlindInfoBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import others.OthersApi;
import others.OthersView;

import flower.FlowerResult;

import rx.PresenterTransformer;

import mvp.base2.BasePresenter2;

public class OthersPresenter extends BasePresenter2<OthersView> {

    private Activity activity;

    public OthersPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The loaded bean replaces the view's cached profile and uid, and rebuilds the photo strip.
     */
    public void loadDetail(long uid) {
        RetrofitFactory.createService(OthersApi.class)
                .getDetail(uid)
                .compose(new RemoteTransformer<>())
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<BlindInfoBean>(activity) {
                    @Override
                    public void onSuccess(BlindInfoBean blindInfoBean) throws Exception {
                        view.showBlindInfo(blindInfoBean);
                    }

                    @Override
                    public void onFailure(ErrorException e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * Only the success callback reaches the view; the FlowerResult body is not read beyond that.
     */
    public void sendFlower(long uid) {
        RetrofitFactory.createService(OthersApi.class)
                .sendFlower(uid)
                .compose(new RemoteTransformer<>())
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<FlowerResult>(activity) {
                    @Override
                    public void onSuccess(FlowerResult flowerResult) throws Exception {
                        view.showFlowerSent();
                    }

                    @Override
                    public void onFailure(ErrorException e) {
                        // Only the default toast handling runs, so the flower icon and count stay
                        // unchanged on failure.
                        super.onFailure(e);
                    }
                });
    }
}
