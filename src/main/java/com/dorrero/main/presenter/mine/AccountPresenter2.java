/*
 * Fetches the current user's account data and hands it to the attached view. loadAccount builds a
 * MineApi call with the uid read from MinePrefs and passes it through RemoteTransformer and
 * PresenterTransformer. On success it calls view.showAccount, which uses view with no null check,
 * so a view must be attached when the response arrives.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;

import app.mine.MinePrefs;
import app.api.MineApi;
import contract.BindContract;
import com.dorrero.main.model.mine.QueryAccountBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;

public class AccountPresenter2 extends BasePresenter2<BindContract.WithdrawView>
        implements BindContract.AccountPresenter {

    private Activity activity;

    public AccountPresenter2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadAccount() {
        RetrofitFactory.createService(MineApi.class).queryAccounts(MinePrefs.getUid())
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<QueryAccountBean>(activity) {
                    @Override
                    public void onError(ErrorException e) {
                        // Errors get only the base ToastObserver handling, so the view is never
                        // told that the load failed.
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(QueryAccountBean data) throws Exception {
                        view.showAccount(data);
                    }
                });
    }
}
