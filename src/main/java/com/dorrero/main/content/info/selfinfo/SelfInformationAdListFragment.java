/*
 * Shows the self-information list with native ads mixed in, running the superclass's list request
 * and an ad request side by side and merging them only when both have settled. loadData starts
 * both and marks listState and adState as loading. onSwap or onPositionSelected record the list
 * outcome, onADLoaded or onNoAD record the ad outcome, and each calls complete, which acts only
 * once neither is still loading. The list response waits in cachedResponse, netResponse and
 * refreshType until then. initData must run before loadData because it creates the ad loader, and
 * ads stop once loadedItemCount reaches 50.
 */
package com.dorrero.main.content.info.selfinfo;

import android.os.Bundle;
import android.view.View;

import com.dorrero.main.R;
import com.dorrero.main.content.info.InformationVideoListUtil;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import app.navigation.SelfInfoData;

import java.util.ArrayList;
import java.util.List;

public class SelfInformationAdListFragment extends SelfInformationListFragment
        implements NativeADUnifiedListener {

    /**
     * insertWithAd places the first ad after three new items and then one after every five;
     * AD_PRELOAD_COUNT is how many ads each request asks for.
     */
    private static final int AD_START_INDEX = 3;
    private static final int AD_INTERVAL = 5;
    private static final int AD_PRELOAD_COUNT = 4;

    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_LOADED = 2;
    private static final int STATE_FAILED = 3;


    private NativeUnifiedAD nativeAd;
    /**
     * Every ad received while the view exists, kept for resume and destroy; null after
     * onDestroyView, which makes late ad callbacks do nothing.
     */
    private List<NativeUnifiedADData> pendingAds;
    /**
     * Only the latest batch from onADLoaded; insertWithAd places just these.
     */
    private List<NativeUnifiedADData> adList;
    private int listState = STATE_IDLE;
    private int adState = STATE_IDLE;
    /**
     * Running count of list items, checked against 50 by shouldLoadAd and updated at the end of
     * onSwap.
     */
    private int loadedItemCount;

    private SelfInfoData cachedResponse;
    private SelfInfoData netResponse;
    private int refreshType;


    private void initAd() {
        nativeAd = new NativeUnifiedAD(getContext(), "YOUR_PLACEMENT_ID", this);
        nativeAd.setMinVideoDuration(0);
        nativeAd.setMaxVideoDuration(0);
        nativeAd.setVideoPlayPolicy(1);
        nativeAd.setVideoADContainerRender(1);
    }

    public static SelfInformationAdListFragment newInstance(int channelId, String channelName, boolean hasBanner) {
        Bundle bundle = new Bundle();
        bundle.putInt("channelId", channelId);
        bundle.putString("channelName", channelName);
        bundle.putBoolean("hasBanner", hasBanner);
        SelfInformationAdListFragment fragment = new SelfInformationAdListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onItemChildClicked(View view, int position) {
        super.onItemChildClicked(view, position);

        // Tapping a row's close icon drops that row from the adapter.
        if (view.getId() == R.id.iv_close) {
            adapter.remove(position);
        }
    }

    @Override
    public void initData() {
        super.initData();
        initAd();
        pendingAds = new ArrayList<>();
    }

    /**
     * Acts once the list result is in and the ad request is not loading: a failed list applies
     * nothing, failed ads fall back to the superclass's handling of the saved responses, and
     * otherwise the list is merged with ads. Both states are then reset so the next loadData
     * starts clean.
     */
    private void complete() {
        if (listState != STATE_IDLE && listState != STATE_LOADING && adState != STATE_LOADING) {
            if (listState == STATE_FAILED) {
                // list request failed: nothing to apply
            } else if (adState == STATE_FAILED) {
                super.onSwap(cachedResponse, netResponse, refreshType);
            } else {
                applyResult();
            }
            listState = STATE_IDLE;
            adState = STATE_IDLE;
        }
    }

    @Override
    public void loadData(long channelId, int pageCount, String prevCursor, String nextCursor, int itemNum, long time) {
        // An in-flight list request makes this a no-op, so repeated triggers start neither
        // duplicate list requests nor extra ad loads.
        if (listState == STATE_LOADING) {
            return;
        }

        if (shouldLoadAd()) {
            adState = STATE_LOADING;
            nativeAd.loadData(AD_PRELOAD_COUNT);
        }

        listState = STATE_LOADING;
        super.loadData(channelId, pageCount, prevCursor, nextCursor, itemNum, time);
    }

    private boolean shouldLoadAd() {
        return loadedItemCount < 50;
    }

    @Override
    public void onPositionSelected(int callbackType) {
        super.onPositionSelected(callbackType);
        // Marks the list as failed, so complete discards this round once the ads settle.
        listState = STATE_FAILED;
        if (shouldLoadAd()) {
            complete();
        }
    }

    @Override
    public void onSwap(SelfInfoData cache, SelfInfoData net, int refreshType) {
        listState = STATE_LOADED;

        if (shouldLoadAd()) {
            cachedResponse = cache;
            netResponse = net;
            this.refreshType = refreshType;

            complete();
        } else {
            super.onSwap(cache, net, refreshType);
        }

        // net is dereferenced here, so it must not be null. A next-page load adds this page to the
        // running total while a refresh restarts it: 40 loaded plus a page of 15 gives 55, after
        // which shouldLoadAd is false and later pages get no ads.
        List<SelfInfoAdapterBean> response = net.getItems();

        int loadedCount = 0;
        if (response != null) {
            loadedCount = response.size();
        }
        if (!InformationVideoListUtil.isValidRefreshType(refreshType)) {
            loadedCount += loadedItemCount;
        }
        loadedItemCount = loadedCount;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        adState = STATE_LOADED;
        if (pendingAds != null) {
            // adList holds only this batch for insertion, while pendingAds keeps all ads for
            // lifecycle calls.
            adList = ads;
            pendingAds.addAll(ads);
            complete();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        adState = STATE_FAILED;
        if (pendingAds != null) {
            complete();
        }
    }

    private void applyResult() {
        // A valid refresh type reloads from the first page; any other response is a further page
        // appended at the end.
        if (InformationVideoListUtil.isValidRefreshType(refreshType)) {
            page = 1;
            hideLoading();
            // Type 0 rebuilds from scratch: cached items first, remembered in firstPageItems, then
            // network items with ads.
            if (refreshType == 0) {
                if (swipeRefreshLayout.getVisibility() != View.VISIBLE) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }

                dataList.clear();

                if (cachedResponse != null && cachedResponse.getItems() != null) {
                    dataList.addAll(cachedResponse.getItems());
                    firstPageItems.addAll(cachedResponse.getItems());
                }

                if (netResponse != null && netResponse.getItems() != null) {
                    if (!netResponse.getItems().isEmpty()) {
                        insertWithAd(netResponse);
                    }

                    latestTime = InformationVideoListUtil.getLatestSelfInfoTimestamp(
                            netResponse.getItems(), refreshType);
                }

                adapter.setNewData(dataList);

                if (netResponse != null && netResponse.getItems() != null
                        && netResponse.getItems().size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }

                if (dataList.size() == 0) {
                    adapter.setEmptyView(emptyView);
                }
            } else {
                // Other refreshes swap the remembered first-page items for the new cached ones;
                // with network items the list becomes cached plus new items, dropping older pages,
                // otherwise the cached items go back on top.
                refreshPage--;
                swipeRefreshLayout.setRefreshing(false);
                boolean hasRefresh = true;
                dataList.removeAll(firstPageItems);
                firstPageItems.clear();

                if (cachedResponse != null && cachedResponse.getItems() != null) {
                    firstPageItems.addAll(cachedResponse.getItems());
                }

                if (netResponse != null && netResponse.getItems() != null) {
                    if (netResponse.getItems().size() > 0) {
                        dataList.clear();
                        dataList.addAll(firstPageItems);
                        insertWithAd(netResponse);
                    } else {
                        hasRefresh = false;
                    }

                    latestTime = InformationVideoListUtil.getLatestSelfInfoTimestamp(
                            netResponse.getItems(), refreshType);
                } else {
                    hasRefresh = false;
                }

                if (!hasRefresh) {
                    dataList.addAll(0, firstPageItems);
                }
                adapter.setNewData(dataList);
            }

            if (netResponse != null && netResponse.getItems() != null) {
                // A final local is captured so the posted Runnable reads this response even if
                // netResponse is replaced before it runs.
                final SelfInfoData response = netResponse;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showRefreshResult(response.getCount());
                    }
                });
            }
        } else {
            page++;
            if (netResponse != null && netResponse.getItems() != null) {
                insertWithAd(netResponse);
            }
            adapter.notifyDataSetChanged();
            if (netResponse != null && netResponse.getItems() != null && netResponse.getItems().size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }

        // Only non-null values update the cursors, so a response without them keeps the previous
        // ones for the next request.
        if (netResponse != null) {
            if (netResponse.getName() != null) {
                nextCursor = netResponse.getName();
            }
            if (netResponse.getTitle() != null) {
                prevCursor = netResponse.getTitle();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (pendingAds != null) {
            for (NativeUnifiedADData ad : pendingAds) {
                ad.resume();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (pendingAds != null) {
            for (NativeUnifiedADData ad : pendingAds) {
                ad.destroy();
            }
        }
        // onADLoaded and onNoAD check for null, so ad results arriving after the view is gone are
        // ignored.
        pendingAds = null;
    }

    /**
     * Appends the new items, then inserts ad i at oldItemCount + 3 + 6i, the extra i covering ads
     * already inserted so five items sit between ads. Example: 10 old and 20 new items put ads at
     * 13, 19, 25 and 31, the last fitting because earlier inserts grew the list to 33; ads past
     * the end are dropped.
     */
    private void insertWithAd(SelfInfoData info) {
        int oldItemCount = dataList.size();
        dataList.addAll(info.getItems());

        for (int i = 0; i < adList.size(); i++) {
            int index = oldItemCount + AD_START_INDEX + i * AD_INTERVAL + i;
            if (index < dataList.size()) {
                dataList.add(index, adList.get(i));
            }
        }
    }


}
