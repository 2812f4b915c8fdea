/*
 * Builds a channel feed for a SelfInfoListener view by combining several content API calls with
 * RxJava zip. A refresh fetches top content, the main list, two fastened lists and banners
 * together. It resets the insertion cursors and splices live items, banner groups, videos and
 * topics into the main list, then hands both lists to view.onSwap. A following page fetches the
 * next main list and, when few fastened items remain, the next fastened page. It continues
 * splicing from the cursors, counts and lists the last refresh left in the shared fields.
 */
package com.dorrero.main.content.info;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dorrero.main.app.AppConfig;
import com.dorrero.main.entity.xinhua.XinhuaBean;
import com.dorrero.main.entity.xinhua.XinhuaResponse;
import com.dorrero.main.model.ad.AdInnerBean;
import com.dorrero.main.model.content.ContentItemBean;
import com.dorrero.main.model.content.information.BannerBean;
import com.dorrero.main.model.content.information.InformationListBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.ErrorCheckerTransformer;

import app.api.ContentApi;

import app.mine.MinePrefs;

import mvp.base2.BasePresenter2;
import mvp.base2.MvpPresenter;

import app.navigation.ContentNavigator;
import app.navigation.SelfInfoData;
import app.navigation.SelfInfoListener;

import response.ApiResponse2;

