/*
 * Loads one page of the current user's sub-apprentice list and forwards either the result or a
 * failure to the view. loadApprentices sends the page number and the uid from MinePrefs to
 * MineApi.querySubApprentices. The response then runs through RemoteTransformer and
 * PresenterTransformer before the ToastObserver callbacks reach the view.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;

import app.mine.MinePrefs;
import app.api.MineApi;
import contract.BindContract;
import com.dorrero.main.model.mine.MySubApprenticeBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;

import java.util.List;

public class ApprenticeListPresenter extends BasePresenter2<BindContract.MySubApprenticeView>
        implements BindContract.ApprenticePresenter {

    private Activity activity;

    public ApprenticeListPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadApprentices(int page) {
        // The page value is sent unchanged, and this presenter keeps no paging state, so the
        // caller tracks which page comes next.
        RetrofitFactory.createService(MineApi.class).querySubApprentices(MinePrefs.getUid(), page)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<MySubApprenticeBean>>(activity) {
                    @Override
                    public void onSuccess(List<MySubApprenticeBean> data) throws Exception {
                        view.showApprentices(data);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // The base handling runs first, and then the view is told to show its
                        // error state.
                        super.onError(e);
                        view.showError();
                    }
                });
    }
}
