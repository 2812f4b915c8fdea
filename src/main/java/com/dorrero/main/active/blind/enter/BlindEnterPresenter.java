/*
 * Sends a filled-in BlindInfoBean to the server through SignApi.signIn and reports the result to
 * the attached SignView. The call is passed through RemoteTransformer and then through
 * PresenterTransformer bound to this presenter, and only then subscribed by a ToastObserver. On
 * failure the observer's base error handling runs before the view's loading indicator is hidden;
 * on success the view is told to show sign success.
 */
package com.dorrero.main.active.blind.enter;

import android.app.Activity;

import com.dorrero.main.active.blind.BlindInfoBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import rx.PresenterTransformer;

import flower.FlowerResult;

import mvp.base2.BasePresenter2;

import app.sign.SignApi;
import app.sign.SignView;

public class BlindEnterPresenter extends BasePresenter2<SignView> {
    /**
     * The activity is kept only to serve as the ToastObserver's context.
     */
    private Activity activity;

    public BlindEnterPresenter(Activity activity) {
        this.activity = activity;
    }

    public void submitBlindInfo(BlindInfoBean blindInfoBean) {
        RetrofitFactory
                .createService(SignApi.class)
                .signIn(blindInfoBean)
                .compose(new RemoteTransformer<>())
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<FlowerResult>(activity) {

                    @Override
                    public void onError(ErrorException exception) {
                        super.onError(exception);
                        // The base handler runs before the loading indicator is hidden.
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(FlowerResult flowerResult) throws Exception {
                        view.showSignSuccess();
                    }

                });
    }
}
