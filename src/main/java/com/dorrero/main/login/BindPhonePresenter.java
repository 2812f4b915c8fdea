/*
 * Asks the server, through LoginApi.saveRegistrationId, to link the given phone to the saved user
 * id, then tells the bound BindPhoneView to go on to sending a verify code. The view field comes
 * from BasePresenter2, so attachView must have run before a response arrives.
 */
package com.dorrero.main.login;

import android.app.Activity;

import app.mine.MinePrefs;
import app.api.LoginApi;
import app.login.contract.LoginContract.BindPhoneView;
import app.login.contract.LoginContract.IBindPhonePresenter;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;

import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

public class BindPhonePresenter extends BasePresenter2<BindPhoneView> implements IBindPhonePresenter {
    private Activity activity;

    public BindPhonePresenter(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void showCodeMessage(String phone) {
        // The uid is read from MinePrefs when this runs, so a saved login must already exist; the
        // request passes through RemoteTransformer and then PresenterTransformer before the
        // observer sees it.
        RetrofitFactory.createService(LoginApi.class).saveRegistrationId(MinePrefs.getUid(), phone)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<Object>(activity) {
                    @Override
                    public void onSuccess(Object entity) throws Exception {
                        view.sendVerifyCode();
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // The base error handling runs for every code, 1005 included, before the
                        // extra step below.
                        super.onError(e);
                        // error code 1005 is treated like success
                        if (e.code == 1005) {
                            view.sendVerifyCode();
                        }
                    }
                });
    }
}
