/*
 * Loads a live item's detail by id and hands it to the attached view. loadDetail builds the
 * LiveDetailApi service, unwraps the remote response with RemoteTransformer, ties the stream to
 * this presenter with PresenterTransformer and, on success, calls view.onDetailLoaded; errors get
 * only ToastObserver's default handling.
 */
package com.dorrero.main.content.live.main;

import android.app.Activity;

import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import rx.PresenterTransformer;
import livedetail.LiveDetailApi;
import livedetail.LiveDetailContract;
import mvp.base2.BasePresenter2;

public class LiveDetailPresenter extends BasePresenter2<LiveDetailContract.View> implements LiveDetailContract.Presenter {
    private Activity activity;
    private final String TAG = "LiveDetailPresenter";

    /**
     * The activity is passed to ToastObserver as its context; view is the field inherited from
     * BasePresenter2, so attachView must have run before onData fires.
     */
    public LiveDetailPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadDetail(int id) {
        RetrofitFactory.createService(LiveDetailApi.class)
                .getLiveDetail(id)
                .compose(new RemoteTransformer<>())
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<LiveDetailApiBean>(activity) {
                    @Override
                    public void onData(LiveDetailApiBean data) throws Exception {
                        view.onDetailLoaded(data);
                    }

                    @Override
                    public void handleError(ErrorException ex) {
                        super.handleError(ex);
                    }
                });
    }
}
