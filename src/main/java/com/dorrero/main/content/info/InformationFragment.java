/*
 * Builds the news screen: a pager of channels plus a header with live-stream, lottery, search and
 * channel-edit buttons. Loading runs as a chain. refreshAll fetches two ad slots and the lottery
 * state, then, unless a load is already running, the blind-date schedule. That callback records
 * availability in preferences and calls requestTabs, which asks for the user's own channels when
 * logged in and the default set otherwise. Either result passes through resetTabs and bindTabs,
 * which rebuild the parallel tabs, titles, tabKeys, layoutIds and fragments lists with a blank
 * fly-card page at index 0, while EventBus handlers keep them in step with edits, logins and
 * logouts.
 */
package com.dorrero.main.content.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.dorrero.main.R;
import com.dorrero.main.active.blind.main.BlindFragment;
import com.dorrero.main.active.blind.time.BlindProcBean;
import com.dorrero.main.active.blind.time.BlindProcPresenter;
import com.dorrero.main.app.App;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseFragment;
import com.dorrero.main.content.info.hainanchannel.HaiNanChannelFragment;
import com.dorrero.main.content.info.selfinfo.SelfInformationListFragment;
import com.dorrero.main.content.live.main.LiveDetailActivity;
import com.dorrero.main.model.ad.AdInnerBean;
import com.dorrero.main.model.content.information.TabBean;
import com.dorrero.main.model.event.HBEditInfoNewsTabEvent;
import com.dorrero.main.model.event.HBSelectFlyCardTabEvent;
import com.dorrero.main.model.event.HBSelectMainEvent;
import com.dorrero.main.model.eventbus.LoginEvent;
import com.dorrero.main.model.eventbus.LogoutEvent;
import com.dorrero.main.model.eventbus.TabEditEvent;
import com.dorrero.main.model.eventbus.TabSelectedEvent;
import com.dorrero.main.model.eventbus.ToTopEvent;
import com.dorrero.main.model.eventbus.ToTopInMainEvent;
import com.dorrero.main.model.mine.AppSettingsBean;
import com.dorrero.main.mvp.ad.normal.AdInnerPresenterImpl;
import com.dorrero.main.mvp.ad.normal.NormalAdContract;
import com.dorrero.main.mvp.lottery.LotteryPresenter;
import com.dorrero.main.presenter.information.NetworkListPresenter;
import com.dorrero.main.presenter.information.TabPresenter;
import com.dorrero.main.search.mvp.ui.activity.NewSearchActivity;
import com.dorrero.main.ui.activity.TabEditActivity;
import com.dorrero.main.ui.activity.WebviewActivity;
import com.dorrero.main.ui.fragment.VideoInInformationFragment;
import com.dorrero.main.ui.widget.customviewpager.SlidingTabLayout;
import com.dorrero.main.ui.widget.customviewpager.ViewPager;
import com.libs.common.core.utils.ViewUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;

import app.mine.MinePrefs;

import blind.BlindProcView;

import contract.InformationContract;

import app.glide.GlideHelper;

import java.util.ArrayList;
import java.util.List;

import lottery.LotteryView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.adapter.InformationPagerAdapter;

import media.util.SpUtils;

import app.date.ScreenUtils;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Acts as the view for its five presenters, each attached in initViews, which call back into the
 * loaded and error methods below.
 */
