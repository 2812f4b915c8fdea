/*
 * Reports one install record to the server by unpacking an AppInstallRecordBean into seven
 * separate request arguments: device code, OS, platform, brand, operator, territory and network,
 * in that order. The request passes through RemoteTransformer with the activity and then
 * PresenterTransformer bound to this presenter. Success notifies the view with onInstallRecorded;
 * failure produces neither the default handling nor a view callback.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;

import contract.BindContract;
import app.api.MineApi;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;
import com.dorrero.main.model.mine.AppInstallRecordBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

public class AppInstallRecordPresenter extends BasePresenter2<BindContract.AppInstallRecordView>
        implements BindContract.AppInstallRecordContract {

    private Activity activity;

    public AppInstallRecordPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * All seven values are passed by position, so this order must match the parameters of
     * MineApi.recordInstall. A null appInstallRecordBean throws NullPointerException before any
     * request is built.
     */
    @Override
    public void recordInstall(AppInstallRecordBean appInstallRecordBean) {
        RetrofitFactory.createService(MineApi.class)
                .recordInstall(appInstallRecordBean.getDeviceCode(),
                        appInstallRecordBean.getOs(),
                        appInstallRecordBean.getPlatform(),
                        appInstallRecordBean.getBrand(),
                        appInstallRecordBean.getOperator(),
                        appInstallRecordBean.getTerritory(),
                        appInstallRecordBean.getNetwork())
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<Object>(activity) {
                    @Override
                    public void onSuccess(Object o) throws Exception {
                        view.onInstallRecorded();
                    }

                    @Override
                    public void onFailure(ErrorException t) {
                        // Failures are ignored without a toast.
                    }
                });
    }
}
