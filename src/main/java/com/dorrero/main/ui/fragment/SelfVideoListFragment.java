/*
 * Shows one channel's video feed in a swipe-refresh list and acts as the view side of
 * VideoListPresenter. Initial load, pull-to-refresh and load-more each call loadVideos with
 * refresh type 0, 1 or 2, and the result comes back through onDataLoaded, which rebuilds or
 * extends dataList. Paging state (page, refreshIndex, endKey, newKey, lastCursor) is kept between
 * calls and fed into the next request. For channel 20, ads from AppConfig are spliced into each
 * page. After a reset load, a count banner appears over the list with a matching blank header, and
 * a handler message scrolls both away a second later.
 */
package com.dorrero.main.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseFragment;
import com.dorrero.main.content.info.InformationVideoListUtil;
import com.dorrero.main.content.info.video.VideoListAdapter;
import com.dorrero.main.content.video.VideoListPresenter;
import com.dorrero.main.model.ad.AdInnerBean;
import com.dorrero.main.model.content.video.VideoListBean;
import com.dorrero.main.model.decrease.DecreaseBean;
import com.dorrero.main.model.eventbus.ToTopEvent;
import com.dorrero.main.model.eventbus.UpdateCommentInVideoListEvent;
import com.dorrero.main.ui.activity.PublisherCenterActivity;
import com.dorrero.main.ui.activity.WebviewActivity;
import com.dorrero.main.ui.widget.DecreaseHintDialog;
import com.dorrero.main.ui.widget.common.CommonViewFactory;
import com.dorrero.main.app.AppConfig;

import app.navigation.ContentNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import contract.VideoContract;

import logging.Logger;

public class SelfVideoListFragment extends BaseFragment implements VideoContract.VideoListView {

