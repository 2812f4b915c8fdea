/*
 * Submits a new account through LoginApi.submitRegistration and reports the outcome to the bound
 * RegisterView. Success calls sendResetCode; failure runs the base error handling and then
 * verifyResetCode. The call ends with the presenter through PresenterTransformer.
 */
package com.dorrero.main.login;

import android.app.Activity;

import app.api.LoginApi;
import app.login.contract.LoginContract.IRegisterPresenter;
import app.login.contract.LoginContract.RegisterView;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;

import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

public class RegisterPresenter extends BasePresenter2<RegisterView> implements IRegisterPresenter {

    private Activity activity;

    public RegisterPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void submitNewPassword(String username, String phone, String pwd, String verify, String refereeId) {
        // Arguments go to submitRegistration in the order username, phone, pwd, verify, refereeId;
        // SetPasswordActivity passes its invitation code as refereeId.
        RetrofitFactory.createService(LoginApi.class)
                .submitRegistration(username, phone, pwd, verify, refereeId)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<Object>(activity) {
                    @Override
                    public void onSuccess(Object entity) throws Exception {
                        view.sendResetCode();
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        view.verifyResetCode();
                    }
                });
    }
}
