/*
 * Builds one sectioned list from two requests made in sequence: getMineChannels, then
 * getOtherChannels, each group led by a header section. The outer concatMap waits for the first
 * response before it starts the second request, and the inner concatMap emits the finished list.
 * As a result the view gets a single showSections call that holds both groups. The shared sections
 * list and the two count fields are filled inside the stream and read in onSuccess, which relies
 * on the requests running one after the other.
 */
package com.dorrero.main.content.video;

import app.api.ChannelApi;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.content.information.TabBean;
import com.dorrero.main.model.content.information.TabSectionBean;
import mvp.base2.BasePresenter2;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import com.dorrero.main.net.BaseResponse;
import response.ApiResponse2;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import rx.PresenterTransformer;

import contract.VideoContract;

import java.util.ArrayList;
import java.util.List;

public class TabSectionPresenter extends BasePresenter2<VideoContract.TabSectionView> implements VideoContract.TabSectionPresenter {

    private BaseActivity activity;
    /**
     * Filled in this order: header, items from the first request, header, items from the second
     * request.
     */
    private List<TabSectionBean> sections;
    /**
     * Number of items from the first request, not counting its header; it is set before the second
     * request starts.
     */
    private int myChannelCount;
    /**
     * Number of items from the second request, not counting its header.
     */
    private int recommendCount;

    public TabSectionPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadSections(final long userId, final int channelType) {
        // A new list on every call keeps a reload from appending to the previous result.
        sections = new ArrayList<>();
        final ChannelApi api = RetrofitFactory.createService(ChannelApi.class);
        Observable<BaseResponse<List<TabBean>>> observable = api.getMineChannels(userId, channelType);
        observable.compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .concatMap(new Function<ApiResponse2<List<TabBean>>, Observable<ApiResponse2<List<TabSectionBean>>>>() {
                    @Override
                    public Observable<ApiResponse2<List<TabSectionBean>>> apply(ApiResponse2<List<TabBean>> listApiResponse2) throws Exception {
                        sections.add(new TabSectionBean(true, "我的频道"));
                        myChannelCount = listApiResponse2.getData().size();
                        for (int i = 0; i < listApiResponse2.getData().size(); i++) {
                            TabBean tabBean = listApiResponse2.getData().get(i);
                            // viewType 0 marks items from the first request and 1 marks those from
                            // the second, so the view can tell the two groups apart.
                            tabBean.setViewType(0);
                            sections.add(new TabSectionBean(tabBean));
                        }
                        // This request is created inside the first concatMap, so it starts only
                        // after the first request has succeeded; if the first fails, the chain
                        // ends before this line runs.
                        Observable<BaseResponse<List<TabBean>>> recommendObservable = api.getOtherChannels(userId, channelType);
                        return recommendObservable.compose(new RemoteTransformer<>(activity))
                                .compose(new PresenterTransformer<>(TabSectionPresenter.this))
                                .concatMap(new Function<ApiResponse2<List<TabBean>>, Observable<ApiResponse2<List<TabSectionBean>>>>() {
                                    @Override
                                    public Observable<ApiResponse2<List<TabSectionBean>>> apply(ApiResponse2<List<TabBean>> listApiResponse2) throws Exception {

                                        sections.add(new TabSectionBean(true, "推荐频道"));
                                        recommendCount = listApiResponse2.getData().size();
                                        for (int i = 0; i < listApiResponse2.getData().size(); i++) {
                                            TabBean tabBean = listApiResponse2.getData().get(i);
                                            tabBean.setViewType(1);
                                            sections.add(new TabSectionBean(tabBean));
                                        }
                                        // Example: 3 items followed by 5 give a 10-entry list,
                                        // with a header at 0, items at 1 to 3, a header at 4 and
                                        // items at 5 to 9; showSections then receives the counts 3
                                        // and 5.
                                        return Observable.just(new ApiResponse2<>(sections));
                                    }
                                });
                    }
                })
                .subscribe(new ToastObserver<List<TabSectionBean>>(activity) {
                    @Override
                    public void onError(ErrorException error) {
                        super.onError(error);
                        view.showLoadError();
                    }

                    @Override
                    public void onSuccess(List<TabSectionBean> tabSectionBeans) throws Exception {
                        view.showSections(tabSectionBeans, myChannelCount, recommendCount);
                    }
                });
    }
}
