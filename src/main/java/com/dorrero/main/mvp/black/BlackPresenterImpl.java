/*
 * Calls MineApi.isBlack and passes the isBlack flag from the reply to the DynamicContract view's
 * setRefreshing. The reply goes through the remote transformer and then the presenter transformer,
 * as in the other presenters.
 */
package com.dorrero.main.mvp.black;

import app.api.MineApi;

import app.contract.DynamicContract;

import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import rx.PresenterTransformer;

import mvp.base2.BasePresenter2;

import org.json.JSONObject;

public class BlackPresenterImpl extends BasePresenter2<DynamicContract.View2> implements DynamicContract.Presenter {
    private BaseActivity activity;

    public BlackPresenterImpl(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadData() {
        RetrofitFactory.createService(MineApi.class)
                .isBlack()
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(BlackPresenterImpl.this))
                .subscribe(new ToastObserver<Object>(activity) {
                    @Override
                    public void onSuccess(Object data) throws Exception {
                        // The untyped reply is parsed again from its toString text, so that text
                        // must be JSON, and a parse failure is thrown out of onSuccess. optBoolean
                        // yields false when the key is absent or not boolean-like, so
                        // {"isBlack":true} gives true and {} gives false.
                        JSONObject jsonObject = new JSONObject(data.toString());
                        view.setRefreshing(jsonObject.optBoolean("isBlack"));
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                    }
                });
    }
}
