/*
 * Sends a phone, a new password and a verify code to LoginApi.resetPassword and reports to the
 * bound ResetPasswordView. It calls loadLoginConfig on success, or runs the base error handling
 * and then clearLoginState on failure. The request is tied to the presenter through
 * PresenterTransformer.
 */
package com.dorrero.main.login;

import android.app.Activity;

import app.api.LoginApi;
import app.login.contract.LoginContract.IResetPasswordPresenter;
import app.login.contract.LoginContract.ResetPasswordView;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;

import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

public class ResetPasswordPresenter extends BasePresenter2<ResetPasswordView> implements IResetPasswordPresenter {

    private Activity activity;

    public ResetPasswordPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loginWithPassword(String phone, String pwd, String verifyCode) {
        // Only resetPassword is requested here, with no login call after it. SetPasswordActivity
        // uses this when its register_logic_type extra is 2.
        RetrofitFactory.createService(LoginApi.class)
                .resetPassword(phone, pwd, verifyCode)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<Object>(activity) {
                    @Override
                    public void onSuccess(Object entity) throws Exception {
                        view.loadLoginConfig();
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        view.clearLoginState();
                    }
                });
    }
}
