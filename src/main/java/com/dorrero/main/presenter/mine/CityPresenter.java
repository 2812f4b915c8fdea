/*
 * Fetches the list of cities from DynamicApi and hands it to the view's showCities. The request
 * passes through RemoteTransformer with the activity and PresenterTransformer bound to this
 * presenter. Failures get only ToastObserver's default handling and no view callback.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;

import contract.BindContract;
import app.api.DynamicApi;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;
import com.dorrero.main.model.dynamic.CityBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import java.util.List;

public class CityPresenter extends BasePresenter2<BindContract.CityView>
        implements BindContract.CityContract {
    private Activity activity;

    public CityPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is cached, so every call issues a new request and the view may receive the list more
     * than once.
     */
    @Override
    public void loadCities() {
        RetrofitFactory.createService(DynamicApi.class)
                .getCities()
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<CityBean>>(activity) {
                    @Override
                    public void onFailure(ErrorException t) {
                        super.onFailure(t);
                    }

                    @Override
                    public void onSuccess(List<CityBean> cities) {
                        view.showCities(cities);
                    }
                });
    }
}
