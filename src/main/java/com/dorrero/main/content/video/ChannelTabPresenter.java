/*
 * Loads the list from ChannelApi.getMineChannels for a user and channel type, and shows it as
 * channel tabs through view.showChannelTabs. The chain is RemoteTransformer, then
 * PresenterTransformer, then a ToastObserver that unwraps the list. On failure the observer's own
 * handling runs first, and then view.showLoadError is called.
 */
package com.dorrero.main.content.video;

import android.app.Activity;

import app.api.ChannelApi;
import com.dorrero.main.model.content.information.TabBean;
import mvp.base2.BasePresenter2;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import io.reactivex.Observable;

import com.dorrero.main.net.BaseResponse;
import response.ApiResponse2;

import rx.PresenterTransformer;

import contract.VideoContract;

import java.util.List;

public class ChannelTabPresenter extends BasePresenter2<VideoContract.ChannelTabView> implements VideoContract.ChannelTabPresenter2 {

    /**
     * Context for RemoteTransformer and ToastObserver.
     */
    private Activity activity;

    public ChannelTabPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadChannelTabs(long userId, int channelType) {
        Observable<BaseResponse<List<TabBean>>> observable =
                RetrofitFactory.createService(ChannelApi.class).getMineChannels(userId, channelType);
        observable.compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<TabBean>>(activity) {
                    @Override
                    public void onError(ErrorException error) {
                        // super.onError runs before the view callback, so ToastObserver's default
                        // error handling is kept.
                        super.onError(error);
                        view.showLoadError();
                    }

                    @Override
                    public void onSuccess(List<TabBean> tabBeans) throws Exception {
                        // The list reaches the view unchanged.
                        view.showChannelTabs(tabBeans);
                    }
                });
    }
}
