/*
 * Sends a channel edit to ContentApi and tells the attached view when the request succeeds.
 */
package com.dorrero.main.presenter.information;

import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.content.information.ResultNoDateBean;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.ContentApi;
import mvp.base2.BasePresenter2;
import contract.InformationContract;

import java.util.List;

public class InformationActionPresenter extends BasePresenter2<InformationContract.InformationActionView> implements InformationContract.InformationActionContract {
    private BaseActivity activity;

    public InformationActionPresenter(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void editChannels(long channelId,String channelIds,int type) {
        // The three arguments go to editChannels unchanged and in the same order. No
        // PresenterTransformer or lifecycle binding is applied here, and only success is
        // forwarded. onChannelsEdited runs whatever the returned list contains.
        RetrofitFactory.createService(ContentApi.class)
                .editChannels(channelId,channelIds,type)
                .compose(new RemoteTransformer<>(activity))
                .subscribe(new ToastObserver<List<ResultNoDateBean>>(activity) {
                    @Override
                    public void onSuccess(List<ResultNoDateBean> resultBen) throws Exception {
                        view.onChannelsEdited();
                    }
                });

    }
}
