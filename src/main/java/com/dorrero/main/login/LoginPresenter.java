/*
 * Runs three kinds of login against LoginApi and hands each result to the bound LoginView:
 * password, phone plus verify code with device details, and third-party account. Each success goes
 * to handleLoginResult with a login type, and each failure goes to requestSmsCode with the server
 * message. The password login is tied to the presenter through PresenterTransformer, while the
 * other two are tied to the activity's DESTROY event.
 */
package com.dorrero.main.login;

import android.app.Activity;

import app.api.LoginApi;
import app.login.contract.LoginContract.ILoginPresenter;
import app.login.contract.LoginContract.LoginView;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;

import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.login.LoginBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class LoginPresenter extends BasePresenter2<LoginView> implements ILoginPresenter {
    private Activity activity;

    public LoginPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showSmsCodeSent(String username, String password) {
        // Password login; success is recorded with the fixed login type 1.
        RetrofitFactory.createService(LoginApi.class)
                .loginByPassword(username, password)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<LoginBean>(activity) {

                    @Override
                    public void onError(ErrorException e) {
                        // super.onError is not called, so the base observer's error handling is
                        // skipped and only the view hears of the failure.
                        view.requestSmsCode(e.msg);
                    }

                    @Override
                    public void onSuccess(LoginBean response) {
                        view.handleLoginResult(response, 1);
                    }
                });
    }

    @Override
    public void showRegisterInfo(String phone, String verifyCode, long registrationId, String devicePlatform, String deviceModel) {
        // The cast to BaseActivity throws ClassCastException if the constructor was given any
        // other Activity; bindUntilEvent ends the request when that activity is destroyed.
        RetrofitFactory.createService(LoginApi.class)
                .loginByVerifyCodeWithDevice(phone, verifyCode, registrationId, devicePlatform, deviceModel)
                .compose(new RemoteTransformer<>(activity))
                .compose(((BaseActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ToastObserver<LoginBean>(activity) {

                    @Override
                    public void onError(ErrorException e) {
                        // Unlike the password and third-party paths, this path runs the base error
                        // handling before passing the message on.
                        super.onError(e);
                        view.requestSmsCode(e.msg);
                    }

                    @Override
                    public void onSuccess(LoginBean response) {
                        view.handleLoginResult(response, 1);
                    }
                });
    }

    @Override
    public void showQuickLoginResult(String openId, int type, String accessToken, String refreshToken, String name) {
        RetrofitFactory
                .createService(LoginApi.class)
                .loginByThirdParty(openId, type, accessToken, refreshToken, name)
                .compose(new RemoteTransformer<LoginBean>(activity))
                .compose(((BaseActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ToastObserver<LoginBean>(activity) {

                    @Override
                    public void onError(ErrorException e) {
                        view.requestSmsCode(e.msg);
                    }

                    @Override
                    public void onSuccess(LoginBean response) {
                        // The caller's type is passed through unchanged, so the saved login type
                        // reflects the third-party kind rather than the fixed 1 used by the other
                        // two paths.
                        view.handleLoginResult(response, type);
                    }
                });
    }
}
