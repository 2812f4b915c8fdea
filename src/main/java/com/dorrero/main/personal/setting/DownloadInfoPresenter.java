/*
 * Fetches and confirms this device's download record through DownloadInfoApi, keyed by
 * NetworkHelper.getDeviceId(), and turns the replies into DownloadInfoView calls. Both requests
 * are bound to the activity's DESTROY event, so a reply that arrives after the screen is destroyed
 * reaches no callback.
 */
package com.dorrero.main.personal.setting;

import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.date.NetworkHelper;

import app.download.DownloadInfoApi;
import app.download.DownloadInfoView;

import mvp.base2.BasePresenter2;
import mvp.base2.MvpPresenter;

public class DownloadInfoPresenter extends BasePresenter2<DownloadInfoView> implements MvpPresenter<DownloadInfoView> {
    private BaseActivity activity;

    public DownloadInfoPresenter(BaseActivity act) {
        this.activity = act;
    }


    /**
     * Sends the confirmation. On success the view marks the button confirmed. On error the base
     * observer's handling runs before showEmpty, which DownloadInfoActivity leaves empty.
     */
    public void confirmDownloadInfo() {
        RetrofitFactory.createService(DownloadInfoApi.class)
                .confirmDownload(NetworkHelper.getDeviceId())
                .compose(new RemoteTransformer<>(null))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ToastObserver<DownloadInfoApiBean>(null) {
                    @Override
                    public void onSuccess(DownloadInfoApiBean bean) {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showEmpty();
                    }
                });

    }

    public void loadDownloadInfo() {
        RetrofitFactory.createService(DownloadInfoApi.class)
                .fetchDownloadDetail(NetworkHelper.getDeviceId())
                .compose(new RemoteTransformer<>(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ToastObserver<DownloadInfoApiBean>(activity) {
                    @Override
                    public void onSuccess(DownloadInfoApiBean bean) {
                        // Flag 1 goes to showError, which lists the mobile number and the first
                        // download time. Flag 2 goes to showResult with false, which enables the
                        // confirm button. Any other value leaves the view unchanged.
                        if (bean.getHas_confirmed() == 1) {
                            view.showError(bean.getFirst_install_time());
                        } else if (bean.getHas_confirmed() == 2) {
                            view.showResult(false, bean.getFirst_install_time());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed fetch shows the query-failed message, which the activity writes
                        // in showLoading.
                        view.showLoading();
                    }
                });
    }
}
