/*
 * Sends the signed-in user's uid, read from MinePrefs, as a GET query to the server's user/wakeup
 * endpoint. start() only calls reportWakeup(). The reply goes through the remote and presenter
 * transformers into an ApiObserver that overrides no hooks, so any data is ignored and a failure
 * reaches the default handling, which only logs it.
 */
package com.dorrero.main.mvp.wakeup;

import android.content.Context;

import com.dorrero.main.net.BaseResponse;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ApiObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.mine.MinePrefs;
import io.reactivex.Observable;
import mvp.base2.BasePresenter2;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.PresenterTransformer;

/**
 * Tells the server that the signed-in user is active again (after a login or a long absence).
 */
public class WakeupPresenter extends BasePresenter2<Object> {

    interface WakeupApi {
        @GET("user/wakeup")
        Observable<BaseResponse<Object>> wakeup(@Query("uid") long uid);
    }

    private final Context context;

    public WakeupPresenter(Context context) {
        this.context = context;
    }

    public void reportWakeup() {
        // The service is created on each call; createService builds the shared client first if no
        // earlier call has done so.
        RetrofitFactory.createService(WakeupApi.class).wakeup(MinePrefs.getUid())
                .compose(new RemoteTransformer<>(context))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ApiObserver<Object>() {
                });
    }

    public void start() {
        reportWakeup();
    }
}