public class InformationFragment extends BaseFragment
        implements InformationContract.NetworkListView,
        InformationContract.TabView,
        NormalAdContract.View2,
        BlindProcView,
        LotteryView {

    @BindView(R.id.iv_more_tab)
    public ImageView ivMoreTab;

    @BindView(R.id.view_status)
    public View viewStatus;

    @BindView(R.id.vp_information_list)
    public ViewPager vpInformation;

    @BindView(R.id.stl_information)
    public SlidingTabLayout stlInformation;

    @BindView(R.id.iv_live)
    public ImageView ivLive;

    @BindView(R.id.tv_lottery)
    public ImageView tvLottery;

    @BindView(R.id.iv_top_bg)
    public ImageView ivTopBG;

    @BindView(R.id.rl_top)
    public View rl_top;

    /**
     * Child fragment manager handed to each new pager adapter, so channel pages are children of
     * this fragment.
     */
    private FragmentManager fragmentManager;

    /**
     * Strip index of the last selected page, counting the fly-card page as 0; read by
     * onToTopInMainEvent.
     */
    private int currentPosition;

    private BlindProcPresenter blindTimePresenter;

    private NetworkListPresenter tabListPresenter;

    private InformationPagerAdapter pagerAdapter;

    private AdInnerPresenterImpl adPresenter;

    private TabPresenter informationPresenter;

    private LotteryPresenter lotteryPresenter;

    /**
     * Channel type sent with both tab requests and to the edit screen; onTabEditEvent and
     * onTabSelectedEvent ignore events of any other type.
     */
    private final int tabType = 1;

    private List<String> titles;

    private List<Fragment> fragments;

    /**
     * One entry per strip page; after bindTabs index 0 holds an empty TabBean for the fly-card
     * page, so indexes here match titles, tabKeys, layoutIds and the pager.
     */
    private List<TabBean> tabs = new ArrayList<>();

    /**
     * Pager keys made by string concatenation of id and name, e.g. id 18 and name "x" give "18x";
     * the fly-card key is its title.
     */
    private List<String> tabKeys;


    /**
     * Strip layout resource per page; 0 for channels without a layout of their own.
     */
    private List<Integer> layoutIds;

    /**
     * Set when refreshAll starts the schedule fetch and cleared by bindTabs or an error callback;
     * while set, refreshAll skips a second fetch.
     */
    private boolean loadingTabs;


    /**
     * The pager's limit as read in initViews before it is set to 2; passed to removeFragment.
     */
    private int offscreenPageLimit;

    public static InformationFragment newInstance(Bundle args) {
        InformationFragment fragment = new InformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inserts at index 3 of the filtered list, before the fly-card page is prepended, so the tab
     * lands at pager index 4. With fewer than three tabs present it is appended last.
     */
    private void addBlindTab() {
        // Written by onBlindProcLoaded; id 513 is what bindTabs, listed and stripIndex use to
        // recognise this tab.
        boolean blindAvailable = SpUtils.getBoolean("KEY_BLIND_AVAILABLE", false);

        if (blindAvailable) {
            TabBean blindTab = new TabBean();
            blindTab.setName("相亲节");
            blindTab.setId(513);
            tabs.add(Math.min(3, tabs.size()), blindTab);
        }
    }


    /**
     * One handler for four header views, wired up by the generated view binding.
     */
    @OnClick({R.id.iv_more_tab, R.id.tv_lottery, R.id.iv_live, R.id.rl_search})
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_live:
                // The share flag is true only when getIfShare is 1; initData shows this button
                // only when liveInfo is non-null, flagged for display and has a URL.
                LiveDetailActivity.startWithContent(
                        activity,
                        AppConfig.liveInfo.getUrl(),
                        AppConfig.liveInfo.getIconUrl(),
                        AppConfig.liveInfo.getName(),
                        AppConfig.liveInfo.getIfShare() == 1
                );
                break;
            case R.id.tv_lottery:
                startActivity(new Intent(activity, WebviewActivity.class).putExtra("url", AppConfig.lotteryUrl));
                break;
            // Passes the shown page's position among the channels the edit screen lists, or -1.
            case R.id.iv_more_tab:
                Intent tabEditIntent = new Intent(activity, TabEditActivity.class);
                tabEditIntent.putExtra("tabType", tabType);
                tabEditIntent.putExtra("currentSelectedPosition", editPosition(vpInformation.getCurrentItem()));
                startActivity(tabEditIntent);
                break;
            case R.id.rl_search:
                startActivity(new Intent(activity, NewSearchActivity.class));
                break;
        }
    }

    @Override
    public void onRetry() {
        // Goes straight to the channel request, skipping the ads, lottery and schedule fetches
        // that refreshAll makes.
        requestTabs();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    public void initData() {
        ViewUtils.setHeight(viewStatus, ScreenUtils.getStatusBarHeight());
        // Mode 3 grays the header here, the strip in bindTabs, and flags the first self-service
        // channel.
        if (AppConfig.getMode() == 3) {
            ViewUtils.toGrayscale(rl_top);
        }
        // Loaded only when a URL is configured; DiskCacheStrategy.NONE keeps the image out of
        // Glide's disk cache.
        if (!TextUtils.isEmpty(AppConfig.getTopBgUrl())) {
            Glide.with(requireContext())
                    .load(AppConfig.getTopBgUrl())
                    .placeholder(R.drawable.bg_info_top)
                    .error(R.drawable.bg_info_top)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivTopBG);
        }
        AppSettingsBean.LiveBean liveInfo = AppConfig.liveInfo;
        if (liveInfo != null && liveInfo.getIfDisplay() == 1 && !TextUtils.isEmpty(AppConfig.liveInfo.getUrl())) {
            GlideHelper.withSupportFragment(this)
                    .load(AppConfig.liveInfo.getIconUrl())
                    .placeholder(R.mipmap.ic_img_default)
                    .error(R.mipmap.ic_img_default)
                    .into(ivLive);
            ivLive.setVisibility(View.VISIBLE);
        } else {
            ivLive.setVisibility(View.GONE);
        }

        // Starts the load chain that ends in bindTabs.
        refreshAll();
    }

    @Override
    public void onRetryLoading() {
        super.onRetryLoading();
        refreshAll();
    }

    @Override
    public void fetchData() {

    }

    @Override
    public boolean isLoadingEnabled() {
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();
        fragmentManager = getChildFragmentManager();
        blindTimePresenter = new BlindProcPresenter(activity);
        blindTimePresenter.attachView(this);

        tabListPresenter = new NetworkListPresenter(activity);
        tabListPresenter.attachView(this);

        informationPresenter = new TabPresenter(activity);
        informationPresenter.attachView(this);

        // Read before the next line sets 2, so the field keeps the pager's prior limit.
        offscreenPageLimit = vpInformation.getOffscreenPageLimit();
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        tabKeys = new ArrayList<>();
        vpInformation.setOffscreenPageLimit(2);

        adPresenter = new AdInnerPresenterImpl(activity);
        adPresenter.attachView(this);

        // Listeners go on the pager itself, so they stay in place when bindTabs swaps adapters.
        setupPager();

        lotteryPresenter = new LotteryPresenter(activity);
        lotteryPresenter.attachView(this);
    }

    @Override
    public void setLoading(boolean enabled) {
    }

    @Override
    public void onBlindProcLoaded(List<BlindProcBean> list) {
        // 判断是否显示相亲节
        if (list == null || list.isEmpty()) {
            // An empty or missing schedule turns the tab off; channels are still requested.
            SpUtils.putBoolean("KEY_BLIND_AVAILABLE", false);
            requestTabs();
            return;
        }
        boolean availableBlind = false;
        // Only the first entry marked current counts: process 1 marks stage one unfinished, any
        // other process marks it finished.
        for (BlindProcBean bean : list) {
            if (!bean.getCurrent()) {
                continue;
            }
            availableBlind = true;
            SpUtils.putBoolean("KEY_BLIND_AVAILABLE", true);
            if (bean.getProcess() == 1) {
                if (SpUtils.getBoolean("KEY_BLIND_DIALOG", true)) {
                    SpUtils.putBoolean("KEY_BLIND_DIALOG", true);
                }
                SpUtils.putBoolean("KEY_BLIND_PROC_1_FINISH", false);
            } else {
                SpUtils.putBoolean("KEY_BLIND_PROC_1_FINISH", true);
            }
            break;
        }

        if (!availableBlind) {
            SpUtils.putBoolean("KEY_BLIND_AVAILABLE", false);
        }
        // Requested only after the flag is written, so addBlindTab in bindTabs reads the settled
        // value.
        requestTabs();
    }

    @Override
    public void onBlindProcCommitted() {
    }

    private void requestTabs() {
        // The logged-in path answers through onNetworkTabsLoaded or onNetworkError, the other
        // through onTabsLoaded or onTabsError.
        if (MinePrefs.isLoggedIn()) {
            tabListPresenter.loadMyChannels(MinePrefs.getUid(), tabType);
        } else {
            requestDefaultTabs();
        }
    }

    private void requestDefaultTabs() {
        informationPresenter.loadTabs(tabType);
    }

    @Override
    public void onTabsLoaded(List<TabBean> list) {
        // Unlike onNetworkTabsLoaded, the default set is not cached in preferences.
        resetTabs();
        bindTabs(list);
    }

    @Override
    public void setLotteryVisible(boolean visible) {
        tvLottery.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTabsError() {
        // Shows the loading state and clears the flag so the next refreshAll can fetch again.
        showLoading();
        loadingTabs = false;
    }

    @Override
    public void onAdsLoaded(List<AdInnerBean> list, int para) {
        // Matches the two slots requested in refreshAll: 1 for top ads, 2 for bottom ads.
        if (para == 1) {
            AppConfig.setTopAds(list);
        } else if (para == 2) {
            AppConfig.setBottomAds(list);
        }
    }

    @Subscribe
    public void onEditInfoTabEvent(HBEditInfoNewsTabEvent event) {
        resetTabs();
        // The flag is cleared before refreshAll so it does not skip the reload; the login and
        // logout handlers do the same.
        loadingTabs = false;
        refreshAll();
    }

    @Subscribe
    public void onTabEditEvent(TabEditEvent event) {
        // Edits are mirrored here only for logged-out users and content type 1.
        if (MinePrefs.isLoggedIn()) {
            return;
        }

        if (event.getContentType() != 1) {
            return;
        }

        // Type 0 appends the channel after the last page, with a key built as in bindTabs.
        if (event.getType() == 0) {
            tabs.add(event.getTabBean());
            titles.add(event.getTabBean().getName());
            stlInformation.addTab(event.getTabBean().getName());
            BaseFragment fragment = event.getTabBean().isBanner()
                    ? SelfInformationListFragment.newInstance(event.getTabBean().getId(), event.getTabBean().getName(), event.getTabBean().isBanner(), false)
                    : InformationListFragment.newInstance(event.getTabBean().getId(), event.getTabBean().getName());
            pagerAdapter.insertFragment(-1, fragment, event.getTabBean().getId() + event.getTabBean().getName());
        } else if (event.getType() == 1) {
            // Event positions count the channels the edit screen lists; the page shown is taken
            // before the pager's own update moves it.
            int position = stripIndex(event.getPosition());
            // If the removed page was shown, the view goes to the first channel at index 1; pages
            // after it move down one.
            int shown = vpInformation.getCurrentItem();
            tabs.remove(position);
            titles.remove(position);
            stlInformation.removeTab(position);
            pagerAdapter.removeFragment(shown, offscreenPageLimit, position);
            pagerAdapter.resetRestoredPosition();
            if (shown == position) {
                vpInformation.setCurrentItem(1);
            } else if (shown > position) {
                vpInformation.setCurrentItem(shown - 1);
            }
        } else {
            // A move is a removal followed by an insertion. The shown page then shifts so it
            // stays the same page. With from 5, to 2 and shown 3, shown becomes 4.
            // With from 2, to 5 and shown 4, shown becomes 3.
            if (event.getFrom() == event.getTo()) {
                return;
            }
            // from is mapped before removal and to after it, so to indexes the shortened list,
            // where the insertion belongs.
            int from = stripIndex(event.getFrom());
            int shown = vpInformation.getCurrentItem();
            tabs.remove(from);
            titles.remove(from);
            stlInformation.removeTab(from);
            pagerAdapter.removeFragment(shown, offscreenPageLimit, from);
            pagerAdapter.resetRestoredPosition();
            int to = stripIndex(event.getTo());
            tabs.add(to, event.getTabBean());
            titles.add(to, event.getTabBean().getName());
            stlInformation.insertTab(to, event.getTabBean().getName());
            BaseFragment fragment = event.getTabBean().isBanner()
                    ? SelfInformationListFragment.newInstance(event.getTabBean().getId(), event.getTabBean().getName(), event.getTabBean().isBanner(), false)
                    : InformationListFragment.newInstance(event.getTabBean().getId(), event.getTabBean().getName());
            pagerAdapter.insertFragment(to, fragment, event.getTabBean().getId() + event.getTabBean().getName());
            if (shown == from) {
                vpInformation.setCurrentItem(to);
            } else if (shown < from) {
                if (shown >= to) {
                    vpInformation.setCurrentItem(shown + 1);
                }
            } else {
                if (shown <= to) {
                    vpInformation.setCurrentItem(shown - 1);
                }
            }
        }
    }

    /** Whether the edit screen lists the strip's index-th page: it never lists the fly-card page, and lists 相亲节 only when logged in. */
    private boolean listed(int index, boolean blindListed) {
        // index > 0 is tested first, so the placeholder at index 0 is never read.
        return index > 0 && (tabs.get(index).getId() != 513 || blindListed);
    }

    /** The strip index of the position-th channel the edit screen lists. */
    private int stripIndex(int position) {
        // With tabs [fly-card, A, B, 相亲节, C] while logged out, position 2 gives 4: A and B use up
        // the count, 相亲节 is skipped uncounted, C stops the loop. A position past the end gives
        // tabs.size().
        boolean blindListed = MinePrefs.isLoggedIn();
        int index = 1;
        // The post-decrement runs only for listed entries, because the unlisted test
        // short-circuits.
        while (index < tabs.size() && (!listed(index, blindListed) || position-- > 0)) {
            index++;
        }
        return index;
    }

    /** The reverse of stripIndex: the strip's index-th page among the channels the edit screen lists, or -1 where it lists no such page. */
    private int editPosition(int index) {
        // In the same list, index 4 gives 2, since indexes 1 and 2 are counted, and index 3 gives
        // -1 while logged out.
        boolean blindListed = MinePrefs.isLoggedIn();
        if (!listed(index, blindListed)) {
            return -1;
        }
        int position = 0;
        for (int i = 0; i < index; i++) {
            if (listed(i, blindListed)) {
                position++;
            }
        }
        return position;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectMainEvent(HBSelectMainEvent event) {
        // Moves the strip off the fly-card page onto the first channel.
        if (stlInformation.getCurrentTab() == 0) {
            stlInformation.setCurrentTab(1);
        }
    }

    private void resetTabs() {
        // Clears the cached channel lists; onNetworkTabsLoaded writes one back after binding.
        SpUtils.remove("login_local_my_information_tab");
        SpUtils.remove("login_local_more_information_tab");
        SpUtils.remove("local_my_information_tab");
        SpUtils.remove("local_more_information_tab");

        titles.clear();
        if (pagerAdapter != null) {
            // Pager items are destroyed before the lists below are cleared.
            pagerAdapter.destroyAllItems(vpInformation);
        }
        fragments.clear();
        tabKeys.clear();
        if (stlInformation != null) {
            stlInformation.clearTabs();
        }
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        if (tabs != null) {
            tabs.clear();
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        resetTabs();
        loadingTabs = false;
        refreshAll();
    }

    @Subscribe
    public void onLogoutEvent(LogoutEvent event) {
        resetTabs();
        loadingTabs = false;
        refreshAll();
    }

    private boolean hasLocalTabs() {
        // True when either cached channel string is non-empty.
        String localTab = SpUtils.getString("local_my_information_tab", "");
        String localMoreTab = SpUtils.getString("local_more_information_tab", "");
        return !TextUtils.isEmpty(localTab) || !TextUtils.isEmpty(localMoreTab);
    }

    private void setupPager() {
        vpInformation.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Playback is paused on every page change.
                GSYVideoManager.onPause();
                currentPosition = position;
                // Position 0 holds the empty placeholder TabBean; only channel id 18 sends the
                // analytics event.
                if (tabs.get(position).getId() == 18) {
                    MobclickAgent.onEvent(App.getInstance(), "EVENT_ENTER", "海视频");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        stlInformation.setOnTitleLeaveOrEnterListener(new SlidingTabLayout.OnTitleListener() {
            @Override
            public void onTitleLeave(int position, float lastOffset) {

            }

            @Override
            public void onTitleEnter(int position) {

            }

            @Override
            public void onTitleSelected(int position) {

            }

            @Override
            public void onTitleScrolled(int position, float offset) {

            }
        });
    }


    @Subscribe
    public void onToTopInMainEvent(ToTopInMainEvent event) {
        if (activity.isFinishing()) {
            return;
        }
        if (event.getPosition() != 0) {
            return;
        }

        // currentPosition may be left over from before resetTabs emptied tabs, so it is checked
        // against the size.
        if (currentPosition >= tabs.size()) {
            return;
        }
        int tabId = tabs.get(currentPosition).getId();
        // Carries type 1 and the id of the channel on screen.
        ToTopEvent toTopEvent = new ToTopEvent(1, tabId);
        EventBus.getDefault().post(toTopEvent);
    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        if (event.getType() != 1) {
            return;
        }

        // The event position counts edit-screen channels and is converted to a strip index.
        vpInformation.setCurrentItem(stripIndex(event.getPosition()));
    }

    @Override
    public void onNetworkError() {
        // Same handling as onTabsError.
        showLoading();
        loadingTabs = false;
    }

    @Override
    public void onNetworkTabsLoaded(List<TabBean> list) {
        resetTabs();
        bindTabs(list);

        if (list != null) {
            // Stored after resetTabs removed the key, so it holds this list.
            SpUtils.putString("local_my_information_tab", new Gson().toJson(list));
        }

    }

    private void bindTabs(List<TabBean> list) {
        // Cleared first so every outcome ends the load.
        loadingTabs = false;
        if (list == null) {
            // A null list leaves the strip empty and shows the loading state.
            showLoading();
            return;
        }
        hideLoading();

        for (TabBean tabBean : list) {
            // A channel named 滚动 is left out of the strip.
            if (tabBean.getName().equals("滚动")) {
                continue;
            }
            tabs.add(tabBean);
        }

        // Added before the loop so the blind-date tab also gets a layout, fragment, title and key.
        addBlindTab();

        layoutIds = new ArrayList<>(tabs.size());
        for (int i = 0; i < tabs.size(); i++) {
            // Id 513 gets its own strip layout; every other channel gets 0. Ids 20, 18 and 35 and
            // platform 1 choose the other page types.
            if (tabs.get(i).getId() == 513) {
                // 相亲节
                layoutIds.add(R.layout.tab_information_xiangqin);
                fragments.add(BlindFragment.newInstance());
            } else {
                layoutIds.add(0);
                if (tabs.get(i).getId() == 20) {
                    // 视频资讯列表
                    fragments.add(VideoInInformationFragment.newInstance(tabs.get(i).getId(), tabs.get(i).getName()));
                } else if (tabs.get(i).getId() == 18) {
                    // 海视频
                    fragments.add(HaiNanChannelFragment.newInstance(tabs.get(i).getId(), tabs.get(i).getName()));
                } else if (tabs.get(i).getId() == 35) {
                    // 云端
                    fragments.add(CloudFragment.newInstance());
                } else if (tabs.get(i).getPlatform() == 1) {
                    // 自服务资讯列表
                    boolean isShowBanner = tabs.get(i).isBanner();
                    // i counts channels before the fly-card page is prepended, so i == 0 is the
                    // first channel.
                    SelfInformationListFragment fragment = SelfInformationListFragment.newInstance(tabs.get(i).getId(), tabs.get(i).getName(), isShowBanner, AppConfig.getMode() == 3 && i == 0);
                    fragments.add(fragment);
                } else {
                    // 普通类资讯列表
                    fragments.add(InformationListFragment.newInstance(tabs.get(i).getId(), tabs.get(i).getName()));
                }
            }
            titles.add(tabs.get(i).getName());
            tabKeys.add(tabs.get(i).getId() + tabs.get(i).getName());
        }

        // 第 0 位为飞卡标签，对应一个空白 Fragment
        fragments.add(0, new Fragment());
        // Each parallel list gets its fly-card entry at 0, keeping indexes aligned.
        titles.add(0, getString(R.string.hb_string_fly_card));
        tabKeys.add(0, getString(R.string.hb_string_fly_card));
        layoutIds.add(0, R.layout.hb_layout_tab_fly_card);
        // Placeholder so tabs indexes match pager indexes.
        tabs.add(0, new TabBean());
        // A new adapter is built on every bind.
        pagerAdapter = new InformationPagerAdapter(fragmentManager, fragments, tabKeys);
        vpInformation.setAdapter(pagerAdapter);
        // 1 is the first channel's index, with the fly-card page at 0.
        vpInformation.setMinCanScrollPosition(1);
        if (AppConfig.getMode() == 3) {
            ViewUtils.toGrayscale(stlInformation);
        }
        stlInformation.setTabLayout(layoutIds);
        stlInformation.setViewPagerWithTitles(vpInformation, titles);
        // The screen opens on the first channel, not the fly-card page.
        stlInformation.setCurrentTab(1);
        stlInformation.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    // Tapping the fly-card tab is reported over EventBus.
                    EventBus.getDefault().post(new HBSelectFlyCardTabEvent());
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    /**
     * 刷新广告和抽奖入口，未在加载时再拉取相亲节进度
     */
    public void refreshAll() {
        // Ads and lottery reload on every call, whether or not a tab load is running.
        adPresenter.loadAds(1, AppConfig.getAdKey());
        adPresenter.loadAds(2, AppConfig.getAdKey());
        lotteryPresenter.loadLotteryResult();
        if (loadingTabs) {
            return;
        }
        // Set before the fetch starts; bindTabs or an error callback clears it.
        loadingTabs = true;
        blindTimePresenter.loadProcList();
    }

    @Override
    public String getPageName() {
        return "资讯";
    }

}