import rx.PresenterTransformer;
import rx.ResponseTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class InformationPresenter extends BasePresenter2<SelfInfoListener> implements MvpPresenter<SelfInfoListener> {
    private static final int TYPE_SINGLE = 1;
    private static final int TYPE_MULTI = 2;

    /**
     * Pool of ads for insertAds; refilled by loadAdList and drained as ads are placed, so an ad
     * appears at most once per fill.
     */
    private List<AdInnerBean> adList;
    private Activity activity;
    private boolean showTopics = false;
    private boolean showAds = false;
    /**
     * Item counts of the top list and the main list from the last refresh; shouldLoadMore compares
     * their sum against the fastened list size.
     */
    private int firstCount;
    private int secondCount;
    /**
     * Written by every fastened-content response: true when it returned null or fewer than
     * PAGE_SIZE items, which stops further fastened page requests.
     */
    private boolean reachedEnd;
    /**
     * Type-2 fastened content: replaced on refresh, then grown page by page in handleVideoResult;
     * its size drives paging and shouldLoadMore.
     */
    private InformationListBean<ContentItemBean> nonLiveList;
    /**
     * Type-1 fastened content from the last refresh; distributeItems takes its live items from
     * here.
     */
    private InformationListBean<ContentItemBean> videoListTop;

    public static final int PAGE_SIZE = 60;

    /**
     * Videos waiting to be spliced into the feed, replaced on refresh by the main list's video
     * list and extended by each following page.
     */
    private List<ContentItemBean> videoList = Collections.emptyList();
    public List<ContentItemBean> liveItems = Collections.emptyList();
    private List<ContentItemBean> bannerItems = Collections.emptyList();

    /**
     * Banner groups hold up to 3 banners and are placed every 8 positions; bannerIndex is the next
     * group to place, carried across pages.
     */
    private final int bannerGroupSize = 3;
    private final int bannerSpacing = 8;
    private int bannerIndex = 0;

    /**
     * Videos are placed every 9 positions; videoOffset carries the leftover distance to the next
     * video slot from one page into the next.
     */
    private final int videoSpacing = 9;
    private int videoIndex = 0;
    private int videoOffset = 0;

    /**
     * Live items are placed every 6 positions, with liveIndex the next one to place.
     */
    private final int liveSpacing = 6;
    private int liveIndex = 0;

    public InformationPresenter(Activity activity, boolean showTopics, boolean showAds) {
        this.activity = activity;
        this.showTopics = showTopics;
        this.showAds = showAds;
    }

    /**
     * Allows another fastened page only while the server has not signalled the end and the refresh
     * counts nearly reach twice the fastened count. Example: 60 fastened items give a threshold of
     * 2*60-20 = 100, so counts of 50 and 55 (105) load more, while 40 and 50 (90) do not.
     */
    private boolean shouldLoadMore() {
        int total = countItems(nonLiveList);

        if (reachedEnd) {
            return false;
        }

        return firstCount + secondCount >= 2 * total - 20;
    }

    private int countItems(InformationListBean<ContentItemBean> bean) {
        if (bean == null) return 0;
        List<ContentItemBean> list = bean.getList();
        return list == null ? 0 : list.size();
    }

    /**
     * Page number derived from items held: 60 held gives 1, so fetchNonLiveList asks for page 2;
     * 59 held gives 0.
     */
    private int getPageCount() {
        int count = countItems(nonLiveList);
        return count / PAGE_SIZE;
    }

    /**
     * Replaces the ad pool with the ads from AppConfig; it must run before insertAds, which needs
     * adList set.
     */
    public void loadAdList() {
        if (adList == null)
            adList = new ArrayList<>();

        adList.clear();
        adList.addAll(AppConfig.getAdList());
    }

    /**
     * Spreads random ads through the list, one per block of five items, stopping at the list end
     * or when the pool is empty. A null list gives a loop count of 0 and is set back unchanged.
     */
    private InformationListBean<ContentItemBean> insertAds(InformationListBean<ContentItemBean> bean) {
        if (bean == null) return null;

        List<ContentItemBean> list = bean.getList();
        if (adList.size() > 0) {
            int listSize = list == null ? 0 : list.size();
            int mod = listSize % 5;
            // Loop count is the number of five-item blocks rounded up: 12 items give 2 remainder
            // 2, so 3.
            int listCount = listSize / 5;
            if (mod > 0) {
                listCount++;
            }

            for (int i = 0; i < listCount; i++) {
                int insertTowardFirst = i * 5 + 2;
                // Position is 6i+2 because each earlier ad shifted the list by one. Trace with 12
                // items: ads go at 2 (size 13), then 8 (size 14), and the third try at 14 stops
                // the loop.
                int pos = i + insertTowardFirst;
                if (pos >= bean.getList().size()) break;
                if (adList.size() == 0) {
                    break;
                }

                // Picks a random remaining ad and removes it after inserting, so ads don't repeat
                // within one call.
                int randomNum = new Random().nextInt(adList.size());

                ContentItemBean contentBean = new ContentItemBean();
                contentBean.setAdInnerBean(adList.get(randomNum));

                list.add(pos, contentBean);
                adList.remove(randomNum);
            }
        }
        bean.setList(list);
        return bean;
    }

    /**
     * Carries both converted lists of a refresh from the zip combiner to the subscriber, using the
     * presenter's topic and ad flags.
     */
    public static class InformationResult {

        private boolean showTopics = false;
        private boolean showAds = false;
        private SelfInfoData firstResult;
        private SelfInfoData secondResult;
        private XinhuaResponse response;

        public InformationResult(boolean showTopics, boolean showAds) {
            this.showTopics = showTopics;
            this.showAds = showAds;
        }

        public static SelfInfoData getFirstResult(InformationResult result) {
            return result.firstResult;
        }

        public static SelfInfoData getSecondResult(InformationResult result) {
            return result.secondResult;
        }

        /**
         * Gives response back only when it holds at least one content entry; null or empty content
         * yields null.
         */
        public XinhuaResponse getValidResponse() {
            List<XinhuaBean> data = response == null ? null : response.getContent();
            if ((data == null ? 0 : data.size()) > 0) {
                return response;
            }
            return null;
        }

        /**
         * Converts both lists through ContentNavigator with the stored flags and returns this, so
         * it can be chained after the constructor.
         */
        public InformationResult combine(InformationListBean<ContentItemBean> firstResult, InformationListBean<ContentItemBean> secondResult) {
            this.firstResult = ContentNavigator.toSelfInfoList(firstResult, showTopics, showAds);
            this.secondResult = ContentNavigator.toSelfInfoList(secondResult, showTopics, showAds);
            return this;
        }
    }

    /**
     * Re-emits the response unchanged, as a concatMap step after error checking.
     */
    private static ObservableSource wrapResult(ApiResponse2 t) throws Exception {
        return Observable.just(t);
    }

    /**
     * Zip combiner for a following page. It appends new fastened items to nonLiveList, creating it
     * if needed, and queues the page's videos. It splices pending inserts into the page and
     * converts the page for the view.
     */
    private ApiResponse2<SelfInfoData> handleVideoResult(ApiResponse2 contentRes, ApiResponse2 nonLiveRes) throws Exception {
        InformationListBean<ContentItemBean> contentBean = (InformationListBean<ContentItemBean>) contentRes.getData();
        InformationListBean<ContentItemBean> moreBean = (InformationListBean<ContentItemBean>) nonLiveRes.getData();
        if (countItems(moreBean) > 0) {
            List<ContentItemBean> all = new ArrayList<>();
            if (countItems(nonLiveList) > 0) all.addAll(nonLiveList.getList());
            all.addAll(moreBean.getList());
            if (nonLiveList == null) nonLiveList = new InformationListBean<>();
            nonLiveList.setList(all);
        }
        videoList.addAll(contentBean.getVideolist());
        fillInsertedItems(contentBean);

        return new ApiResponse2<>(ContentNavigator.toSelfInfoList(contentBean, showTopics, showAds));
    }


    /**
     * Main content list for one page; timestamp is 0 for a following page and the last item time
     * on refresh.
     */
    private Observable<ApiResponse2<InformationListBean<ContentItemBean>>> fetchVideoList(long channelId, int page, HashMap<String, String> params, long timestamp) {
        return RetrofitFactory.createService(ContentApi.class)
                .getContentList(MinePrefs.getUid(), channelId, page, params, timestamp)
                .compose(new ErrorCheckerTransformer<>(null))
                .concatMap(InformationPresenter::wrapResult);
    }

    /**
     * Top content of the channel, fetched only on refresh.
     */
    private Observable<ApiResponse2<InformationListBean<ContentItemBean>>> fetchTopBanner(long channelId) {
        return RetrofitFactory.createService(ContentApi.class)
                .getTopContent(MinePrefs.getUid(), channelId)
                .compose(new ErrorCheckerTransformer<>(null))
                .concatMap(new Function<ApiResponse2<InformationListBean<ContentItemBean>>, ObservableSource<? extends ApiResponse2<InformationListBean<ContentItemBean>>>>() {
                    @Override
                    public ObservableSource<? extends ApiResponse2<InformationListBean<ContentItemBean>>> apply(ApiResponse2<InformationListBean<ContentItemBean>> response) throws Exception {
                        return Observable.just(response);
                    }
                });
    }

    /**
     * With on set (refresh) it always fetches page 0. Otherwise it fetches page getPageCount()+1
     * only when shouldLoadMore agrees, or emits an empty list without a request, so zip still gets
     * a value.
     */
    private Observable<ApiResponse2<InformationListBean<ContentItemBean>>> fetchNonLiveList(long channelId, int type, boolean on) {
        if (!on && !shouldLoadMore()) {
            return Observable.just(new ApiResponse2(new InformationListBean<ContentItemBean>()));
        }
        return RetrofitFactory.createService(ContentApi.class)
                .getFastenedContent(channelId, type, on ? 0 : getPageCount() + 1, PAGE_SIZE)
                .compose(new ErrorCheckerTransformer<>(null))
                .concatMap(new Function<ApiResponse2<InformationListBean<ContentItemBean>>, ObservableSource<? extends ApiResponse2<InformationListBean<ContentItemBean>>>>() {
                    @Override
                    public ObservableSource<? extends ApiResponse2<InformationListBean<ContentItemBean>>> apply(ApiResponse2<InformationListBean<ContentItemBean>> response) throws Exception {
                        InformationListBean<ContentItemBean> ret = response.getData();
                        // A short page means the server has no more, which blocks later fastened
                        // requests until the next response resets it.
                        reachedEnd = ret == null || countItems(ret) < PAGE_SIZE;
                        return Observable.just(new ApiResponse2(ret));
                    }
                });
    }

    /**
     * Banners of the channel; bound to this presenter through PresenterTransformer before the
     * identity concatMap.
     */
    public Observable<ApiResponse2<List<BannerBean>>> fetchBanners(int channelId) {
        return RetrofitFactory.createService(ContentApi.class)
                .getBanners(channelId)
                .compose(new ErrorCheckerTransformer<>(null))
                .compose(new PresenterTransformer<>(this))
                .concatMap(InformationPresenter::wrapResponse);
    }

    private static ObservableSource wrapResponse(ApiResponse2 t) throws Exception {
        return Observable.just(t);
    }

    /**
     * Packs banners into type-8 items of bannerGroupSize each: 7 banners give groups of 3, 3 and
     * 1; an empty list gives no items.
     */
    private List<ContentItemBean> groupBanners(List<BannerBean> banners) {
        List<ContentItemBean> refinedBanners = new ArrayList<>();
        if (banners.size() > 0) {
            ContentItemBean itemBean = new ContentItemBean();
            itemBean.setType(8);
            for (int i = 0; i < banners.size(); i++) {
                // A new group starts at every multiple of the group size after the first banner,
                // after the full group is stored.
                if (i != 0 && i % bannerGroupSize == 0) {
                    refinedBanners.add(itemBean);
                    itemBean = new ContentItemBean();
                    itemBean.setType(8);
                }
                itemBean.getBanner().add(banners.get(i));
            }
            // Stores the final partial or full group, which the loop itself never adds.
            if (itemBean.getBanner().size() > 0)
                refinedBanners.add(itemBean);
        }
        return refinedBanners;
    }

    // Inserts the remaining live items, banner groups and videos at fixed spacings into a following page.
    private void fillInsertedItems(InformationListBean<ContentItemBean> original) {
        // Live items land at 0, 6, 12, and so on in the growing list, leaving five page items
        // between them; liveIndex keeps the next one for a later page.
        int livePos = 0;
        while (liveIndex < liveItems.size()) {
            int pos = livePos * liveSpacing;
            if (pos >= original.getList().size()) break;
            original.getList().add(pos, liveItems.get(liveIndex));
            livePos++;
            liveIndex++;
        }

        // Banner groups go in after live items, at 0, 8, 16, and so on, shifting the live items
        // already placed.
        int bannerPos = 0;
        while (bannerIndex < bannerItems.size()) {
            int pos = bannerPos * bannerSpacing;
            if (pos >= original.getList().size()) break;
            original.getList().add(pos, bannerItems.get(bannerIndex));
            bannerPos++;
            bannerIndex++;
        }

        // Videos start at videoOffset, so the nine-item spacing continues from the previous page
        // rather than restarting at 0.
        int videoPos = 0;
        while (videoIndex < videoList.size()) {
            int pos = videoPos * videoSpacing;
            if ((pos + videoOffset) >= original.getList().size()) break;

            original.getList().add(pos + videoOffset, videoList.get(videoIndex));
            videoPos++;
            videoIndex++;
        }

        // Distance past this page's end to the next video slot. Example: offset 4 and 30 items
        // give videos at 4, 13, 22 and 31, leaving 34 items; the next slot 40 yields 4*9+4-34 = 6.
        videoOffset = videoPos * videoSpacing + videoOffset - original.getList().size();
    }

    /**
     * Refresh-time splicing into the second argument. It gathers non-live topics from nonLiveList
     * and live items from videoListTop, places live items, banner groups and videos at their
     * spacings, records videoOffset, then adds topics. The caller resets the cursors and makes
     * both lists non-null first.
     */
    private void distributeItems(InformationListBean<ContentItemBean> invisibleItems, InformationListBean<ContentItemBean> visibleItems) {
        List<ContentItemBean> topics = new ArrayList<>();
        // liveItems is rebuilt on every refresh, so liveIndex has to be 0 beforehand or early
        // items would be skipped.
        liveItems = new ArrayList<>();

        for (ContentItemBean item : nonLiveList.getList()) {
            if (!item.isLive()) topics.add(item);
        }

        for (ContentItemBean topItem : videoListTop.getList()) {
            if (topItem.isLive()) liveItems.add(topItem);
        }

        int livePos = 0;
        while (liveIndex < liveItems.size()) {
            int pos = livePos * liveSpacing;
            if (pos >= visibleItems.getList().size()) break;
            visibleItems.getList().add(pos, liveItems.get(liveIndex));
            livePos++;
            liveIndex++;
        }

        int bannerPos = 0;
        while (bannerIndex < bannerItems.size()) {
            int pos = bannerPos * bannerSpacing;
            if (pos >= visibleItems.getList().size()) break;
            visibleItems.getList().add(pos, bannerItems.get(bannerIndex));
            bannerPos++;
            bannerIndex++;
        }

        int videoPos = 0;
        while (videoIndex < videoList.size()) {
            // On refresh the first video sits at position 4, then at 13, 22, and so on.
            int pos = videoPos * videoSpacing + 4;
            if (pos >= visibleItems.getList().size()) break;

            visibleItems.getList().add(pos, videoList.get(videoIndex));
            videoPos++;
            videoIndex++;
        }

        // Same carry-over as on following pages, measured from the 4 + 9k slot pattern.
        videoOffset = videoPos * videoSpacing + 4 - visibleItems.getList().size();

        // Several topics become one type-9 item holding the list, while a single topic is inserted
        // as itself. Either goes at index 10 when the list has more than 10 items, otherwise at
        // the end.
        if (topics.size() > 0) {
            if (topics.size() != 1) {
                ContentItemBean topicsBean = new ContentItemBean();
                topicsBean.setTopicList(topics);
                topicsBean.setType(9);

                if (visibleItems.getList().size() > 10) {
                    visibleItems.getList().add(10, topicsBean);
                } else {
                    visibleItems.getList().add(topicsBean);
                }
            } else {
                if (visibleItems.getList().size() > 10) {
                    visibleItems.getList().add(10, topics.get(0));
                } else {
                    visibleItems.getList().add(topics.get(0));
                }
            }
        }
    }

    /**
     * Builds device and key query parameters, then chooses a full refresh or a following page by
     * type.
     */
    public void loadInformation(long channelId, int page, String newKey, String readKey, int type, long lastItemTime) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ime", AppConfig.getIme());
        params.put("deviceid", AppConfig.getDeviceId());
        params.put("os", AppConfig.getOs());
        params.put("position", "");
        if (newKey != null) {
            try {
                // newKey is sent as startKey and readKey as newKey, both URL-encoded; every Java
                // runtime supports UTF-8, so these catch blocks are not reached in practice.
                params.put("startKey", URLEncoder.encode(newKey, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (readKey != null) {
            try {
                params.put("newKey", URLEncoder.encode(readKey, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Refresh types reload every source and reset the shared cursors; other types append one
        // page using the state the last refresh left.
        if (InformationVideoListUtil.isValidRefreshType(type)) {
            loadVideoListData(channelId, page, params, type, lastItemTime);
        } else {
            loadListData(channelId, page, params, type);
        }
    }

    /**
     * Zips the next main page with a possible fastened page; handleVideoResult merges them and
     * splices pending inserts.
     */
    private void loadListData(long channelId, int page, HashMap<String, String> params, int type) {
        Observable.zip(
                fetchVideoList(channelId, page, params, 0),
                fetchNonLiveList(channelId, 2, false),
                (contentRes, nonLiveRes) -> handleVideoResult(contentRes, nonLiveRes)
        ).compose(new ResponseTransformer<>())
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<SelfInfoData>(activity) {
                    @Override
                    public void onSuccess(SelfInfoData result) throws Exception {
                        // Only the second list changes on a following page, so the first slot is
                        // null.
                        view.onSwap(null, result, type);
                    }

                    @Override
                    public void onFailure(ErrorException e) {
                        super.onFailure(e);
                        // After the toast from super, it reports the type back to the view so it
                        // can react to the failed load.
                        view.onPositionSelected(type);
                    }
                });
    }

    /**
     * Full refresh: zips five requests and, in the combiner, rebuilds every shared list and cursor
     * before splicing, so any one failing request fails the whole refresh.
     */
    @SuppressLint("CheckResult")
    private void loadVideoListData(long channelId, int page, HashMap<String, String> params, int type, long lastItemTime) {
        Observable.zip(
                fetchTopBanner(channelId),
                fetchVideoList(channelId, page, params, lastItemTime),
                fetchNonLiveList(channelId, 1, true),
                fetchNonLiveList(channelId, 2, true),
                fetchBanners((int) channelId),
                (topRes, contentRes, videoTop, videoNonLive, bannerRes) -> {
                    InformationListBean<ContentItemBean> videoVisible = (InformationListBean<ContentItemBean>) topRes.getData();
                    InformationListBean<ContentItemBean> videoInvisible = (InformationListBean<ContentItemBean>) contentRes.getData();

                    // Banner groups are rebuilt and their cursor reset, so each refresh places
                    // banners from the first group.
                    bannerItems = groupBanners((List<BannerBean>) bannerRes.getData());
                    bannerIndex = 0;

                    // Ads are mixed in only for channel id 19 with type 1.
                    if (channelId == 19 && type == 1) {
                        loadAdList();
                        videoInvisible = insertAds(videoInvisible);
                    }

                    // Counts are taken after ad insertion but before splicing, so ads count toward
                    // shouldLoadMore while spliced items do not.
                    firstCount = countItems(videoVisible);
                    secondCount = countItems(videoInvisible);

                    // All cursors reset here, before distributeItems uses them and replaces
                    // liveItems.
                    liveIndex = videoIndex = videoOffset = 0;
                    videoList = videoInvisible.getVideolist();
                    nonLiveList = (InformationListBean<ContentItemBean>) videoNonLive.getData();
                    if (nonLiveList == null) nonLiveList = new InformationListBean<>();
                    videoListTop = (InformationListBean<ContentItemBean>) videoTop.getData();
                    if (videoListTop == null) videoListTop = new InformationListBean<>();
                    // Splicing targets videoInvisible, the main list, which becomes the second
                    // result.
                    distributeItems(videoVisible, videoInvisible);

                    // Both lists are converted only after splicing, so the view receives the final
                    // order.
                    return new ApiResponse2<>(new InformationResult(showTopics, showAds).combine(videoVisible, videoInvisible));
                })
                .compose(new ResponseTransformer<>())
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<InformationResult>(activity) {
                    @Override
                    public void onSuccess(InformationResult result) throws Exception {
                        // A refresh replaces both lists in the view.
                        view.onSwap(InformationResult.getFirstResult(result),
                                InformationResult.getSecondResult(result), type);
                    }

                    @Override
                    public void onFailure(ErrorException e) {
                        super.onFailure(e);
                        view.onPositionSelected(type);
                    }
                });

    }
}
