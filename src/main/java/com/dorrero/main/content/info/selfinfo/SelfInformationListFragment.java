/*
 * Shows one channel's feed in a RecyclerView, with an optional banner carousel as a list header,
 * pull-to-refresh, load-more paging and a short animated strip that reports how many items a
 * refresh brought. Swipe refresh, the initial fetch, retry, load-more and the to-top event all go
 * through loadData to InformationPresenter, and results come back through onSwap, which rebuilds,
 * merges or appends dataList depending on the load type and then stores the cursors and timestamp
 * for the next request. Banner data comes separately from BannerPresenterImpl into onBannerLoaded,
 * which filters, configures and starts the carousel. initViews must run before initData and
 * fetchData, because the presenters call back into views and an adapter created there.
 */
package com.dorrero.main.content.info.selfinfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseFragment;
import com.dorrero.main.content.gallery.GalleryAct;
import com.dorrero.main.content.info.InformationPresenter;
import com.dorrero.main.content.info.InformationVideoListUtil;
import com.dorrero.main.content.live.main.LiveDetailActivity;
import com.dorrero.main.model.content.information.BannerBean;
import com.dorrero.main.model.decrease.DecreaseBean;
import com.dorrero.main.model.eventbus.ToTopEvent;
import com.dorrero.main.presenter.information.BannerPresenterImpl;
import com.dorrero.main.ui.activity.InformationDetailActivity;
import com.dorrero.main.ui.activity.PublisherCenterActivity;
import com.dorrero.main.ui.activity.SpecialTopicActivity;
import com.dorrero.main.ui.activity.WebviewActivity;
import com.dorrero.main.ui.widget.BannerImageLoader;
import com.dorrero.main.ui.widget.DecreaseHintDialog;
import com.dorrero.main.ui.widget.MyDividerItemDecoration;
import com.dorrero.main.ui.widget.common.CommonViewFactory;
import com.dorrero.main.ui.widget.percent.PercentLinearLayout;
import com.libs.common.core.utils.ViewUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import contract.InformationContract;

import app.navigation.ContentNavigator;
import app.navigation.SelfInfoData;
import app.navigation.SelfInfoListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.date.DensityUtils;

/**
 * Acts as the view for both presenters: list results arrive in onSwap and onPositionSelected, and
 * banner results arrive in onBannerLoaded, all on fields that initViews sets up.
 */
public class SelfInformationListFragment extends BaseFragment implements SelfInfoListener, InformationContract.BannerView {
    @BindView(R.id.rv_information_list)
    public RecyclerView recyclerView;

    @BindView(R.id.srl_information)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Overlay row above the list; its VISIBLE state is one of the two signals showRefreshResult
     * reads to tell that a refresh result is already on screen.
     */
    @BindView(R.id.ll_refresh_root)
    public LinearLayout llRefreshRoot;

    /**
     * Strip inside the overlay whose side margins and alpha are animated in showRefreshResult.
     */
    @BindView(R.id.ll_refresh_num)
    public LinearLayout llRefreshNum;

    /**
     * Overlay count text; it gets the same message as refreshHeaderText and is the one that is
     * scaled.
     */
    @BindView(R.id.tv_refresh_num)
    public TextView tvRefresh;

    private String channelName;

    private int channelId;

    private boolean hasBanner;

    private boolean needMainGrey;

    /**
     * Last page appended by load-more; onSwap resets it to 1 after an initial load or refresh and
     * raises it by one after each append.
     */
    public int page = 1;
    //下拉刷新的分页
    public int refreshPage = -1;

    /**
     * Cursors taken from each result's name (next) and title (prev); onSwap overwrites one only
     * when the result carries a non-null value.
     */
    public String nextCursor;
    public String prevCursor;

    /**
     * Computed by InformationVideoListUtil from the newest result items and sent back with every
     * request.
     */
    public long latestTime;

    private LinearLayoutManager layoutManager;

    private InformationPresenter informationPresenter;

    /**
     * The list handed to the adapter in setNewData, so later in-place appends plus
     * notifyDataSetChanged show up without another setNewData.
     */
    public List<Object> dataList;

    public SelfInfoAdapter adapter;

    private TextView refreshHeaderText;

    private View refreshHeaderView;

    private LoadMoreView loadMoreView;

