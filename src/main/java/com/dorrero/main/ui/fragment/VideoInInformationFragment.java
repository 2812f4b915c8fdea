/*
 * Shows one channel's feed of videos and ads in a pull-to-refresh list, requesting pages through
 * InformationListPresenter and merging each response in onInformationLoaded. Refresh type 0 is the
 * first load (fetchData, onRetryLoading), 1 is a pull or a to-top event, and 2 is load-more;
 * onLoadFailed uses the same codes. Each response has a listBean, kept in cachedItems so the next
 * refresh can replace it, and a nextBean, which gets ads from adList spliced in by insertAds and
 * is then filtered to videos and ads. After a refresh, a list header and an overlay bar report the
 * count of new items, animate in, and a handler message hides them a second later.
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
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseFragment;
import com.dorrero.main.content.info.InformationListPresenter;
import com.dorrero.main.content.info.InformationVideoListUtil;
import com.dorrero.main.content.info.video.VideoInInformationAdapter;
import com.dorrero.main.model.ad.AdInnerBean;
import com.dorrero.main.model.content.ContentItemBean;
import com.dorrero.main.model.content.information.InformationListBean;
import com.dorrero.main.model.decrease.DecreaseBean;
import com.dorrero.main.model.eventbus.ToTopEvent;
import com.dorrero.main.model.eventbus.UpdateCommentInVideoListEvent;
import com.dorrero.main.ui.activity.PublisherCenterActivity;
import com.dorrero.main.ui.activity.WebviewActivity;
import com.dorrero.main.ui.widget.DecreaseHintDialog;
import com.dorrero.main.ui.widget.common.CommonViewFactory;

import app.navigation.ContentNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import contract.InformationContract;

/**
 * 新闻资讯视频Tab
 */
public class VideoInInformationFragment extends BaseFragment implements InformationContract.InformationView {

    @BindView(R.id.rv_information_list)
    public RecyclerView recyclerView;

    @BindView(R.id.srl_information)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Page of the last appended load-more page: reset to 1 by every refresh-type response and
     * incremented by each load-more response, so load-more always asks for pageIndex + 1.
     */
    private int pageIndex = 1;
    /**
     * Paging keys from the latest nextBean, replaced only by non-null values and sent back
     * unchanged in every refresh and load-more request.
     */
    private String endKey, newKey;

    private InformationListPresenter presenter;

    private LinearLayoutManager layoutManager;

    private VideoInInformationAdapter adapter;

    @BindView(R.id.ll_refresh_num)
    public LinearLayout llRefreshNum;

    @BindView(R.id.ll_refresh_root)
    public LinearLayout llRefreshRoot;

    @BindView(R.id.tv_refresh_num)
    public TextView tvRefresh;

    private View refreshHeaderView;

    private TextView headerRefreshText;

    private LoadMoreView loadMoreView;

    private View emptyView;

    private int channelId;

    private String channelName;

    /**
     * Sent as the page argument of refresh requests and decremented after each refresh response,
     * so the first pull asks for -1, the next for -2, and so on.
     */
    private int refreshCount = -1;

    /**
     * Taken from getLatestIssueTimestamp on each first-load or refresh response that has a next
     * list; it starts at 0 and is passed to every loadPage call.
     */
    private long timestamp;

    /**
     * Backing list for the adapter: cached items first, then filtered next-list items, with
     * load-more pages appended after them.
     */
    private List<ContentItemBean> itemList;
    /**
     * Items of the most recent listBean, removed from itemList on the next refresh before the new
     * ones are put at the top.
     */
    private List<ContentItemBean> cachedItems;
    /**
     * Pool of ads that insertAds draws from; each ad is removed once used, and the pool is
     * refilled only on fetchData and on type-1 responses.
     */
    private List<AdInnerBean> adList;

    private TranslateAnimation translateAnimation;
    /**
     * Animated value of the previous slide frame, so each frame scrolls the list only by the
     * change since then.
     */
    private int lastScrollOffset;