    @BindView(R.id.srl_video)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rv_video_list)
    public RecyclerView recyclerView;

    @BindView(R.id.ll_refresh_num)
    public LinearLayout llRefreshNum;

    @BindView(R.id.ll_refresh_root)
    public LinearLayout llRefreshRoot;

    @BindView(R.id.tv_refresh_num)
    public TextView tvRefresh;

    private VideoListAdapter adapter;

    private LinearLayoutManager layoutManager;
    private VideoListPresenter videoPresenter;

    private LoadMoreView loadMoreView;
    private List<VideoListBean.ListBean> dataList; // 全部数据的集合，包括刷新后的数据
    /**
     * Items from the presenter's togetherBean, kept at the front of dataList; a pull refresh
     * removes them from dataList and replaces them with the new batch.
     */
    private List<VideoListBean.ListBean> refreshedList;
    /**
     * Ads not yet placed in the list: addAdToList removes each ad it uses, and the pool is
     * refilled from AppConfig only in fetchData (channel 20) and on every pull-refresh result.
     */
    private List<AdInnerBean> adList; // 广告

    private View emptyView;
    /**
     * Added as an adapter header only while the refresh banner is shown, so the list makes room
     * for the banner.
     */
    private View refreshHeaderView;
    private TextView refreshHeaderText;

    private int channelId;
    private String channelName;
    // 下拉刷新的页码，默认为1；加载更多，需要做 +1更新
    private int page = 1;
    private String endKey;
    private String newKey;
    /**
     * Starts at -1 and is sent as the page argument of pull refreshes, so the first refresh asks
     * for -1, the next for -2, and so on.
     */
    private int refreshIndex = -1; // 恢复刷新分页，每次刷新-1
    /**
     * Set from the newest item of a reset load and sent with every request; load-more results do
     * not change it.
     */
    private long lastCursor; // 最后一次刷新的时间

    /**
     * Last animated value in hideFreshHeader, used to turn absolute animation values into
     * per-frame scroll deltas.
     */
    private int scrollOffset;
    private TranslateAnimation slideAnimation;

    /**
     * Message 1 is posted one second after the banner appears; a finishing activity skips the
     * hide, and onDestroy drops pending messages.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (activity.isFinishing()) return;
                // now begin animation
                hideFreshHeader();
            }
        }
    };

    /**
     * initViews reads these two arguments back, so instances must come from here.
     */
    public static SelfVideoListFragment newInstance(int channelId, String channelName) {
        Bundle bundle = new Bundle();
        bundle.putInt("channelId", channelId);
        bundle.putString("channelName", channelName);
        SelfVideoListFragment fragment = new SelfVideoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_self_video_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean isLoadingEnabled() {
        return true;
    }

    /**
     * State 0 swaps the list for the loading view, 1 stops the pull spinner, and 2 marks the
     * adapter's load-more as failed so it can be retried.
     */
    @Override
    public void onRefreshStateChanged(int state) {
        if (state == 0) {
            if (swipeRefreshLayout.getVisibility() != View.GONE) {
                swipeRefreshLayout.setVisibility(View.GONE);
            }
            showLoading();
        } else if (state == 1) {
            swipeRefreshLayout.setRefreshing(false);
        } else if (state == 2) {
            adapter.loadMoreFail();
        }
    }


    @Override
    public void initViews() {
        super.initViews();
        channelId = getArguments().getInt("channelId");
        channelName = getArguments().getString("channelName");

        layoutManager = new LinearLayoutManager(activity);
        adapter = new VideoListAdapter();
        adapter.setShowDecrease(false);
        dataList = new ArrayList<>();
        refreshedList = new ArrayList<>();
        adList = new ArrayList<>();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        videoPresenter = new VideoListPresenter(activity);
        // The presenter must be attached before any loadVideos call, since results are delivered
        // back to this view.
        videoPresenter.attachView(this);

        loadMoreView = CommonViewFactory.createLoadMoreView();
        emptyView = CommonViewFactory.createEmptyView(recyclerView);
        adapter.setLoadMoreView(loadMoreView);
        // Inflated with the RecyclerView as parent only to get its layout params; it is not
        // attached until showRefreshResult adds it as a header.
        refreshHeaderView = LayoutInflater.from(activity).inflate(R.layout.layout_refresh_header,
                recyclerView, false);
        refreshHeaderText = refreshHeaderView.findViewById(R.id.tv_refresh_num);
        // The header text is never made visible, so the header is blank space the height of the
        // banner, while llRefreshRoot shows the visible message.
        refreshHeaderText.setVisibility(View.INVISIBLE);
        // click the list item
        initAdapterListeners();
        Logger.debug("ccc0509", "self video " + channelName);
    }

    private void initAdapterListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_information_decrease:
                        showDecreaseDialog(position);
                        break;
                    case R.id.ll_video_publisher: // 查看资讯号主页
                        // Items without an originId have no publisher page, so the tap is ignored.
                        if (adapter.getData().get(position).getOriginId() != null) {
                            int publisherId = adapter.getData().get(position).getOriginId();
                            String publisherName = adapter.getData().get(position).getSource();
                            PublisherCenterActivity.start(activity, false, publisherId, publisherName,
                                    0, false);
                        }
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                VideoListBean.ListBean newsItem = adapter.getData().get(position);
                // Only type 0 opens as a video; any other type is treated as an inserted ad and
                // opens its link URL in the web view.
                if (newsItem.getItemType() == 0) {
                    ContentNavigator.openVideoItem(activity, newsItem);
                } else {
                    Intent adIntent = new Intent(activity, WebviewActivity.class);
                    adIntent.putExtra("url", newsItem.getAdInnerBean().getLinkUrl());
                    startActivity(adIntent);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull refresh sends refreshIndex rather than page, with the current keys and
                // cursor and refresh type 1.
                videoPresenter.loadVideos(channelId, refreshIndex, endKey, newKey,
                        1, lastCursor);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for page + 1, but page itself only advances when the load-more result
                // arrives in onDataLoaded.
                videoPresenter.loadVideos(channelId, page + 1, endKey, newKey,
                        2, lastCursor);
            }
        }, recyclerView);
    }

    @Override
    public void onDataLoaded(VideoListBean togetherBean, VideoListBean list, int refreshType) {
        if (refreshType == 1) {
            // Each pull refresh restores the full ad pool before ads are inserted into the new
            // page.
            adList.clear();
            adList.addAll(AppConfig.getAdList());
        }
        if (list != null) {
            if (channelId == 20) {
                list = addAdToList(list);
            }
        }

        // Types accepted by isValidRefreshType rebuild the list from the top; all others are
        // handled as load-more appends.
        if (InformationVideoListUtil.isValidRefreshType(refreshType)) {
            // A reset load restarts paging, so the next load-more requests page 2.
            page = 1;
            hideLoading();
            if (refreshType == 0) {
                if (swipeRefreshLayout.getVisibility() != View.VISIBLE) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                // Initial load: dataList becomes refreshedList followed by the page, e.g. 2 pinned
                // items and 10 videos give 12 rows.
                dataList.clear();
                if (togetherBean != null && togetherBean.getList() != null) {
                    refreshedList.addAll(togetherBean.getList());
                }
                dataList.addAll(refreshedList);
                if (list != null && list.getList() != null) {
                    dataList.addAll(list.getList());
                    lastCursor = InformationVideoListUtil.getLatestVideoTimestamp(list.getList(), refreshType);
                }
                adapter.setNewData(dataList);
                // An empty page marks the end so load-more is not triggered again; a non-empty one
                // re-arms it.
                if (list != null && list.getList() != null && list.getList().size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
                // The empty view is set only when both the pinned items and the page are empty.
                if (dataList.size() == 0) {
                    adapter.setEmptyView(emptyView);
                }
            } else {
                swipeRefreshLayout.setRefreshing(false);
                // Each refresh result moves the refresh page one further down, so the next refresh
                // requests a different batch.
                refreshIndex--;
                // Old pinned items are taken out first so that they are not duplicated when the
                // new batch is put back at the top.
                dataList.removeAll(refreshedList);
                refreshedList.clear();
                if (togetherBean != null && togetherBean.getList() != null) {
                    refreshedList.addAll(togetherBean.getList());
                }
                if (list != null && list.getList() != null) {
                    // A non-empty refresh replaces the whole list; an empty one keeps the old rows
                    // and only updates the pinned items.
                    if (list.getList().size() > 0) {
                        dataList.clear();
                    }
                    dataList.addAll(0, list.getList());
                    lastCursor = InformationVideoListUtil.getLatestVideoTimestamp(list.getList(), refreshType);
                }
                // Inserted after the page, so the final order is pinned items, new page, then any
                // rows kept from before.
                dataList.addAll(0, refreshedList);
                adapter.setNewData(dataList);
            }
            // The banner shows the server's refresh count, which may differ from the page size; a
            // null page shows no banner.
            if (list != null && list.getList() != null) {
                showRefreshResult(list.getRefreshNum());
            }
        } else {
            page += 1;
            if (list != null && list.getList() != null) {
                dataList.addAll(list.getList());
            }
            // dataList is the list passed to setNewData, so appending to it and notifying updates
            // the adapter.
            adapter.notifyDataSetChanged();
            if (list != null && list.getList() != null && list.getList().size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
        // Keys are only overwritten when the response carries them, so a response without keys
        // keeps the previous ones for the next request.
        if (list != null) {
            if (list.getEndKey() != null) {
                endKey = list.getEndKey();
            }
            if (list.getNewKey() != null) {
                newKey = list.getNewKey();
            }
        }
    }

    /**
     * Puts one ad at index 1 and then after every further five videos, one ad per started block of
     * five. With 12 videos: times = 3, positions 1, 7 and 13, each checked against the growing
     * list (13, then 14 items), ending at 15 rows.
     */
    private VideoListBean addAdToList(VideoListBean list) {
        List<VideoListBean.ListBean> refreshedList = list.getList();
        if (adList.size() > 0) {
            int listSize = refreshedList == null ? 0 : refreshedList.size();
            int times = listSize / 5;
            if (listSize % 5 > 0) {
                times++;
            }
            for (int i = 0; i < times; i++) {
                // Equals i * 6 + 1, which accounts for the ads already inserted before this
                // position.
                int pos = i * 5 + 1 + i;
                if (pos < list.getList().size()) {
                    // Stops when the pool runs out, so a page may get fewer ads than blocks.
                    if (adList.size() == 0) {
                        break;
                    }
                    // A random ad is taken and removed, so no ad repeats until the pool is
                    // refilled.
                    int randomIndex = new Random().nextInt(adList.size());
                    VideoListBean.ListBean listItem = new VideoListBean.ListBean();
                    listItem.setAdInnerBean(adList.get(randomIndex));
                    refreshedList.add(pos, listItem);
                    adList.remove(randomIndex);
                }
            }
        }
        list.setList(refreshedList);
        return list;
    }


    /**
     * Initial load: page 1, no keys, refresh type 0.
     */
    @Override
    public void fetchData() {
        videoPresenter.loadVideos(channelId, 1, null,
                null, 0, lastCursor);
        if (channelId == 20) {
            adList.clear();
            adList.addAll(AppConfig.getAdList());
        }
    }

    @Override
    public void onRetryLoading() {
        super.onRetryLoading();
        videoPresenter.loadVideos(channelId, 1, null,
                null, 0, lastCursor);
    }

    /**
     * The first reason is the item's source; choosing any reason removes the row at the tapped
     * position from the adapter.
     */
    private void showDecreaseDialog(final int position) {
        DecreaseHintDialog.Builder dialogBuilder = new DecreaseHintDialog.Builder(activity);
        List<DecreaseBean> decreaseList = new ArrayList<>();
        decreaseList.add(new DecreaseBean("来源：" + dataList.get(position).getSource()
        ));
        decreaseList.addAll(AppConfig.getDecreaseReasons());
        dialogBuilder.addReasons(decreaseList).
                setReasonListener(new DecreaseHintDialog.OnReasonSelectListener() {
                    @Override
                    public void onReasonSelected(String reason) {
                        adapter.remove(position);
                    }
                }).
                create().
                show();
    }

    /**
     * 显示刷新数量结果的提示
     *
     * @param num 刷新的数量
     */
    private void showRefreshResult(int num) {
        // Sets the message on both the in-list header and the overlay banner, then animates the
        // banner in only if it is not already showing.
        if (num == 0) {
            refreshHeaderText.setText(R.string.no_new_data);
            tvRefresh.setText(R.string.no_new_data);
        } else {
            refreshHeaderText.setText(String.format("成功为您刷新%d条数据", num));
            tvRefresh.setText(String.format("成功为您刷新%d条数据", num));
        }
        if (llRefreshRoot.getVisibility() != View.VISIBLE) {
            // A header that is already attached means a hide is still pending, so no second header
            // or timer is started.
            if (refreshHeaderView.getParent() == null) {
                ValueAnimator valueAnimator1 = ValueAnimator.ofFloat(0.96f, 1.0f);
                ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.7f, 1.0f);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llRefreshNum.getLayoutParams();
                valueAnimator1.addUpdateListener(animation -> {
                    if (recyclerView == null || llRefreshNum == null) {
                        return;
                    }
                    float value = (float) animation.getAnimatedValue();
                    // With a 1080 px wide list, margins start near 43 px per side at 0.96 and
                    // shrink to 0, so the banner widens to full width.
                    lp.leftMargin = (int) (recyclerView.getWidth() * (1 - value));
                    lp.rightMargin = (int) (recyclerView.getWidth() * (1 - value));
                    llRefreshNum.setLayoutParams(lp);
                    llRefreshNum.setAlpha(value);
                });

                alphaAnimator.addUpdateListener(animation -> {
                    if (llRefreshNum == null) {
                        return;
                    }
                    float value = (float) animation.getAnimatedValue();
                    llRefreshNum.setAlpha(value);
                });
                valueAnimator1.setDuration(250);
                valueAnimator1.start();
                alphaAnimator.setDuration(250);
                alphaAnimator.start();

                // Scale overshoots slightly to 1.01 before settling at 1.0, giving a small pop.
                ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(0.8f, 1.01f, 1.0f);
                valueAnimator2.addUpdateListener(animation -> {
                    if (tvRefresh == null) {
                        return;
                    }
                    float value = (float) animation.getAnimatedValue();
                    tvRefresh.setScaleX(value);
                    tvRefresh.setScaleY(value);
                });
                valueAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
                valueAnimator2.setDuration(230);
                valueAnimator2.start();

                adapter.addHeaderView(refreshHeaderView);
                llRefreshRoot.setVisibility(View.VISIBLE);
                // begin animation 1 s then disappear
                refreshHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    /**
     * Slides the banner up while scrolling the list by the same distance, then removes the header,
     * so the rows end where they were before the header was added.
     */
    private void hideFreshHeader() {
        if (refreshHeaderView == null || recyclerView == null || llRefreshRoot == null) {
            return;
        }
        // E.g. with a 120 px header the value runs 0 to -120; each frame scrolls by the drop since
        // the last frame, 120 px in total.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, -refreshHeaderView.getHeight());
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (llRefreshRoot == null) {
                    return;
                }
                // The translation is reset before hiding so the next showRefreshResult starts from
                // the normal position.
                llRefreshRoot.setTranslationY(0);
                llRefreshRoot.setVisibility(View.GONE);
                adapter.removeHeaderView(refreshHeaderView);
            }
        });
        scrollOffset = 0;
        valueAnimator.addUpdateListener(animation -> {
            if (refreshHeaderView == null || recyclerView == null || llRefreshRoot == null) {
                return;
            }
            recyclerView.scrollBy(0, scrollOffset - ((Integer) animation.getAnimatedValue()));
            scrollOffset = ((Integer) animation.getAnimatedValue());
            llRefreshRoot.setTranslationY(((Integer) animation.getAnimatedValue()));
        });
        // The duration is the item animator's move plus remove duration.
        valueAnimator.setDuration(recyclerView.getItemAnimator().getMoveDuration()
                + recyclerView.getItemAnimator().getRemoveDuration());
        valueAnimator.start();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending hide message so it does not run after the fragment is destroyed.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setUserVisible(boolean isVisible) {
    }

    // 回到顶部，并刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToTopEvent(ToTopEvent event) {
        // Ignored unless this fragment is the visible one; it then acts only on type 2 events for
        // this channel with a non-empty list.
        if (activity.isFinishing() || recyclerView == null || !getUserVisibleHint()) return;
        if (adapter.getData().size() > 0
                && event.getType() == 2
                && event.getChannelId() == channelId) {
            recyclerView.scrollToPosition(0);
            swipeRefreshLayout.setRefreshing(true);
            // Runs the same request as a pull refresh, so the result follows the refreshType 1
            // path.
            videoPresenter.loadVideos(channelId, refreshIndex, endKey, newKey,
                    1, lastCursor);
        }
    }

    // 列表中评论完成后，更新视频的评论数量
    @Subscribe
    public void onUpdateCommentNumEvent(UpdateCommentInVideoListEvent updateCommentInVideoListEvent) {
        // Positions past the end are ignored.
        if (updateCommentInVideoListEvent.getPositionInList() > dataList.size() - 1) {
            return;
        }
        VideoListBean.ListBean newsItemBean = dataList.get(updateCommentInVideoListEvent.getPositionInList());
        // The id check makes sure the row at that position is still the same video before its
        // count is changed.
        if (updateCommentInVideoListEvent.getVideoId().equals(newsItemBean.getId())) {
            newsItemBean.setCommentNum(updateCommentInVideoListEvent.getCommentNum());
            adapter.notifyItemChanged(updateCommentInVideoListEvent.getPositionInList());
        }
    }
}