    public View emptyView;

    private BannerPresenterImpl bannerPresenter;

    private LinearLayout indicatorLayout;

    private View bannerView;

    private List<BannerBean> bannerList;

    private PercentLinearLayout bannerTitleLayout;

    private TextView bannerTitleView;

    private ImageView bannerTypeIcon;

    private Banner banner;

    /**
     * Previous animated value in hideRefreshHeader, used to turn absolute offsets into per-frame
     * scroll deltas.
     */
    private int scrollOffset;

    /**
     * Items that came from firstData; a refresh removes exactly these from dataList and then puts
     * the new ones back at the top.
     */
    public List<SelfInfoAdapterBean> firstPageItems;

    // Hides the refresh header shortly after it was shown
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is sent one second after the refresh strip appears; the finishing check
            // avoids starting the hide animation while the activity is being torn down.
            if (msg.what == 1) {
                if (activity.isFinishing()) {
                    return;
                }
                hideRefreshHeader();
            }
        }
    };

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_self_information_list;
    }

    @Override
    public void initViews() {
        super.initViews();

        layoutManager = new LinearLayoutManager(activity);

        // These keys are written by newInstance, so the fragment has to be created there or
        // getArguments() is null here.
        channelId = getArguments().getInt("channelId");
        channelName = getArguments().getString("channelName");
        hasBanner = getArguments().getBoolean("hasBanner");
        needMainGrey = getArguments().getBoolean("isNeedMainGrey");

        // The grey flag is passed to the adapter as well as to the refresh colours below, so list
        // items and spinner follow the same mode.
        adapter = new SelfInfoAdapter(getLifecycle(), false, false, needMainGrey);
        dataList = new ArrayList<>();

        firstPageItems = new ArrayList<>();

        bannerList = new ArrayList<>();

        // The item decoration draws dividers between rows; the layout manager is kept in a field
        // because hideRefreshHeader asks it for the first visible position.
        recyclerView.addItemDecoration(new MyDividerItemDecoration(getContext(), LinearLayout.VERTICAL, R.drawable.divider_recycler_info));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        // Grey mode swaps the spinner to two grey colours instead of the two red ones.
        if (needMainGrey) {
            swipeRefreshLayout.setColorSchemeResources(R.color.color_818181, R.color.color_A0A0A0);
        } else {
            swipeRefreshLayout.setColorSchemeResources(R.color.color_F81F24, R.color.color_F43F43);
        }

        loadMoreView = CommonViewFactory.createLoadMoreView();

        emptyView = CommonViewFactory.createEmptyView(recyclerView);

        // The shared load-more footer is attached before any data arrives, so the first
        // loadMoreComplete or loadMoreEnd has a view to update.
        adapter.setLoadMoreView(loadMoreView);

        // Inflated with attachToRoot false, so its parent stays null until showRefreshResult adds
        // it as a header; that null parent is how the method knows the header is not showing.
        refreshHeaderView = LayoutInflater.from(activity).inflate(R.layout.layout_refresh_header, recyclerView, false);
        refreshHeaderText = refreshHeaderView.findViewById(R.id.tv_refresh_num);
        // INVISIBLE rather than GONE keeps the text's space in the header height that
        // hideRefreshHeader later scrolls away, while the visible count is drawn by the overlay.
        refreshHeaderText.setVisibility(View.INVISIBLE);

        bannerView = LayoutInflater.from(activity).inflate(R.layout.layout_information_banner, recyclerView, false);
        banner = bannerView.findViewById(R.id.banner);
        indicatorLayout = bannerView.findViewById(R.id.ll_indicator);
        bannerTitleLayout = bannerView.findViewById(R.id.pll_banner_title);
        bannerTitleView = bannerView.findViewById(R.id.tv_banner_title);
        bannerTypeIcon = bannerView.findViewById(R.id.tv_banner_type);
        // The banner header is added once here; later banner loads only toggle its children
        // through setBannerVisible.
        bannerView.setVisibility(View.GONE);
        adapter.addHeaderView(bannerView);
        setBannerVisible(false);

        setListeners();

        Logger.log("ccc0509", "self information " + channelName);
    }

    /**
     * The key for the grey flag is "isNeedMainGrey", not the parameter name; initViews reads the
     * same key, so both must change together.
     */
    public static SelfInformationListFragment newInstance(int channelId, String channelName, boolean hasBanner, boolean needMainGrey) {
        Bundle bundle = new Bundle();
        bundle.putInt("channelId", channelId);
        bundle.putString("channelName", channelName);
        bundle.putBoolean("hasBanner", hasBanner);
        bundle.putBoolean("isNeedMainGrey", needMainGrey);
        SelfInformationListFragment selfInformationListFragment = new SelfInformationListFragment();
        selfInformationListFragment.setArguments(bundle);
        return selfInformationListFragment;
    }

    @Override
    public void initData() {
        informationPresenter = new InformationPresenter(activity, false, true);
        informationPresenter.attachView(this);
        bannerPresenter = new BannerPresenterImpl(activity);
        bannerPresenter.attachView(this);
    }

    /**
     * Initial fetch is page 1 with no cursors and load type 0. Channel 19 also asks for the ad
     * list; channels 1 and 19 always load a banner, and any other channel loads one only when
     * hasBanner was set.
     */
    @Override
    public void fetchData() {
        loadData(channelId, 1, null, null, 0, latestTime);
        if (channelId == 19) {
            informationPresenter.loadAdList();
        }
        if (channelId == 1 || channelId == 19) {
            bannerPresenter.loadBanner(channelId);
        } else if (hasBanner) {
            bannerPresenter.loadBanner(channelId);
        }
    }

    /**
     * Pass-through to the presenter. Callers in this class use type 0 for the initial load, 1 for
     * refresh and 2 for load-more, and onSwap branches on the same value when the result returns.
     */
    public void loadData(long channelId, int requestPage, String nextCursor, String prevCursor, int type, long latestTime) {
        informationPresenter.loadInformation(channelId, requestPage, nextCursor, prevCursor, type, latestTime);
    }

    /**
     * Intentionally empty, so presenter loading calls change nothing here.
     */
    @Override
    public void setLoading(boolean show) {

    }

    private void setListeners() {
        // Child views of a row, such as the decrease icon and comment action, are dispatched by id
        // in onItemChildClicked.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onItemChildClicked(view, position);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Positions given to BaseQuickAdapter listeners index the data list without header
                // views; the instanceof check is needed because dataList holds plain Objects.
                Object o = SelfInformationListFragment.this.adapter.getData().get(position);
                if (o instanceof SelfInfoAdapterBean) {
                    ContentNavigator.openSelfInfo(requireContext(), (SelfInfoAdapterBean) o);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh also reloads the banner, then asks for refreshPage with the
                // current cursors as load type 1.
                bannerPresenter.loadBanner(channelId);
                loadData(channelId, refreshPage, nextCursor, prevCursor, 1, latestTime);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests page + 1 but does not advance page; page only moves in onSwap when a
                // result arrives, so a failed request asks for the same page again.
                loadData(channelId, page + 1, nextCursor, prevCursor, 2, latestTime);
            }
        }, recyclerView);
    }

    /**
     * The cast assumes the tapped row holds a SelfInfoAdapterBean. The comment action opens
     * PublisherCenterActivity with the item's count and link, and does nothing when the count is
     * 0.
     */
    public void onItemChildClicked(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_information_decrease:
                showDecreaseDialog(position);
                break;
            case R.id.ll_information_action_comment:
                SelfInfoAdapterBean bean = (SelfInfoAdapterBean) adapter.getData().get(position);
                if (bean.getCount() == 0) {
                    break;
                }
                int commentCount = bean.getCount();
                String link = bean.getLinkUrl();
                PublisherCenterActivity.start(activity, false, commentCount, link, 0, false);
                break;
        }
    }


    /**
     * When InformationVideoListUtil accepts loadType as a refresh type, the list is rebuilt (type
     * 0) or merged at the top (other refresh types) and page resets to 1. Any other type appends
     * one page. Both paths then store the returned cursors.
     */
    @Override
    public void onSwap(SelfInfoData firstData, SelfInfoData data, int loadType) {
        if (InformationVideoListUtil.isValidRefreshType(loadType)) {
            page = 1;
            hideLoading();

            if (loadType == 0) {
                // The list is hidden while the first load is in progress (see onPositionSelected
                // type 0), so it is shown again here.
                if (swipeRefreshLayout.getVisibility() != View.VISIBLE) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                dataList.clear();
                if (firstData != null && firstData.getItems() != null) {
                    dataList.addAll(firstData.getItems());
                    firstPageItems.addAll(firstData.getItems());
                }
                if (data != null && data.getItems() != null) {
                    dataList.addAll(data.getItems());
                    // Only the main data items feed latestTime; firstData items do not.
                    latestTime = InformationVideoListUtil.getLatestSelfInfoTimestamp(data.getItems(), loadType);
                }
                adapter.setNewData(dataList);
                // A non-empty page keeps load-more enabled; an empty or missing page ends it, so
                // the footer stops requesting more.
                if (data != null && data.getItems() != null && data.getItems().size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
                // The empty view is set only when both sources returned nothing.
                if (dataList.size() == 0) {
                    adapter.setEmptyView(emptyView);
                }
            } else {
                // Example: dataList [F1, A, B] with firstPageItems [F1]. A refresh with firstData
                // [F2] and data [C] gives [A, B], then [] because data is non-empty, then [C],
                // then [F2, C]. With empty data the result is [F2, A, B] instead.
                refreshPage--;
                swipeRefreshLayout.setRefreshing(false);
                dataList.removeAll(firstPageItems);
                firstPageItems.clear();
                if (firstData != null && firstData.getItems() != null) {
                    firstPageItems.addAll(firstData.getItems());
                }
                if (data != null && data.getItems() != null) {
                    if (data.getItems().size() > 0) {
                        dataList.clear();
                    }
                    dataList.addAll(0, data.getItems());
                    latestTime = InformationVideoListUtil.getLatestSelfInfoTimestamp(data.getItems(), loadType);
                }
                dataList.addAll(0, firstPageItems);
                adapter.setNewData(dataList);
            }

            // Posted so the count animation starts after the new list has been handed to the
            // adapter in this call; it runs whenever data has items, even an empty list, and then
            // shows the no-new-data text.
            if (data != null && data.getItems() != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showRefreshResult(data.getCount());
                    }
                });
            }
        } else {
            // Append path: dataList is the adapter's own list, so adding to it and notifying is
            // enough to show the new rows.
            page++;
            if (data != null && data.getItems() != null) {
                dataList.addAll(data.getItems());
            }
            adapter.notifyDataSetChanged();
            if (data != null && data.getItems() != null && data.getItems().size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
        // Name and title carry the next and previous cursors; a null field keeps the earlier
        // cursor, so paging continues from the last known position.
        if (data != null) {
            if (data.getName() != null) {
                nextCursor = data.getName();
            }
            if (data.getTitle() != null) {
                prevCursor = data.getTitle();
            }
        }
    }

    /**
     * Both the inline header text and the overlay text are updated first, so a second result
     * arriving while the strip is up still changes the number shown.
     */
    public void showRefreshResult(int count) {
        if (count == 0) {
            refreshHeaderText.setText(R.string.no_new_data);
            tvRefresh.setText(R.string.no_new_data);
        } else {
            refreshHeaderText.setText(String.format("成功为您刷新%d条数据", count));
            tvRefresh.setText(String.format("成功为您刷新%d条数据", count));
        }

        // The refresh header is already being shown
        if (llRefreshRoot.getVisibility() == View.VISIBLE || refreshHeaderView.getParent() != null) {
            return;
        }

        // Margins follow width × (1 − value): on a 1080 px wide list they start near 43 px per
        // side at 0.96 and reach 0 at 1 over 250 ms.
        ValueAnimator slideAnimator = ValueAnimator.ofFloat(0.96f, 1);
        final ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.7F, 1F);

        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llRefreshNum.getLayoutParams();
        slideAnimator.addUpdateListener(valueAnimator -> animateRefreshNumSlide(layoutParams, valueAnimator));
        alphaAnimator.addUpdateListener(valueAnimator -> animateRefreshNumAlpha(valueAnimator));

        slideAnimator.setDuration(250);
        slideAnimator.start();

        alphaAnimator.setDuration(250);
        alphaAnimator.start();

        // Three values give a slight overshoot: the text grows from 0.8 to 1.01 and settles at 1
        // in 230 ms.
        final ValueAnimator textScaleAnimator = ValueAnimator.ofFloat(0.8F, 1.01f, 1F);
        textScaleAnimator.addUpdateListener(valueAnimator -> animateRefreshTextScale(valueAnimator));
        textScaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        textScaleAnimator.setDuration(230);
        textScaleAnimator.start();
        // Index 0 puts the count header above the banner header; its non-null parent from now on
        // marks it as showing.
        adapter.addHeaderView(refreshHeaderView, 0);
        if (needMainGrey && llRefreshNum != null) {
            ViewUtils.toGrayscale(llRefreshNum);
        }

        llRefreshRoot.setVisibility(View.VISIBLE);
        // Message 1 reaches the handler after one second and calls hideRefreshHeader.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * The null checks cover frames that run after the bound views are gone.
     */
    private void animateRefreshNumSlide(LinearLayout.LayoutParams layoutParams, ValueAnimator valueAnimator) {
        if (recyclerView == null || llRefreshNum == null) {
            return;
        }

        final float currentValue = (float) valueAnimator.getAnimatedValue();
        layoutParams.leftMargin = (int) (recyclerView.getWidth() * (1.0f - currentValue));
        layoutParams.rightMargin = (int) (recyclerView.getWidth() * (1.0f - currentValue));
        llRefreshNum.setLayoutParams(layoutParams);
        llRefreshNum.setAlpha(currentValue);
    }

    private void animateRefreshNumAlpha(ValueAnimator valueAnimator) {
        if (llRefreshNum == null) {
            return;
        }
        final float currentValue = (float) valueAnimator.getAnimatedValue();
        llRefreshNum.setAlpha(currentValue);
    }

    private void animateRefreshTextScale(ValueAnimator valueAnimator) {
        if (tvRefresh == null) {
            return;
        }
        final float currentValue = (float) valueAnimator.getAnimatedValue();
        tvRefresh.setScaleX(currentValue);
        tvRefresh.setScaleY(currentValue);
    }

    /**
     * The banner only auto-plays while the page is visible to the user; onPause and onResume below
     * do the same for lifecycle changes.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        controlAutoPlay(true);
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        controlAutoPlay(false);
    }

    /**
     * Retry repeats the full initial sequence: banner plus page 1 with no cursors as load type 0.
     */
    @Override
    public void onRetryLoading() {
        super.onRetryLoading();
        // 重新拉取banner数据
        bannerPresenter.loadBanner(channelId);
        loadData(channelId, 1, null, null, 0, latestTime);
    }

    /**
     * Type 0 hides the list and shows the base loading view, type 1 stops the pull spinner, and
     * type 2 puts the load-more footer into its failed state.
     */
    @Override
    public void onPositionSelected(int type) {
        if (type == 0) {
            if (swipeRefreshLayout.getVisibility() != View.GONE) {
                swipeRefreshLayout.setVisibility(View.GONE);
            }
            showLoading();
        } else if (type == 1) {
            swipeRefreshLayout.setRefreshing(false);
        } else if (type == 2) {
            adapter.loadMoreFail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToTopEvent(ToTopEvent toTopEvent) {
        // Runs only for the visible fragment that has data and only for type-1 events aimed at
        // this channel.
        if (activity.isFinishing() || recyclerView == null) {
            return;
        }
        if (getUserVisibleHint() && adapter.getData().size() > 0) {
            if (toTopEvent.getType() == 1 && toTopEvent.getChannelId() == channelId) {
                recyclerView.scrollToPosition(0);
                // Setting refreshing from code does not fire the SwipeRefreshLayout listener, so
                // the same banner and list loads as a pull refresh are started directly below.
                swipeRefreshLayout.setRefreshing(true);
                bannerPresenter.loadBanner(channelId);
                loadData(channelId, refreshPage, nextCursor, prevCursor, 1, latestTime);
            }
        }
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
     * A null or empty list hides the banner children; otherwise setupBanner filters bannerList
     * before the indicators are built, so dots match the pages actually shown.
     */
    @Override
    public void onBannerLoaded(List<BannerBean> beanList) {
        if (beanList != null && beanList.size() > 0) {
            bannerList = beanList;
            setBannerVisible(true);
            setupBanner();
            updateIndicators(bannerList);
        } else {
            setBannerVisible(false);
        }
    }

    /**
     * Scrolls the list up by the header's height while the overlay slides up by the same amount,
     * then removes the header, so rows do not jump when it disappears.
     */
    private void hideRefreshHeader() {
        if (refreshHeaderView == null || recyclerView == null || llRefreshRoot == null) {
            return;
        }

        // Animates from 0 to minus the header height; for a 120 px header, values go 0 to -120.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, -refreshHeaderView.getHeight());
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (llRefreshRoot == null) {
                    return;
                }
                llRefreshRoot.setTranslationY(0);
                llRefreshRoot.setVisibility(View.GONE);
                adapter.removeHeaderView(refreshHeaderView);
                // After the header is removed, a list whose top was in view is pinned back to
                // position 0.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    recyclerView.scrollToPosition(0);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        // Reset so the first frame's delta is measured from 0.
        scrollOffset = 0;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (refreshHeaderView == null || recyclerView == null || llRefreshRoot == null) {
                    return;
                }
                // Example: frames at -30 then -70 scroll by 30 and then 40, so the scrolls add up
                // to the header height by the end.
                recyclerView.scrollBy(0, scrollOffset - (int) animation.getAnimatedValue());
                scrollOffset = (int) animation.getAnimatedValue();
                llRefreshRoot.setTranslationY((int) animation.getAnimatedValue());
            }
        });
        // The duration matches the item animator's move plus remove time, so the slide lasts as
        // long as the list's own header-removal animation.
        valueAnimator.setDuration(recyclerView.getItemAnimator().getMoveDuration() + recyclerView.getItemAnimator().getRemoveDuration());
        valueAnimator.start();
    }

    /**
     * Beans without an image URL are dropped and bannerList is replaced by the kept ones, so page
     * positions and click indexes address the same list as the images.
     */
    private void setupBanner() {
        List<String> images = new ArrayList<>();
        List<BannerBean> shownBanners = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            if (bannerList.get(i).getImageUrl() != null) {
                images.add(bannerList.get(i).getImageUrl());
                shownBanners.add(bannerList.get(i));
            }
        }
        bannerList = shownBanners;
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(images);
        // The offscreen limit equals the number of banners, so every page stays loaded.
        banner.setOffscreenPageLimit(bannerList.size());
        banner.setBannerStyle(0);
        // Pages change every 3000 ms while auto-play runs.
        banner.setDelayTime(3000);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards against a position beyond the filtered list.
                if (bannerList.size() <= position) {
                    return;
                }
                selectIndicator(position);
                BannerBean bannerBean = bannerList.get(position);
                // Live playback banners get 10 dp of top padding on the type icon; all others get
                // none.
                bannerTypeIcon.setPadding(bannerTypeIcon.getPaddingLeft(), bannerBean.isLivePlayBack() ? DensityUtils.dpToPx(getContext(), 10.0F) : 0, bannerTypeIcon.getPaddingRight(), bannerTypeIcon.getPaddingBottom());
                // Type 2 shows the special-topic icon, type 5 shows the live or playback icon, and
                // any other type hides it.
                if (bannerBean.getType() == 2) {
                    bannerTypeIcon.setImageResource(R.drawable.fg_type_special_topic);
                    if (bannerTypeIcon.getVisibility() == View.GONE) {
                        bannerTypeIcon.setVisibility(View.VISIBLE);
                    }
                } else if (bannerBean.getType() == 5) {
                    bannerTypeIcon.setImageResource(bannerBean.isLivePlayBack() ? R.drawable.fg_type_live_playback : R.drawable.fg_type_live);
                    if (bannerTypeIcon.getVisibility() == View.GONE) {
                        bannerTypeIcon.setVisibility(View.VISIBLE);
                    }
                } else if (bannerTypeIcon.getVisibility() == View.VISIBLE) {
                    bannerTypeIcon.setVisibility(View.GONE);
                }
                // An empty or null title clears the old text so the previous page's title does not
                // stay up.
                if (TextUtils.isEmpty(bannerBean.getTitle())) {
                    bannerTitleView.setText("");
                } else {
                    bannerTitleView.setText(bannerBean.getTitle());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // Types 1, 2, 4 and 5 open their own screens with fields of the bean; any other
                // type opens the link in WebviewActivity.
                if (i >= 0 && i < bannerList.size()) {
                    BannerBean bannerBean = bannerList.get(i);
                    if (bannerBean.getType() == 1) {
                        //文章
                        InformationDetailActivity.launchDetailByUrl(activity, bannerBean.getResourceId() + "", bannerBean.getLinkUrl(), bannerBean.getTitle(), bannerBean.getImageUrl(), "", "");
                    } else if (bannerBean.getType() == 2) {
                        //专题
                        SpecialTopicActivity.launch(activity, bannerBean.getLinkUrl(), String.valueOf(bannerBean.getId()), bannerBean.getResourceId(), bannerBean.getTitle(), bannerBean.getImageUrl());
                    } else if (bannerBean.getType() == 4) {
                        //图集
                        GalleryAct.launch(activity, bannerBean.getPhotoId(), bannerBean.getResourceId() + "", bannerBean.getTitle(), bannerBean.getLinkUrl(), "");
                    } else if (bannerBean.getType() == 5) {
                        //直播
                        LiveDetailActivity.start2(activity, bannerBean.getBroadcastId(), bannerBean.getResourceId() + "", bannerBean.getLinkUrl(), bannerBean.getImageUrl(), bannerBean.getTitle(), true);
                    } else {
                        Intent intent = new Intent(activity, WebviewActivity.class);
                        intent.putExtra("url", bannerBean.getLinkUrl());
                        startActivity(intent);
                    }
                }
            }
        });
        // Started only after images, listeners and timing are all set.
        banner.start();
    }

    /**
     * Does nothing until initViews has found these views; bannerView itself keeps the visibility
     * set in initViews.
     */
    private void setBannerVisible(boolean visible) {
        if (banner == null || indicatorLayout == null || bannerTitleLayout == null) {
            return;
        }
        banner.setVisibility(visible ? View.VISIBLE : View.GONE);
        indicatorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        bannerTitleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * One dot is inflated per banner, only when there are at least two; a single banner hides the
     * indicator row. The first dot is selected to match page 0.
     */
    private void updateIndicators(List<BannerBean> beanList) {
        if (beanList != null && beanList.size() > 1) {
            indicatorLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(activity);
            for (int i = 0; i < beanList.size(); i++) {
                View view = inflater.inflate(R.layout.item_indicator, indicatorLayout, false);
                indicatorLayout.addView(view);
            }
            indicatorLayout.setVisibility(View.VISIBLE);
            selectIndicator(0);
        } else {
            indicatorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Exactly one child is selected, the one matching position; a position past the children
     * leaves none selected.
     */
    private void selectIndicator(int position) {
        if (indicatorLayout == null || indicatorLayout.getChildCount() <= 0) {
            return;
        }
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            if (position == i) {
                indicatorLayout.getChildAt(i).setSelected(true);
            } else {
                indicatorLayout.getChildAt(i).setSelected(false);
            }
        }
    }

    /**
     * Skipped until a banner list with items exists, so visibility changes before the first banner
     * load do nothing.
     */
    private void controlAutoPlay(boolean start) {
        if (banner != null && bannerList != null && bannerList.size() > 0) {
            if (start) {
                banner.startAutoPlay();
            } else {
                banner.stopAutoPlay();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        controlAutoPlay(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        controlAutoPlay(true);
    }

    /**
     * The dialog lists the item's source first, followed by the configured reasons, and any
     * selected reason removes the row at the position captured when the dialog opened.
     */
    private void showDecreaseDialog(final int position) {
        final SelfInfoAdapterBean bean = (SelfInfoAdapterBean) adapter.getData().get(position);

        DecreaseHintDialog.Builder builder = new DecreaseHintDialog.Builder(activity);

        List<DecreaseBean> reasons = new ArrayList<>();
        reasons.add(new DecreaseBean("来源：" + bean.getLinkUrl()));
        reasons.addAll(AppConfig.getDecreaseReasons());

        builder.addReasons(reasons)
                .setReasonListener(new DecreaseHintDialog.OnReasonSelectListener() {
                    @Override
                    public void onReasonSelected(String reason) {
                        adapter.remove(position);
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops the pending one-second hide message so hideRefreshHeader cannot run after the
            // fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public String getPageName() {
        return channelName;
    }

    /**
     * Channel id and name are joined as text, for example id 3 and name "Sports" give "3Sports".
     */
    public String getChannelKey() {
        return channelId + channelName;
    }
}