    /**
     * Message 1 hides the refresh header; showRefreshResult posts it 1000 ms after showing the
     * header.
     */
    private Handler hideHeaderHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The delayed message can arrive after the activity has begun finishing, when the
                // views should no longer be animated.
                if (activity.isFinishing()) return;
                hideRefreshHeader();
            }
        }
    };

    /**
     * The channel id and name stored here are read back from the arguments in initViews.
     */
    public static VideoInInformationFragment newInstance(int channelId, String channelName) {
        Bundle args = new Bundle();
        args.putInt("channelId", channelId);
        args.putString("channelName", channelName);
        VideoInInformationFragment fragment = new VideoInInformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Joins the id and name with no separator, so id 3 and name "Video" give "3Video".
     */
    public String getChannelKey() {
        return String.valueOf(channelId) + channelName;
    }

    @Override
    public String getPageName() {
        return channelName;
    }

    @Override
    public void initViews() {
        super.initViews();
        layoutManager = new LinearLayoutManager(activity);

        adapter = new VideoInInformationAdapter();
        adapter.setShowDecrease(false);
        channelId = getArguments().getInt("channelId");
        channelName = getArguments().getString("channelName");

        itemList = new ArrayList<>();
        cachedItems = new ArrayList<>();
        adList = new ArrayList<>();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);

        loadMoreView = CommonViewFactory.createLoadMoreView();
        emptyView = CommonViewFactory.createEmptyView(recyclerView);

        adapter.setLoadMoreView(loadMoreView);

        refreshHeaderView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_refresh_header, recyclerView, false);

        headerRefreshText = refreshHeaderView.findViewById(R.id.tv_refresh_num);

        // The header's own text is kept invisible; the header is added above the list by
        // showRefreshResult and its height sets how far hideRefreshHeader slides.
        headerRefreshText.setVisibility(View.INVISIBLE);

        adapter.setHeaderAndEmpty(true);

        // Runs last because the listeners use adapter, recyclerView and swipeRefreshLayout set up
        // above.
        initListeners();
    }

    /**
     * Keeps only video or ad items, in their original order; a null list yields an empty list.
     */
    private List<ContentItemBean> filterVideoAndAdItems(List<ContentItemBean> originList) {
        List<ContentItemBean> rawList = new ArrayList<>();
        if (originList != null) {
            int len = originList.size();
            for (int i = 0; i < len; i++) {
                ContentItemBean contentBean = originList.get(i);
                if (contentBean.isVideo() || contentBean.isAd()) {
                    rawList.add(originList.get(i));
                }
            }
        }

        return rawList;
    }

    /**
     * Animates from 0 to minus the header height; each frame scrolls the list and moves the
     * overlay bar up by that much, and at the end the bar is reset and hidden and the header
     * removed. With a 120 px header the value runs 0 to -120.
     */
    private void hideRefreshHeader() {
        if (refreshHeaderView == null) return;
        if (recyclerView == null || llRefreshRoot == null) return;

        int offset = -refreshHeaderView.getHeight();

        ValueAnimator animator = ValueAnimator.ofInt(0, offset);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (llRefreshRoot == null) return;
                llRefreshRoot.setTranslationY(0);
                llRefreshRoot.setVisibility(View.GONE);
                adapter.removeHeaderView(refreshHeaderView);
            }
        });
        // Reset so the first frame's scroll is measured from 0 rather than from the end of an
        // earlier slide.
        lastScrollOffset = 0;
        animator.addUpdateListener(this::onHeaderSlideUpdate);


        // The duration is the item animator's move plus remove durations.
        animator.setDuration(recyclerView.getItemAnimator().getMoveDuration()
                + recyclerView.getItemAnimator().getRemoveDuration());

        animator.start();
    }

    private void initListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.iv_information_decrease) {
                    showDecreaseDialog(position);
                } else if (viewId == R.id.root_video_mine) {
                    // Only items with a non-zero origin id open the publisher page; others ignore
                    // the click.
                    if (VideoInInformationFragment.this.adapter.getData().get(position).getOriginId() != 0) {
                        int originId = VideoInInformationFragment.this.adapter.getItem(position).getOriginId();
                        String userName = VideoInInformationFragment.this.adapter.getData().get(position).getSource();
                        PublisherCenterActivity.start(activity, false, originId, userName, 0, false);
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Videos open through ContentNavigator, ads open their link URL in
                // WebviewActivity, and any other item type does nothing.
                ContentItemBean dataBean = (ContentItemBean) adapter.getData().get(position);
                if (dataBean.isVideo()) {
                    ContentNavigator.openContentItem(requireContext(), dataBean);
                } else if (dataBean.isAd()) {
                    Intent intent = new Intent(VideoInInformationFragment.this.activity, WebviewActivity.class);
                    intent.putExtra("url", dataBean.getAdInnerBean().getLinkUrl());
                    startActivity(intent);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadPage(channelId, refreshCount, endKey, newKey, 1, timestamp);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more uses refresh type 2 with the next page number and the current keys.
                presenter.loadPage(channelId, pageIndex + 1, endKey, newKey, 2, timestamp);
            }
        }, recyclerView);
    }

    @Override
    public void onInformationLoaded(InformationListBean listBean, InformationListBean nextBean, int refreshType) {
        // A pull or to-top refresh refills the ad pool so the new next list can get ads again.
        if (refreshType == 1) {
            adList.clear();
            adList.addAll(AppConfig.getInnerAds());
        }

        if (nextBean != null) {
            // Ads are inserted before filtering, so their positions are counted in the unfiltered
            // next list.
            nextBean = insertAds(nextBean);
        }

        if (InformationVideoListUtil.isValidRefreshType(refreshType)) {
            pageIndex = 1;

            hideLoading();
            if (refreshType == 0) {
                if (swipeRefreshLayout.getVisibility() != View.VISIBLE) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                // First load: itemList becomes the listBean items followed by the filtered next
                // list, and the listBean items are also recorded in cachedItems.
                itemList.clear();
                if (listBean != null && listBean.getList() != null) {
                    List<ContentItemBean> list = listBean.getList();
                    itemList.addAll(list);
                    cachedItems.addAll(list);
                }

                if (nextBean != null && nextBean.getList() != null) {
                    List<ContentItemBean> newList = filterVideoAndAdItems(nextBean.getList());
                    itemList.addAll(newList);
                    timestamp = InformationVideoListUtil.getLatestIssueTimestamp(nextBean.getList(), refreshType);
                }
                adapter.setNewData(itemList);
                // A missing or empty next list ends load-more; otherwise more pages can be
                // requested.
                if (nextBean != null && nextBean.getList() != null && nextBean.getList().size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }

                if (itemList.size() == 0) {
                    adapter.setEmptyView(emptyView);
                }

            } else {
                refreshCount--;
                swipeRefreshLayout.setRefreshing(false);

                // Drops the items of the previous refresh's listBean so they are not shown twice.
                itemList.removeAll(cachedItems);
                cachedItems.clear();

                if (listBean != null && listBean.getList() != null) {
                    List<ContentItemBean> list = listBean.getList();
                    cachedItems.addAll(list);
                }

                if (nextBean != null && nextBean.getList() != null) {
                    if (nextBean.getList().size() > 0) {
                        // A non-empty next list replaces all of itemList; an empty one keeps the
                        // old items. With cached [A] and itemList [A, x, y], a new listBean [B]
                        // and next list [z] give [B, z].
                        itemList.clear();
                        List<ContentItemBean> newList = filterVideoAndAdItems(nextBean.getList());
                        itemList.addAll(0, newList);
                        timestamp = InformationVideoListUtil.getLatestIssueTimestamp(nextBean.getList(), refreshType);
                    }
                }

                // Cached items always go back at the top, after any next-list items were placed.
                itemList.addAll(0, cachedItems);

                adapter.setNewData(itemList);
            }

            if (nextBean != null && nextBean.getList() != null) {
                // The bar and header report the response's count of up-to-date items, even when
                // the next list is empty.
                showRefreshResult(nextBean.getUpToDateNum());
            }

        } else {
            // Load-more branch: pageIndex advances even when the response has no next bean.
            pageIndex++;
            if (nextBean != null) {
                List<ContentItemBean> newAppendItemList = filterVideoAndAdItems(nextBean.getList());
                itemList.addAll(newAppendItemList);
            }
            adapter.notifyDataSetChanged();
            if (nextBean != null && nextBean.getList() != null && nextBean.getList().size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }

        // Keys are kept from the last response that carried them, so a response with null keys
        // leaves the old ones in place.
        if (nextBean != null) {
            if (nextBean.getEndKey() != null) {
                endKey = nextBean.getEndKey();
            }
            if (nextBean.getNewKey() != null) {
                newKey = nextBean.getNewKey();
            }
        }
    }

    /**
     * Puts one random ad from the pool after the first item of each five-item group of the next
     * list. Position p*6+1 counts the ads already inserted, so 12 items give 3 groups and
     * positions 1, 7 and 13. Each used ad leaves the pool, so no ad repeats within a list, and
     * inserting stops once the pool is empty.
     */
    private InformationListBean insertAds(InformationListBean nextBean) {
        List<ContentItemBean> newList = nextBean.getList();
        if (adList.size() > 0) {
            // A null list gives zero groups, so no ads are inserted.
            int totalSize = newList == null ? 0 : newList.size();
            // 请求到的有效广告紧跟每页取出的第一条之后
            int pageCount = totalSize / 5;
            // A partial last group still counts: 12 items give 12/5 = 2 plus 1 for the remainder,
            // so 3 groups.
            if (totalSize % 5 > 0) {
                pageCount++;
            }
            for (int p = 0; p < pageCount; p++) {
                int index = p * 5;
                int position = index + p + 1;
                // A position past the end of the list is skipped.
                if (position < nextBean.getList().size()) {
                    int len = adList.size();
                    if (len == 0) {
                        break;
                    }

                    int index2 = new Random().nextInt(len);
                    ContentItemBean bean = new ContentItemBean();
                    bean.setAdInnerBean(adList.get(index2));
                    newList.add(position, bean);
                    adList.remove(index2);
                }
            }

        }

        nextBean.setList(newList);

        return nextBean;
    }

    /**
     * Scrolls by the change in value, then moves the bar to the same offset: going from 0 to -30
     * scrolls the list down by 30 and moves the bar up 30.
     */
    private void onHeaderSlideUpdate(ValueAnimator animator) {
        if (refreshHeaderView == null) return;
        if (recyclerView == null || llRefreshRoot == null) return;
        recyclerView.scrollBy(0, (lastScrollOffset - (Integer) animator.getAnimatedValue()));
        lastScrollOffset = (Integer) animator.getAnimatedValue();
        llRefreshRoot.setTranslationY((Integer) animator.getAnimatedValue());
    }

    /**
     * Value runs 0.96 to 1; margins are width times (1 - value), so in a 1000 px list each side
     * starts at 40 px and shrinks to 0 while alpha rises with the value.
     */
    private void onRefreshBarExpandUpdate(LinearLayout.LayoutParams lp, ValueAnimator animator) {
        if (recyclerView == null || llRefreshNum == null) return;
        float value = (Float) animator.getAnimatedValue();
        lp.leftMargin = (int) (recyclerView.getWidth() * (1 - value));
        lp.rightMargin = (int) (recyclerView.getWidth() * (1 - value));
        llRefreshNum.setLayoutParams(lp);
        llRefreshNum.setAlpha(value);
    }

    private void onRefreshBarAlphaUpdate(ValueAnimator animator) {
        if (llRefreshNum == null) return;
        float alpha = (Float) animator.getAnimatedValue();
        llRefreshNum.setAlpha(alpha);
    }

    /**
     * Values 0.8, 1.01, 1 make the text grow slightly past full size before settling.
     */
    private void onRefreshTextScaleUpdate(ValueAnimator animator) {
        if (tvRefresh == null) return;
        float value = (Float) animator.getAnimatedValue();
        tvRefresh.setScaleX(value);
        tvRefresh.setScaleY(value);
    }

    /**
     * The first reason shown is the item's source, followed by the reasons from AppConfig;
     * choosing any reason removes the item at that position from the adapter.
     */
    private void showDecreaseDialog(int position) {
        DecreaseHintDialog.Builder builder = new DecreaseHintDialog.Builder(activity);
        List<DecreaseBean> reasonList = new ArrayList<>();

        reasonList.add(new DecreaseBean("来源：" + itemList.get(position).getSource()));

        reasonList.addAll(AppConfig.getDecreaseReasons());
        builder.addReasons(reasonList)
                .setReasonListener(new DecreaseHintDialog.OnReasonSelectListener() {
                    @Override
                    public void onReasonSelected(String reason) {
                        adapter.remove(position);
                    }
                })
                .create()
                .show();
    }

    private void showRefreshResult(int newNum) {
        if (newNum == 0) {
            headerRefreshText.setText(R.string.no_new_data);
            tvRefresh.setText(R.string.no_new_data);
        } else {
            // A count of 5 gives "成功为您刷新5条数据".
            headerRefreshText.setText(String.format("成功为您刷新%d条数据", newNum));
            tvRefresh.setText(String.format("成功为您刷新%d条数据", newNum));
        }
        // If the bar is still showing or the header is still attached, only the text is updated
        // and no new animation or hide message is started.
        if (llRefreshRoot.getVisibility() == View.VISIBLE ||
                refreshHeaderView.getParent() != null) return;

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.96f, 1.f);
        ValueAnimator va2 = ValueAnimator.ofFloat(0.7f, 1f);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llRefreshNum.getLayoutParams();
        valueAnimator.addUpdateListener(animation -> onRefreshBarExpandUpdate(layoutParams, animation));
        va2.addUpdateListener(animation -> onRefreshBarAlphaUpdate(animation));
        valueAnimator.setDuration(250L);
        valueAnimator.start();
        va2.setDuration(250L);
        va2.start();

        ValueAnimator va3 = ValueAnimator.ofFloat(0.8f, 1.01f, 1.f);
        va3.addUpdateListener(animation -> onRefreshTextScaleUpdate(animation));
        va3.setInterpolator(new AccelerateDecelerateInterpolator());
        va3.setDuration(230L);
        va3.start();

        // The header is added before the bar is shown, and the handler later hides both.
        adapter.addHeaderView(refreshHeaderView);
        llRefreshRoot.setVisibility(View.VISIBLE);
        hideHeaderHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public boolean isLoadingEnabled() {
        return true;
    }

    @Override
    public void fetchData() {
        // First load: page 1, no keys, refresh type 0.
        presenter.loadPage(channelId, 1, null, null, 0, timestamp);

        adList.clear();
        adList.addAll(AppConfig.getInnerAds());

    }

    @Override
    public void initData() {
        presenter = new InformationListPresenter(activity);
        presenter.attachView(this);
    }

    @Override
    public void onLoadFailed(int loadingType) {
        // Type 0 hides the list and shows the loading view again; type 1 stops the pull spinner;
        // type 2 marks load-more as failed.
        if (loadingType == 0) {
            if (swipeRefreshLayout.getVisibility() != View.GONE) {
                swipeRefreshLayout.setVisibility(View.GONE);
            }
            showLoading();
        } else if (loadingType == 1) {
            swipeRefreshLayout.setRefreshing(false);
        } else if (loadingType == 2) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRetryLoading() {
        super.onRetryLoading();
        // Retrying repeats the first-load request with page 1 and no keys.
        presenter.loadPage(channelId, 1, null, null, 0, timestamp);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Acts only while the fragment is visible, has data and the event is type 1 for this channel;
     * it then scrolls to the top, shows the spinner and sends the same request as a pull.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToTopEvent(ToTopEvent event) {
        if (activity.isFinishing()) return;
        if (recyclerView == null) return;
        if (!getUserVisibleHint()) return;
        if (adapter.getData().size() > 0) {
            if (event.getType() == 1 && event.getChannelId() == channelId) {
                recyclerView.scrollToPosition(0);
                swipeRefreshLayout.setRefreshing(true);
                presenter.loadPage(channelId, refreshCount, endKey, newKey, 1, timestamp);
            }
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_video_in_information;
    }

    /**
     * With no thread mode given, greenrobot EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onUpdateCommentNumEvent(UpdateCommentInVideoListEvent event) {
        // Positions past the end of itemList are ignored, and the count changes only when the
        // video id at that position matches.
        if (event.getPositionInList() > itemList.size() - 1) return;

        ContentItemBean contentItemBean = itemList.get(event.getPositionInList());
        if (event.getVideoId().equals(contentItemBean.getId())) {
            contentItemBean.setCommentNum(event.getCommentNum());
            adapter.notifyItemChanged(event.getPositionInList());
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }
}
