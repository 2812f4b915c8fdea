/*
 * Requests the event process list for the fixed project tag "XQJ" and passes the result to the
 * attached BlindProcView. RemoteTransformer unwraps the remote response, and PresenterTransformer
 * ties the stream to this presenter. ToastObserver routes the outcome to onSuccess or onFailure,
 * which call showProcList or showLoadFailed.
 */
package com.dorrero.main.active.blind.time;

import android.app.Activity;

import app.blind.BlindApi;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import mvp.base2.BasePresenter2;
import blind.BlindProcView;
import rx.PresenterTransformer;

import java.util.List;

public class BlindProcPresenter extends BasePresenter2<BlindProcView> {

    /**
     * Kept only to hand to ToastObserver when a request is made.
     */
    private Activity activity;

    public BlindProcPresenter(Activity activity) {
        this.activity = activity;
    }

    public void loadProcList() {
        String projectTag = "XQJ";
        RetrofitFactory.createService(BlindApi.class).getProcList(projectTag)
                .compose(new RemoteTransformer<>())
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<BlindProcBean>>(activity) {

                    @Override
                    public void onFailure(ErrorException ex) {
                        // Calls super first to keep ToastObserver's own failure handling, then
                        // tells the view so it can show its failed state.
                        super.onFailure(ex);
                        view.showLoadFailed();
                    }

                    @Override
                    public void onSuccess(List<BlindProcBean> data) throws Exception {
                        // The list goes to the view unchanged, with no sorting or filtering here.
                        view.showProcList(data);
                    }
                });
    }
}
