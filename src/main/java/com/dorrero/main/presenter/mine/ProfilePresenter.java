/*
 * Sends a phone number and code for the given id through MineApi.bindMobile and reports success or
 * failure to the view. The request passes through RemoteTransformer and PresenterTransformer
 * before a ToastObserver handles the reply.
 */
package com.dorrero.main.presenter.mine;

import contract.BindContract;
import app.api.MineApi;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

public class ProfilePresenter extends BasePresenter2<BindContract.ProfileView>
        implements BindContract.ProfileContract {
    private BaseActivity activity;

    public ProfilePresenter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateProfile(long id, String phone, String code) {
        RetrofitFactory.createService(MineApi.class)
                .bindMobile(id, phone, code)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<Object>(activity) {
                    // This observer overrides onError rather than onFailure, so onProfileError
                    // runs on the raw Throwable path once the inherited onError has finished.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onProfileError();
                    }

                    @Override
                    public void onSuccess(Object o) throws Exception {
                        view.onProfileUpdated();
                    }
                });
    }
}
