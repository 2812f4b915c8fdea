/*
 * Loads every channel for a content id from ContentApi, marks each one with view type 0, filters
 * them and shows the result on the attached TabView. When the observer reports a failure, it calls
 * onTabsLoadFailed instead.
 */
package com.dorrero.main.presenter.information;

import android.app.Activity;

import com.dorrero.main.model.content.information.TabBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.ContentApi;
import app.tabs.TabFilter;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;
import contract.InformationContract;

import java.util.List;

public class TabPresenter extends BasePresenter2<InformationContract.TabView> implements InformationContract.TabContract {

    private Activity activity;

    public TabPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadTabs(int contentId) {
        RetrofitFactory.createService(ContentApi.class)
                .getAllChannels(contentId)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<TabBean>>(activity) {
                    @Override
                    public void onFailure(ErrorException error) {
                        // The base handling runs before the view is told, in the same order as the
                        // other presenters here.
                        super.onFailure(error);
                        view.onTabsLoadFailed();
                    }

                    @Override
                    public void onSuccess(List<TabBean> result) throws Exception {
                        // Every entry of the raw reply is set to view type 0 before filtering.
                        // Whichever tabs TabFilter keeps therefore all carry type 0, the type
                        // ChannelPresenter uses for own channels.
                        for (int i = 0; i < result.size(); i++) {
                            result.get(i).setViewType(0);
                        }
                        List<TabBean> filter = TabFilter.filterTabs(result);
                        view.showTabs(filter);
                    }
                });
    }
}
