/*
 * Loads the user's own channels for a channel id and position and shows the filtered list on the
 * attached NetworkListView. Before any request it checks the network type using the application
 * instance. With no network it only shows a toast, and the view receives neither a success nor a
 * failure callback.
 */
package com.dorrero.main.presenter.information;

import android.app.Activity;

import com.dorrero.main.app.App;
import com.dorrero.main.model.content.information.TabBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import com.libs.kit.utils.ToastUtils;

import app.date.NetworkUtils2;

import app.api.ContentApi;
import app.tabs.TabFilter;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;
import contract.InformationContract;

import java.util.List;

public class NetworkListPresenter extends BasePresenter2<InformationContract.NetworkListView> implements InformationContract.NetworkListContract {

    private Activity activity;

    public NetworkListPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMyChannels(long channelId, int position) {
        if (NetworkUtils2.getNetworkType(App.getInstance()) == 0) {//没有网络
            ToastUtils.show("没有网络");
        } else {
            // The request goes through RemoteTransformer and PresenterTransformer. A reported
            // failure runs the base handling first, then onMyChannelsLoadFailed.
            RetrofitFactory.createService(ContentApi.class)
                    .getMyChannels(channelId, position)
                    .compose(new RemoteTransformer<>(activity))
                    .compose(new PresenterTransformer<>(this))
                    .subscribe(new ToastObserver<List<TabBean>>(activity) {
                        @Override
                        public void onFailure(ErrorException error) {
                            super.onFailure(error);
                            view.onMyChannelsLoadFailed();
                        }

                        @Override
                        public void onSuccess(List<TabBean> result) throws Exception {
                            // The list is filtered by TabFilter before display, so the view may
                            // get fewer tabs than the reply held.
                            List<TabBean> filter = TabFilter.filterTabs(result);
                            view.showMyChannels(filter);
                        }
                    });
        }
    }
}
