/*
 * Lists the current user's apprentices page by page and sends a per-apprentice request whose
 * success hands a row position back to the view. Both requests are keyed by the uid from MinePrefs
 * and are created from MineApi. Each passes through RemoteTransformer with the activity and
 * PresenterTransformer bound to this presenter, then ends in a ToastObserver.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;

import contract.BindContract;
import app.api.MineApi;
import app.mine.MinePrefs;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;
import com.dorrero.main.model.mine.MyApprenticeBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import java.util.List;

public class ApprenticePresenter extends BasePresenter2<BindContract.MyApprenticeView>
        implements BindContract.ApprenticeContract {
    private Activity activity;

    public ApprenticePresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * page is passed to the server unchanged. The presenter keeps no paging state, so the caller
     * decides which page comes next. Failure calls onApprenticesError after the default handling.
     */
    @Override
    public void loadApprentices(int page) {
        RetrofitFactory.createService(MineApi.class)
                .queryApprentices(MinePrefs.getUid(), page)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<MyApprenticeBean>>(activity) {
                    @Override
                    public void onFailure(ErrorException t) {
                        super.onFailure(t);
                        view.onApprenticesError();
                    }

                    @Override
                    public void onSuccess(List<MyApprenticeBean> myApprenticeBeans) throws Exception {
                        view.showApprentices(myApprenticeBeans);
                    }
                });
    }

    /**
     * Sends sendWakeUpMessage from the current uid to the given uid. position is final so the
     * anonymous observer can capture it, and it is returned to onUnbind only on success. Failures
     * get only the default handling.
     */
    @Override
    public void unbindApprentice(long uid, final int position) {
        RetrofitFactory.createService(MineApi.class)
                .sendWakeUpMessage(MinePrefs.getUid(), uid)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<Object>(activity) {
                    @Override
                    public void onFailure(ErrorException t) {
                        super.onFailure(t);
                    }

                    @Override
                    public void onSuccess(Object o) throws Exception {
                        view.onUnbind(position);
                    }
                });
    }
}
