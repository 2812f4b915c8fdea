/*
 * Drives a picture-captcha step: getCaptcha fetches a captcha to show, and sendVerifyCode submits
 * the phone, the typed captcha and its codeId to request a code. Both calls report to the bound
 * PicCodeView and end with the presenter through PresenterTransformer.
 */
package com.dorrero.main.login;

import android.app.Activity;

import app.api.LoginApi;
import app.login.contract.LoginContract.IPicCodePresenter;
import app.login.contract.LoginContract.PicCodeView;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;

import com.dorrero.main.model.login.HBPicCodeBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

public class PicCodePresenter extends BasePresenter2<PicCodeView> implements IPicCodePresenter {
    private Activity activity;

    public PicCodePresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void submitRegister(String phone, String verify, String codeId) {
        // On success the captcha is refreshed; on failure the base error handling runs first and
        // then the view's SMS countdown is started.
        RetrofitFactory.createService(LoginApi.class)
                .sendVerifyCode(phone, verify, codeId)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<String>(activity) {
                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        view.startSmsCountdown();
                    }

                    @Override
                    public void onSuccess(String response) {
                        view.refreshPicCode();
                    }
                });
    }

    @Override
    public void showRegisterSuccess() {
        // Fetches a new captcha. Success hands the whole HBPicCodeBean to showPicCode, while
        // failure skips the base error handling and only stops the view's countdown.
        RetrofitFactory.createService(LoginApi.class)
                .getCaptcha()
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<HBPicCodeBean>(activity) {
                    @Override
                    public void onError(ErrorException e) {
                        view.stopSmsCountdown();
                    }

                    @Override
                    public void onSuccess(HBPicCodeBean response) throws Exception {
                        view.showPicCode(response);
                    }
                });
    }
}
