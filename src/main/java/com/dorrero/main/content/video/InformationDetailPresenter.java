/*
 * Fetches a single item's detail via ChannelApi.getVideoDetails, keyed by both a numeric id and a
 * string key, and shows it with view.showDetail. The response passes through RemoteTransformer and
 * PresenterTransformer, and ToastObserver delivers the unwrapped InformationDetailBean. There is
 * no onError override, so this presenter never tells the view about a failure.
 */
package com.dorrero.main.content.video;

import app.api.ChannelApi;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.content.information.InformationDetailBean;
import mvp.base2.BasePresenter2;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import io.reactivex.Observable;

import com.dorrero.main.net.BaseResponse;
import response.ApiResponse2;

import rx.PresenterTransformer;

import contract.VideoContract;

public class InformationDetailPresenter extends BasePresenter2<VideoContract.InformationDetailView> implements VideoContract.InformationDetailPresenter {

    private BaseActivity activity;

    public InformationDetailPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadDetail(long newsId, String newsKey) {
        Observable<BaseResponse<InformationDetailBean>> observable =
                RetrofitFactory.createService(ChannelApi.class).getVideoDetails(newsId, newsKey);
        observable.compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<InformationDetailBean>(activity) {
                    @Override
                    public void onSuccess(InformationDetailBean informationDetailBean) throws Exception {
                        view.showDetail(informationDetailBean);
                    }
                });
    }
}
