/*
 * Loads all channels of one channel type via ChannelApi.getAllChannels, without any user id, and
 * delivers them to view.onTabsRefreshed. The stream is composed with RemoteTransformer and
 * PresenterTransformer. On success ToastObserver unwraps the list; on failure it runs its own
 * handling before view.showLoadError.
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

public class TabListPresenter extends BasePresenter2<VideoContract.TabListView> implements VideoContract.TabListPresenter {

    /**
     * Context for RemoteTransformer and ToastObserver.
     */
    private Activity activity;

    public TabListPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadTabs(int channelType) {
        Observable<BaseResponse<List<TabBean>>> observable =
                RetrofitFactory.createService(ChannelApi.class).getAllChannels(channelType);
        observable.compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<TabBean>>(activity) {
                    @Override
                    public void onError(ErrorException error) {
                        super.onError(error);
                        view.showLoadError();
                    }

                    @Override
                    public void onSuccess(List<TabBean> tabBeans) throws Exception {
                        view.onTabsRefreshed(tabBeans);
                    }
                });
    }
}
