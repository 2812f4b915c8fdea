/*
 * Runs two checks against LoginApi and reports each to the bound VerifyCodeView: whether a phone
 * number passes checkRegistered, and whether an invitation code passes checkInvitationCode. The
 * phone check ends with the presenter through PresenterTransformer. The invitation check is tied
 * to the activity's DESTROY event, which needs a BaseActivity.
 */
package com.dorrero.main.login;

import android.app.Activity;

import app.api.LoginApi;
import app.login.contract.LoginContract.IVerifyCodePresenter;
import app.login.contract.LoginContract.VerifyCodeView;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;

import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class VerifyCodePresenter extends BasePresenter2<VerifyCodeView> implements IVerifyCodePresenter {
    private Activity activity;

    public VerifyCodePresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showAgreementState(String phoneNo, boolean isCheck) {
        RetrofitFactory.createService(LoginApi.class)
                .checkRegistered(phoneNo)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<Object>(activity) {

                    @Override
                    public void onSuccess(Object entity) throws Exception {
                        // isCheck comes back unchanged, so on either outcome the view receives the
                        // caller's own flag.
                        view.onAgreementChanged(isCheck);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // When isCheck is true the base error handling is skipped and the failure
                        // reaches only setAgreementChecked; when it is false that handling runs
                        // first.
                        if (!isCheck) {
                            super.onError(e);
                        }
                        view.setAgreementChecked(isCheck);
                    }
                });
    }

    @Override
    public void showPolicyError(String invitationCode) {
        RetrofitFactory.createService(LoginApi.class)
                .checkInvitationCode(invitationCode)
                .compose(new RemoteTransformer<>(activity))
                .compose(((BaseActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ToastObserver<Object>(activity) {
                    @Override
                    public void onSuccess(Object response) throws Exception {
                        // A successful invitation-code check calls onAgreementRejected; a failed
                        // one runs the base error handling and then calls onAgreementAccepted.
                        view.onAgreementRejected();
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        view.onAgreementAccepted();
                    }
                });
    }
}
