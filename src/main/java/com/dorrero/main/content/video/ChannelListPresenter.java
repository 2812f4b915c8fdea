/*
 * Loads the list returned by ChannelApi.getOtherChannels for a user and channel type, and passes
 * it unchanged to view.showChannels. The request goes through RemoteTransformer and
 * PresenterTransformer before ToastObserver unwraps the data. There is no onError override, so a
 * failure gets only ToastObserver's own handling.
 */
package com.dorrero.main.content.video;

import android.app.Activity;

import app.api.ChannelApi;
import com.dorrero.main.model.content.information.TabBean;
import mvp.base2.BasePresenter2;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import io.reactivex.Observable;

import com.dorrero.main.net.BaseResponse;
import response.ApiResponse2;

import rx.PresenterTransformer;

import contract.VideoContract;

import java.util.List;

public class ChannelListPresenter extends BasePresenter2<VideoContract.ChannelListView> implements VideoContract.ChannelTabPresenter {

    /**
     * A plain Activity, used as the context for RemoteTransformer and ToastObserver.
     */
    private Activity activity;

    public ChannelListPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadChannels(long userId, int channelType) {
        Observable<BaseResponse<List<TabBean>>> observable =
                RetrofitFactory.createService(ChannelApi.class).getOtherChannels(userId, channelType);
        observable.compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<TabBean>>(activity) {
                    @Override
                    public void onSuccess(List<TabBean> tabBeans) throws Exception {
                        // The list goes to the view as received, in server order.
                        view.showChannels(tabBeans);
                    }
                });
    }
}
