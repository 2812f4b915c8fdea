/*
 * Requests inner ads for a type and ad type from AdApi and hands the list, tagged with the
 * requested type, to the attached NormalAdContract view.
 */
package com.dorrero.main.mvp.ad.normal;

import android.content.Context;

import app.api.AdApi;

import com.dorrero.main.model.ad.AdInnerBean;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import rx.PresenterTransformer;

import mvp.base2.BasePresenter2;

import java.util.List;

public class AdInnerPresenterImpl extends BasePresenter2<NormalAdContract.View2> implements NormalAdContract.Presenter {
    private Context context;

    public AdInnerPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadAds(int type, String adType) {
        // The raw call passes first through RemoteTransformer built on the context, then through
        // PresenterTransformer tied to this presenter. Only onSuccess is overridden, so every
        // other outcome is left to ToastObserver.
        RetrofitFactory.createService(AdApi.class)
                .getInnerAds(type, adType)
                .compose(new RemoteTransformer<>(context))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<AdInnerBean>>(context) {
                    @Override
                    public void onSuccess(List<AdInnerBean> ads) {
                        view.onAdsLoaded(ads, type);
                    }
                });
    }
}
