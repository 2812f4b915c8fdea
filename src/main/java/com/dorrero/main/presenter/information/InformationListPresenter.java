/*
 * Loads the channels other than the user's own for a channel id and position. It filters them with
 * TabFilter and shows the result on the attached InformationListView.
 */
package com.dorrero.main.presenter.information;

import com.dorrero.main.base.BaseActivity;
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

public class InformationListPresenter extends BasePresenter2<InformationContract.InformationListView> implements InformationContract.InformationListContract {
    private BaseActivity activity;

    public InformationListPresenter(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void loadOtherChannels(long channelId,int position) {
        // Runs through RemoteTransformer and PresenterTransformer with this presenter before
        // subscribing. On failure the view gets no callback, since onFailure only runs the base
        // handling.
        RetrofitFactory.createService(ContentApi.class)
                .getOtherChannels(channelId, position)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<TabBean>>(activity) {
                    @Override
                    public void onFailure(ErrorException error) {
                        super.onFailure(error);
                    }
                    @Override
                    public void onSuccess(List<TabBean> result) throws Exception {
                        // The view receives TabFilter's output, not the raw reply, so it may hold
                        // fewer entries than the reply did.
                        List<TabBean> filter = TabFilter.filterTabs(result);
                        view.showOtherChannels(filter);
                    }
                });

    }


}
