/*
 * Asks the server through MineApi.getVersion for version information for the given version number
 * and passes the reply to the view's showVersion.
 */
package com.dorrero.main.presenter.mine;

import contract.BindContract;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.mine.VersionInfoBean;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import app.api.MineApi;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;

public class VersionPresenter extends BasePresenter2<BindContract.VersionCallback>
        implements BindContract.VersionContract {
    private BaseActivity activity;

    public VersionPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * version is sent unchanged. No failure method is overridden, so errors get only
     * ToastObserver's own handling and the view is never told that the check failed.
     */
    @Override
    public void checkVersion(int version) {
        RetrofitFactory.createService(MineApi.class)
                .getVersion(version)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<VersionInfoBean>(activity) {
                    @Override
                    public void onSuccess(VersionInfoBean versionInfoBean) throws Exception {
                        view.showVersion(versionInfoBean);
                    }
                });
    }
}
