/*
 * Loads four independent pieces of data, each with one request and one view method: top set and
 * app settings from MineApi, active info from ActiveApi, and compete stage from DynamicApi. Every
 * chain ends in PresenterTransformer bound to this presenter, and all but loadActiveInfo pass the
 * activity to RemoteTransformer. No call reads another's result or any shared state, so they can
 * run in any order. Only loadTopSet reports a failure to the view, and only for a connection
 * error.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;

import contract.BindContract;
import app.api.DynamicApi;
import app.api.MineApi;
import active.ActiveApi;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;
import com.dorrero.main.active.web.ActiveResponceBean;
import com.dorrero.main.dynamic.main.compete.DynamicCompeteBean;
import com.dorrero.main.model.mine.AppSettingsBean;
import com.dorrero.main.model.mine.AppTopSetBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import java.net.ConnectException;

public class SettingsPresenter extends BasePresenter2<BindContract.SettingsView>
        implements BindContract.SettingsContract {
    private Activity activity;

    public SettingsPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Success passes the AppTopSetBean to showTopSet.
     */
    @Override
    public void loadTopSet() {
        RetrofitFactory.createService(MineApi.class)
                .getAppTopSet()
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<AppTopSetBean>(activity) {
                    @Override
                    public void onFailure(ErrorException t) {
                        super.onFailure(t);
                        // The view is told only when the cause is a ConnectException, meaning a
                        // connection to the server could not be made. A failure with any other
                        // cause, or with no cause, gets only the default handling from
                        // super.onFailure.
                        if (t.getCause() instanceof ConnectException) {
                            view.showTopSetError(t);
                        }
                    }

                    @Override
                    public void onSuccess(AppTopSetBean topSetBean) throws Exception {
                        view.showTopSet(topSetBean);
                    }
                });
    }

    /**
     * getActiveInfo receives a fixed string argument. Unlike the other three calls,
     * RemoteTransformer is built here without the activity, although the observer still receives
     * it. Failures get only the default handling.
     */
    @Override
    public void loadActiveInfo() {
        RetrofitFactory.createService(ActiveApi.class)
                .getActiveInfo("owd")
                .compose(new RemoteTransformer<>())
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<ActiveResponceBean>(activity) {
                    @Override
                    public void onFailure(ErrorException t) {
                        super.onFailure(t);
                    }

                    @Override
                    public void onSuccess(ActiveResponceBean activeResponceBean) throws Exception {
                        view.showActive(activeResponceBean);
                    }
                });
    }


    /**
     * Compete stage comes from DynamicApi and goes to showCompete. A failure gets only the default
     * handling and no view callback.
     */
    @Override
    public void loadCompeteInfo() {
        RetrofitFactory.createService(DynamicApi.class)
                .getCompeteStage()
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<DynamicCompeteBean>(activity) {
                    @Override
                    public void onFailure(ErrorException t) {
                        super.onFailure(t);
                    }

                    @Override
                    public void onSuccess(DynamicCompeteBean competeBean) throws Exception {
                        view.showCompete(competeBean);
                    }
                });
    }

    /**
     * App settings go to showSettings. As with every call here except loadTopSet, a failure leaves
     * the view without a callback.
     */
    @Override
    public void loadSettings() {
        RetrofitFactory.createService(MineApi.class)
                .getAppSettings()
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<AppSettingsBean>(activity) {

                    @Override
                    public void onFailure(ErrorException t) {
                        super.onFailure(t);
                    }

                    @Override
                    public void onSuccess(AppSettingsBean settingsBean) throws Exception {
                        view.showSettings(settingsBean);
                    }
                });
    }
}
