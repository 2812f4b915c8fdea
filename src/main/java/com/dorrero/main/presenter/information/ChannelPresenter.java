/*
 * Builds a two-part channel list by chaining two ContentApi requests: the user's own channels
 * first, then the other channels. concatMap starts the second request only after the first reply
 * arrives. Both inner functions append to one sections list created per call, so the order is a
 * header, the own channels, a second header, then the others. The sizes of the two parts travel in
 * counts so the observer can pass them to showChannels. When the observer reports a failure, the
 * view is told through onChannelsLoadFailed.
 */
package com.dorrero.main.presenter.information;

import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.content.information.TabBean;
import com.dorrero.main.model.content.information.TabSectionBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import response.ApiResponse2;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import app.api.ContentApi;
import app.tabs.TabFilter;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;
import contract.InformationContract;

import java.util.ArrayList;
import java.util.List;

public class ChannelPresenter extends BasePresenter2<InformationContract.ChannelView> implements InformationContract.ChannelContract {


    /**
     * 我的频道数目
     */
    private int tabCount;

    /**
     * 推荐频道数目
     */
    private int sectionCount;
    private BaseActivity activity;

    public ChannelPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadChannels(final long channelId, final int position) {
        final List<TabSectionBean> sections = new ArrayList<>();
        // An array is used because the anonymous classes can only capture effectively final
        // locals, but they may still change its elements. counts[0] is the own-channel count and
        // counts[1] the other-channel count.
        final int[] counts = new int[2];
        final ContentApi mContentApi = RetrofitFactory.createService(ContentApi.class);

    mContentApi
            .getMyChannels(channelId, position)
            .compose(new RemoteTransformer<>(activity))
            .compose(new PresenterTransformer<>(this))
            .concatMap(new Function<ApiResponse2<List<TabBean>>, Observable<ApiResponse2<List<TabSectionBean>>>>() {
                @Override
                public Observable<ApiResponse2<List<TabSectionBean>>> apply(ApiResponse2<List<TabBean>> apiResponse2) throws Exception {
                    List<TabBean> mines = TabFilter.filterTabs(apiResponse2.getData());
                    // Header row for the own channels, added before the filtered tabs so that it
                    // sits at index 0.
                    sections.add(new TabSectionBean(true, "我的频道"));
                    // The count is taken after filtering, so it matches the tabs actually added.
                    // View type 0 marks these entries as own channels.
                    tabCount = counts[0] = mines.size();
                    for (int j = 0; j < mines.size(); j++) {
                        TabBean tabBean = mines.get(j);
                        tabBean.setViewType(0);
                        sections.add(new TabSectionBean(tabBean));
                    }

                    // The second request is built inside the first function, so it runs only once
                    // the own channels have been added. If the first request fails, the second
                    // never starts.
                    return mContentApi.getOtherChannels(channelId, position)
                            .compose(new RemoteTransformer<>(activity))
                            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                            .concatMap(new Function<ApiResponse2<List<TabBean>>, ObservableSource<ApiResponse2<List<TabSectionBean>>>>() {
                                @Override
                                public Observable<ApiResponse2<List<TabSectionBean>>> apply(ApiResponse2<List<TabBean>> response2) throws Exception {
                                    List<TabBean> recommend = TabFilter.filterTabs(response2.getData());
                                    sections.add(new TabSectionBean(true, "推荐频道"));
                                    sectionCount = counts[1] = recommend.size();
                                    for (int i = 0; i < recommend.size(); i++) {
                                        TabBean tabBean = recommend.get(i);
                                        tabBean.setViewType(1);
                                        sections.add(new TabSectionBean(tabBean));
                                    }
                                    // Example: 3 own and 2 other channels after filtering give
                                    // sections of 7 entries (header, 3 tabs, header, 2 tabs) and
                                    // counts {3, 2}. The list is wrapped back into an ApiResponse2
                                    // for the observer.
                                    return Observable.just(new ApiResponse2<>(sections));
                                }
                            });
                }
            })
            .subscribe(new ToastObserver<List<TabSectionBean>>(activity) {
                @Override
                public void onFailure(ErrorException error) {
                    super.onFailure(error);
                    view.onChannelsLoadFailed();
                }

                @Override
                public void onSuccess(List<TabSectionBean> result) throws Exception {
                    view.showChannels(result, counts[0], counts[1]);
                }

            });

    }


}
