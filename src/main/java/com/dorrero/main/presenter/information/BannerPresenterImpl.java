/*
 * Loads the banners for one content id from ContentApi and hands the list to the attached
 * BannerView. The stream passes through RemoteTransformer, then PresenterTransformer with this
 * presenter, before reaching ToastObserver. Only the success path reaches the view; failures are
 * left to ToastObserver's own handling.
 */
package com.dorrero.main.presenter.information;

import android.content.Context;

import com.dorrero.main.model.content.information.BannerBean;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.ContentApi;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;
import contract.InformationContract;

import java.util.List;

public class BannerPresenterImpl extends BasePresenter2<InformationContract.BannerView> implements InformationContract.BannerContract {

    private Context context;

    public BannerPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadBanner(final int contentId) {
        RetrofitFactory.createService(ContentApi.class)
                .getBanners(contentId)
                .compose(new RemoteTransformer<>())
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<BannerBean>>(context) {
                    @Override
                    public void onSuccess(List<BannerBean> banners) throws Exception {
                        // view is the BannerView attached through BasePresenter2, and the list is
                        // passed to it as received, without filtering.
                        view.showBanners(banners);
                    }
                });

    }


}
