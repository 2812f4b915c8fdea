/*
 * Loads a content channel's list for the view in one of two modes: a full refresh (loadCombined)
 * or the next page (loadAndMerge). A full refresh zips headlines, the first list page and the
 * first page of extra items. The next-page mode zips the next list page with more extra items.
 * Extra items are held in mergedList and spliced in after every second fetched item. firstSize and
 * secondSize count the fetched items so far, so each page resumes the pattern where the last one
 * stopped. loadPage builds the request parameters and picks the mode. loadCombined must run first
 * because it sets mergedList, the sizes and the ad pool.
 */
package com.dorrero.main.content.info;

import android.app.Activity;

import app.api.ContentApi;
import app.mine.MinePrefs;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.model.ad.AdInnerBean;
import com.dorrero.main.model.content.ContentItemBean;
import com.dorrero.main.model.content.information.InformationListBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.ErrorCheckerTransformer;

import response.ApiResponse2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import rx.PresenterTransformer;
import rx.ResponseTransformer;

import mvp.base2.BasePresenter2;

import contract.InformationContract;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class InformationListPresenter extends BasePresenter2<InformationContract.InformationContractView> implements InformationContract.InformationContractPresenter {

    /**
     * Page size for extra-item requests; a reply shorter than this marks the end.
     */
    public static final int PAGE_SIZE = 60;
    /**
     * Ads still available for insertion; each one used is removed, so no ad repeats until
     * refreshAds refills the pool.
     */
    private List<AdInnerBean> adList;

    /**
     * Replaced on every full refresh and appended to on every next page; pageCount and hasMore are
     * derived from its size.
     */
    private InformationListBean<ContentItemBean> mergedList; // 需要穿插到列表中的内容
    private int firstSize; // 头条列表的数量
    private int secondSize; // 普通列表的数量（含追加的条数）
    /**
     * Set by fetchSpecialChannel when a reply is null or shorter than PAGE_SIZE.
     */
    private boolean reachedEnd; // 是否已全部加载完成
    private Activity activity;

    public InformationListPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Counts full extra-item pages already held; for example, 130 items give 2, so the next
     * request asks for page 3.
     */
    private int pageCount() {
        return sizeOf(mergedList) / PAGE_SIZE;
    }

    /**
     * Adds one random ad to each started group of five items and returns the same bean. It needs
     * refreshAds to have run, which loadCombined does just before calling it.
     */
    private InformationListBean<ContentItemBean> insertAds(InformationListBean<ContentItemBean> info) {

        if (info == null) return null;
        List<ContentItemBean> list = info.getList();
        if (adList.size() > 0) {
            // 算出需要插入的位置
            int size = list == null ? 0 : list.size();
            int itemCount = size / 5;
            // 最后一组不是5个数量的，需要增加一个
            if (size % 5 > 0) {
                itemCount++;
            }
            for (int i = 0; i < itemCount; i++) {
                // The + i accounts for the ads already inserted, which shift later items. With 12
                // items there are three groups, aimed at 2, 8 and 14; 14 is skipped because the
                // list then holds only 14 entries.
                int index = 5 * i + 2 + i; // 从第3个位置开始插入广告
                if (index < info.getList().size()) {
                    if (adList.size() == 0) break;
                    int adIndex = new Random().nextInt(adList.size());

                    ContentItemBean bean = new ContentItemBean();
                    bean.setAdInnerBean(adList.get(adIndex));

                    list.add(index, bean);
                    adList.remove(adIndex);
                }
            }
        }

        info.setList(list);

        return info;
    }

    /**
     * Only channels 19 and 1 fetch extra items. A refresh (forceLoad) asks for page 0; otherwise
     * it asks for page pageCount() + 1, but only while hasMore holds. Every other case emits an
     * empty bean, so the zip that uses this still gets a value.
     */
    private Observable<ApiResponse2<InformationListBean<ContentItemBean>>> fetchSpecialChannel(long channelId, boolean forceLoad) {
        if (channelId == 19 || channelId == 1) {
            if (!forceLoad && !hasMore())
                return Observable.just(new ApiResponse2<>(new InformationListBean<>()));

            return RetrofitFactory.createService(ContentApi.class).getFastenedContent(channelId, 2, forceLoad ? 0 : pageCount() + 1, InformationListPresenter.PAGE_SIZE)
                    .compose(new ErrorCheckerTransformer<>(null))
                    .concatMap(new Function<ApiResponse2<InformationListBean<ContentItemBean>>, ObservableSource<? extends ApiResponse2<InformationListBean<ContentItemBean>>>>() {
                        @Override
                        public ObservableSource<? extends ApiResponse2<InformationListBean<ContentItemBean>>> apply(ApiResponse2<InformationListBean<ContentItemBean>> response) throws Exception {
                            InformationListBean<ContentItemBean> data = response.getData();
                            // Side effect on shared state: this decides whether later hasMore
                            // calls may fetch again.
                            reachedEnd = data == null || sizeOf(data) < PAGE_SIZE;
                            return Observable.just(new ApiResponse2<>(data));
                        }
                    });
        } else {
            return Observable.just(new ApiResponse2<>(new InformationListBean<>()));
        }
    }

    /**
     * Appends the next list page. zip waits for both requests, and an error in either shows the
     * error for type. Headlines come only with a full refresh, so showList gets null as its first
     * list.
     */
    private void loadAndMerge(long channelId, int requestPage, HashMap<String, String> params, int type) {
        Observable.zip(requestList(channelId, requestPage, params, 0),
                fetchSpecialChannel(channelId, false),
                new BiFunction<ApiResponse2<InformationListBean<ContentItemBean>>,
                        ApiResponse2<InformationListBean<ContentItemBean>>, ApiResponse2<InformationListBean<ContentItemBean>>>() {
                    @Override
                    public ApiResponse2<InformationListBean<ContentItemBean>> apply(ApiResponse2<InformationListBean<ContentItemBean>> listResponse,
                                                                                    ApiResponse2<InformationListBean<ContentItemBean>> extraResponse) throws Exception {
                        InformationListBean<ContentItemBean> bean1 = listResponse.getData();
                        InformationListBean<ContentItemBean> bean2 = extraResponse.getData();
                        if (sizeOf(bean2) != 0) {
                            // New extra items are appended before interleaving, so this page can
                            // use them right away.
                            mergedList.getList().addAll(bean2.getList());
                        }
                        interleaveItems(bean1);
                        return new ApiResponse2<>(bean1);
                    }
                }).compose(new ResponseTransformer<>())
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<InformationListBean<ContentItemBean>>(activity) {
                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        view.showError(type);
                    }

                    @Override
                    public void onSuccess(InformationListBean<ContentItemBean> response) throws Exception {
                        view.showList(null, response, type);
                    }
                });
    }

    /**
     * Passes each response through unchanged once the error check has accepted it. loadAndMerge
     * sends contentId 0.
     */
    private Observable<ApiResponse2<InformationListBean<ContentItemBean>>> requestList(long channelId, int requestPage, HashMap<String, String> params, long contentId) {
        return RetrofitFactory.createService(ContentApi.class).getContentList(MinePrefs.getUid(), channelId, requestPage, params, contentId)
                .compose(new ErrorCheckerTransformer<>(null))
                .concatMap(new Function<ApiResponse2<InformationListBean<ContentItemBean>>, ObservableSource<? extends ApiResponse2<InformationListBean<ContentItemBean>>>>() {
                    @Override
                    public ObservableSource<? extends ApiResponse2<InformationListBean<ContentItemBean>>> apply(ApiResponse2<InformationListBean<ContentItemBean>> response) throws Exception {
                        return Observable.just(response);
                    }
                });
    }

    /**
     * Fetches the headline items for the channel, checked the same way as requestList.
     */
    private Observable<ApiResponse2<InformationListBean<ContentItemBean>>> requestHeadlines(long id) {
        return RetrofitFactory.createService(ContentApi.class).getTopContent(MinePrefs.getUid(), id)
                .compose(new ErrorCheckerTransformer<>(null))
                .concatMap(new Function<ApiResponse2<InformationListBean<ContentItemBean>>, ObservableSource<? extends ApiResponse2<InformationListBean<ContentItemBean>>>>() {
                    @Override
                    public ObservableSource<? extends ApiResponse2<InformationListBean<ContentItemBean>>> apply(ApiResponse2<InformationListBean<ContentItemBean>> response) throws Exception {
                        return Observable.just(response);
                    }
                });
    }

    /**
     * Continues the pattern "one extra item after every second fetched item" across pages.
     * (firstSize + secondSize) / 2 is the first extra item not yet used, and the parity of that
     * total picks which new items get one. For example, after 7 items the index starts at 3, and
     * extras go to indices 1 and 4 of the new page.
     */
    private void interleaveItems(InformationListBean<ContentItemBean> secondPageBean) {
        int mergedSize = sizeOf(mergedList);
        if (mergedSize == 0) return;
        int mergedIndex = (firstSize + secondSize) / 2;
        // The size is taken before any insertion, so secondSize counts only fetched items, never
        // spliced extras.
        int secondPageSize = sizeOf(secondPageBean);
        for (int i = 0; i < secondPageSize; i++) {
            if (mergedIndex >= mergedSize) break;
            int mergedSizeIndex = i + 1;
            if (((firstSize + secondSize) % 2 + mergedSizeIndex) % 2 == 0) { // 偶数
                int secondPageIndex = mergedSizeIndex + mergedIndex - (firstSize + secondSize) / 2;
                secondPageBean.getList().add(secondPageIndex, mergedList.getList().get(mergedIndex));
                mergedIndex++;
            }
        }
        // 记录追加的条数
        secondSize += secondPageSize;
    }

    /**
     * Used for a full refresh only. An extra item goes after every second headline, and the
     * pattern continues into the list with its parity shifted by firstSize. With 3 headlines,
     * extra 0 lands at headline index 2 and extra 1 at list index 1, after the fourth fetched item
     * overall.
     */
    private void splitItems(InformationListBean<ContentItemBean> bean1, InformationListBean<ContentItemBean> bean2) {
        int mergedSize = sizeOf(mergedList);
        if (mergedSize == 0) return;

        int mergedIndex = 0;
        // 给bean1分配偶数条消息
        for (int i = 0; i < firstSize; i++) {
            if (mergedIndex >= mergedSize) break;
            if ((i + 1) % 2 == 0) {
                bean1.getList().add(mergedIndex + i + 1, mergedList.getList().get(mergedIndex));
                mergedIndex++;
            }
        }
        int secondPageSize = secondSize;
        // 剩余的消息接着分配给bean2
        for (int i = 0; i < secondPageSize; i++) {
            if (mergedIndex >= mergedSize) break;
            // When firstSize is odd, the first list item already completes a pair.
            if ((i + (firstSize % 2) + 1) % 2 == 0) {
                // Subtracting firstSize / 2 removes the extras already placed in the headlines
                // from the position count.
                int secondPageIndex = mergedIndex + i + 1 - firstSize / 2;
                bean2.getList().add(secondPageIndex, mergedList.getList().get(mergedIndex));
                mergedIndex++;
            }
        }
    }

    /**
     * Each extra item pairs with two fetched items, so more are requested once fewer than about
     * ten remain unused. For example, 60 extras trigger a fetch after 100 items.
     */
    private boolean hasMore() {
        int mergedSize = sizeOf(mergedList);
        if (reachedEnd) return false;
        int currentSize = firstSize + secondSize;
        return currentSize >= 2 * mergedSize - 20;
    }

    /**
     * Treats a null bean or a null list as empty.
     */
    private int sizeOf(InformationListBean<ContentItemBean> bean) {
        if (bean == null) return 0;
        List<ContentItemBean> list = bean.getList();
        return list == null ? 0 : list.size();
    }

    /**
     * Full refresh: it zips headlines, the list page (anchored by contentId) and the first extra
     * page, then replaces all interleaving state. The view receives both lists together.
     */
    private void loadCombined(long channelId, int requestPage, HashMap<String, String> params, int type, long contentId) {
        Observable.zip(requestHeadlines(channelId), requestList(channelId, requestPage, params, contentId),
                fetchSpecialChannel(channelId, true),
                new Function3<ApiResponse2<InformationListBean<ContentItemBean>>,
                        ApiResponse2<InformationListBean<ContentItemBean>>,
                        ApiResponse2<InformationListBean<ContentItemBean>>, ApiResponse2<InformationPair>>() {
                    @Override
                    public ApiResponse2<InformationPair> apply(ApiResponse2<InformationListBean<ContentItemBean>> headlineResponse,
                                                               ApiResponse2<InformationListBean<ContentItemBean>> listResponse,
                                                               ApiResponse2<InformationListBean<ContentItemBean>> extraResponse) throws Exception {
                        InformationListBean<ContentItemBean> bean1 = headlineResponse.getData();
                        InformationListBean<ContentItemBean> bean2 = listResponse.getData();
                        // Ads are inserted before secondSize is taken, so ads count as fetched
                        // items in the interleaving parity.
                        if (channelId == 19 && type == 1) {
                            refreshAds();
                            bean2 = insertAds(bean2);
                        }
                        InformationListBean<ContentItemBean> bean3 = extraResponse.getData();
                        // The sizes and mergedList must be set before splitItems, which reads
                        // them.
                        firstSize = sizeOf(bean1);
                        secondSize = sizeOf(bean2);
                        mergedList = bean3;
                        splitItems(bean1, bean2);
                        return new ApiResponse2<>(new InformationPair(bean1, bean2));
                    }
                })
                .compose(new ResponseTransformer<>())
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<InformationPair>(activity) {

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        view.showError(type);
                    }

                    @Override
                    public void onSuccess(InformationPair response) throws Exception {
                        view.showList(response.firstList, response.secondList, type);
                    }
                });
    }


    /**
     * Replaces the pool with the ads AppConfig holds now; the local list shadows the field, which
     * is reached through this.
     */
    public void refreshAds() {
        if (adList == null) {
            adList = new ArrayList<>();
        }
        adList.clear();
        List<AdInnerBean> adList = AppConfig.getAdList();
        this.adList.addAll(adList);
    }

    /**
     * Keys are URL-encoded, and each key is left out when it is null. UTF-8 must be supported on
     * every Java platform, so the catch blocks are not expected to run.
     */
    @Override
    public void loadPage(long moduleId, int requestPage, String startKey, String newKey, int type, long contentId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ime", AppConfig.getImei());
        params.put("deviceid", AppConfig.getDeviceId());
        params.put("os", AppConfig.getOs());
        params.put("position", "");
        if (startKey != null) {
            try {
                params.put("startKey", URLEncoder.encode(startKey, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        if (newKey != null) {
            try {
                params.put("newKey", URLEncoder.encode(newKey, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // A type accepted here triggers a full reload that resets interleaving; any other type
        // appends the next page.
        if (InformationVideoListUtil.isValidRefreshType(type)) {
            loadCombined(moduleId, requestPage, params, type, contentId);
        } else {
            loadAndMerge(moduleId, requestPage, params, type);
        }
    }

    /**
     * Carries the headline list and the normal list out of the zip to onSuccess as one value.
     */
    public static class InformationPair {

        private InformationListBean<ContentItemBean> firstList;
        private InformationListBean<ContentItemBean> secondList;

        public InformationPair(InformationListBean<ContentItemBean> firstList, InformationListBean<ContentItemBean> secondList) {
            this.firstList = firstList;
            this.secondList = secondList;
        }
    }
}
