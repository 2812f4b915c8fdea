/*
 * Hosts the video channels as a swipeable pager with a sliding tab strip, plus entry points for
 * search, tab editing and the lottery page. loadTabs asks one of two presenters for the tab list,
 * depending on login state, and the loading flag keeps only one request pending at a time. The
 * presenters answer through onTabsLoaded, onTabsRefreshed or the failure callbacks; on success the
 * parallel tab lists are rebuilt and a new pager adapter is created. EventBus events for login,
 * logout and tab edits either reload everything or patch the lists, strip and adapter in place,
 * using currentPosition to keep the selected page. The presenters and lists are created in
 * initViews, and loadTabs, clearTabs and bindTabs depend on them.
 */
package com.dorrero.main.ui.fragment;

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
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseFragment;
import com.dorrero.main.content.video.ChannelTabPresenter;
import com.dorrero.main.content.video.TabListPresenter;
import com.dorrero.main.model.content.information.TabBean;
import com.dorrero.main.model.event.HBEditVideoNewsTabEvent;
import com.dorrero.main.model.eventbus.LoginEvent;
import com.dorrero.main.model.eventbus.LogoutEvent;
import com.dorrero.main.model.eventbus.TabEditEvent;
import com.dorrero.main.model.eventbus.TabSelectedEvent;
import com.dorrero.main.model.eventbus.ToTopEvent;
import com.dorrero.main.model.eventbus.ToTopInMainEvent;
import com.dorrero.main.mvp.lottery.LotteryPresenter;
import com.dorrero.main.search.mvp.ui.activity.NewSearchActivity;
import com.dorrero.main.ui.activity.TabEditActivity;
import com.dorrero.main.ui.activity.WebviewActivity;
import com.dorrero.main.ui.widget.customviewpager.SlidingTabLayout;
import com.dorrero.main.ui.widget.customviewpager.ViewPager;
import com.libs.common.core.utils.ViewUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import app.mine.MinePrefs;
import app.date.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import pager.VideoPagerAdapter;

import media.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import contract.VideoContract;

import lottery.LotteryView;

public class VideoFragment extends BaseFragment implements VideoContract.ChannelTabView,
        VideoContract.TabListView, LotteryView {
  @BindView(R.id.iv_more_tab) public ImageView ivMoreTab;
  @BindView(2131362472) public ImageView ivTopBG;
  @BindView(R.id.view_status) public View viewStatus;
  @BindView(2131363198) public SlidingTabLayout stlVideo;
  @BindView(R.id.vp_video_list) public ViewPager vpVideo;
  @BindView(R.id.tv_lottery) public ImageView ivLottery;
  @BindView(R.id.lcb) public View tabLayout;
  private ChannelTabPresenter channelTabPresenter;
  private TabListPresenter tabListPresenter;
  private LotteryPresenter lotteryPresenter;
  /**
   * bindTabs fills tabTitles, fragments, tabKeys and tabBeans together, so index i in each list
   * describes the same tab and matches pager page i.
   */
  private List<String> tabTitles;
  private List<Fragment> fragments;
  private FragmentManager fragmentManager;
  private VideoPagerAdapter pagerAdapter;
  /**
   * Read once, after initViews sets the pager limit to 2, and passed to the adapter whenever a
   * fragment is removed.
   */
  private int offscreenLimit;
  private List<String> tabKeys;
  /**
   * Index of the selected page; it is updated on page selection and adjusted by tab edits so that
   * it keeps pointing at the same tab.
   */
  private int currentPosition;
  private List<TabBean> tabBeans;
  /**
   * True while a tab request is pending; loadTabs returns early while it is set, and each of the
   * four result callbacks clears it.
   */
  private boolean loading;

  @Override public boolean isLoadingEnabled() {
    return true;
  }

  /**
   * Removes both pairs of stored tab strings, the in-memory lists and the tab strip so that the
   * next bindTabs starts from empty. The adapter and tabBeans do not exist before the first
   * successful load, hence the null checks.
   */
  private void clearTabs() {
    SpUtils.remove("login_local_my_video_tab");
    SpUtils.remove("login_local_more_video_tab");
    SpUtils.remove("local_my_video_tab");
    SpUtils.remove("local_more_video_tab");
    tabTitles.clear();
    fragments.clear();
    tabKeys.clear();
    stlVideo.clearTabs();
    if (pagerAdapter != null) {
      pagerAdapter.clearFragments();
    }
    if (tabBeans != null) {
      tabBeans.clear();
    }
  }

  @Override public boolean useEventBus() {
    return true;
  }

  private boolean hasLocalTabs() {
    String myTabs = SpUtils.getString("local_my_video_tab", "");
    String moreTabs = SpUtils.getString("local_more_video_tab", "");
    return !(TextUtils.isEmpty(myTabs) && TextUtils.isEmpty(moreTabs));
  }

  @Override public int getLayoutId2() {
    return R.layout.fragment_video;
  }

  @OnClick({R.id.iv_more_tab, R.id.rl_search, R.id.tv_lottery}) public void
  btnClick(View view) {
    switch (view.getId()) {
      case R.id.iv_more_tab:
        Intent intent = new Intent(activity, TabEditActivity.class);
        intent.putExtra("tabType", 2);
        currentPosition = vpVideo.getCurrentItem();
        intent.putExtra("currentSelectedPosition", currentPosition);
        startActivity(intent);
        break;
      case R.id.rl_search:
        startActivity(new Intent(activity, NewSearchActivity.class));
        break;
      case R.id.tv_lottery:
        startActivity(new Intent(activity, WebviewActivity.class).putExtra("url", AppConfig.lotteryUrl));
        break;
      default:
        break;
    }
  }

  @Override public void fetchData() {
    loadTabs();
  }

  @Override public void initData() {
    ViewUtils.setHeight(viewStatus, ScreenUtils.getStatusBarHeight());
    // The top background is loaded only when a URL is configured, and it bypasses Glide's disk
    // cache.
    if (!TextUtils.isEmpty(AppConfig.getTopBgUrl())) {
      Glide.with(requireContext())
              .load(AppConfig.getTopBgUrl())
              .placeholder(R.drawable.bg_info_top)
              .error(R.drawable.bg_info_top)
              .diskCacheStrategy(DiskCacheStrategy.NONE)
              .into(ivTopBG);
    }
  }

  private void loadTabs() {
    // The lottery request runs on every call, even when a tab request is already pending and the
    // rest of the method is skipped.
    lotteryPresenter.loadLotteryResult();
    if (loading) return;
    loading = true;
    // Logged-in users get their channel tabs by uid and everyone else gets the general tab list;
    // either answer comes back through the tab callbacks below.
    if (MinePrefs.isLoggedIn()) {
      channelTabPresenter.loadChannelTabs(MinePrefs.getUid(), 2);
    } else {
      requestTabs();
    }
  }

  private void requestTabs() {
    tabListPresenter.loadTabs(2);
  }

  public static VideoFragment newInstance(Bundle bundle) {
    VideoFragment fragment = new VideoFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void initViews() {
    super.initViews();
    fragmentManager = getChildFragmentManager();
    // The limit has to be set before offscreenLimit is read further down, so that it holds 2.
    vpVideo.setOffscreenPageLimit(2);
    channelTabPresenter = new ChannelTabPresenter(activity);
    channelTabPresenter.attachView(this);
    tabListPresenter = new TabListPresenter(activity);
    tabListPresenter.attachView(this);
    lotteryPresenter = new LotteryPresenter(activity);
    lotteryPresenter.attachView(this);
    offscreenLimit = vpVideo.getOffscreenPageLimit();
    tabTitles = new ArrayList<>();
    fragments = new ArrayList<>();
    tabKeys = new ArrayList<>();
    setupListeners();
  }

  private void setupListeners() {
    vpVideo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        currentPosition = position;
        // The shared video manager is paused on every page change, which stops playback on the
        // page being left.
        GSYVideoManager.onPause();
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
    stlVideo.setOnTitleLeaveOrEnterListener(new SlidingTabLayout.OnTitleListener() {
      @Override public void onTitleLeave(int position, float positionOffsetPixels) {

      }

      @Override public void onTitleEnter(int position) {

      }

      @Override public void onTitleSelected(int position) {

      }

      @Override public void onTitleScrolled(int left, float positionOffsetPixels) {

      }
    });
  }

  /**
   * A failure shows the loading/retry state and clears loading so that onRetryLoading can request
   * again.
   */
  @Override public void onLoadFailed() {
    showLoading();
    loading = false;
  }

  /**
   * The received list replaces all current tabs and is stored as JSON under local_my_video_tab; a
   * null list is not stored.
   */
  @Override public void onTabsLoaded(List<TabBean> newTabs) {
    clearTabs();
    bindTabs(newTabs);
    if (newTabs != null) {
      String json = new Gson().toJson(newTabs);
      SpUtils.putString("local_my_video_tab", json);
    }
  }

  /**
   * Builds one page per tab: platform 1 gets a SelfVideoListFragment and any other value a
   * VideoListFragment. Each key is the id followed by the name, so id 12 with name "News" gives
   * "12News". A new adapter is made each time, and both callers run clearTabs first so that tabs
   * are not duplicated. A null list shows the loading state instead.
   */
  private void bindTabs(List<TabBean> newTabs) {
    loading = false;
    if (newTabs == null) {
      showLoading();
      return;
    }
    hideLoading();
    tabBeans = newTabs;
    for (int i = 0; i < tabBeans.size(); i++) {
      if (tabBeans.get(i).getPlatform() == 1) {
        fragments.add(SelfVideoListFragment.newInstance(tabBeans.get(i).getId(),
                tabBeans.get(i).getName()));
      } else  {
        fragments.add(VideoListFragment.newInstance(tabBeans.get(i).getId(),
                tabBeans.get(i).getName()));
      }
      tabTitles.add(tabBeans.get(i).getName());
      tabKeys.add(tabBeans.get(i).getId() + tabBeans.get(i).getName());
    }
    pagerAdapter = new VideoPagerAdapter(fragmentManager, fragments, tabKeys);
    vpVideo.setAdapter(pagerAdapter);
    stlVideo.setViewPagerWithTitles(vpVideo, tabTitles);
    // With one tab or none, the tab strip is hidden.
    if (newTabs.size() <= 1) {
      tabLayout.setVisibility(View.GONE);
    } else {
      tabLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override public void showTabsError() {
    showLoading();
    loading = false;
  }

  @Override public void onRetryLoading() {
    super.onRetryLoading();
    loadTabs();
  }

  /**
   * Performs the same rebuild as onTabsLoaded but does not store the list.
   */
  @Override public void onTabsRefreshed(List<TabBean> newTabs) {
    clearTabs();
    bindTabs(newTabs);
  }

  @Override public void setLotteryVisible(boolean visible) {
    ivLottery.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * The tab-edit, login and logout events all clear loading before loadTabs, so a reload starts
   * even while an older request is still pending.
   */
  @Subscribe public void onEditVideoTabEvent(HBEditVideoNewsTabEvent event) {
    clearTabs();
    loading = false;
    loadTabs();
  }

  @Override public void onLoadingChanged(boolean loading) {
  }


  @Subscribe public void onLoginEvent(LoginEvent event) {
    clearTabs();
    loading = false;
    loadTabs();
  }

  @Subscribe public void onLogoutEvent(LogoutEvent event) {
    clearTabs();
    loading = false;
    loadTabs();
  }

  @Subscribe public void onTabEditEvent(TabEditEvent event) {
    // In-place edits apply only when logged out and only for content type 2. Type 0 appends a tab,
    // type 1 removes the tab at a position, and any other type moves a tab from one index to
    // another.
    if (MinePrefs.isLoggedIn()) return;
    if (event.getContentType() != 2) return;
    if (event.getType() == 0) {
      tabBeans.add(event.getTabBean());
      tabTitles.add(event.getTabBean().getName());
      stlVideo.addTab(event.getTabBean().getName());
      pagerAdapter.addFragment(-1, VideoListFragment
              .newInstance(event.getTabBean().getId(), event.getTabBean().getName()),
              event.getTabBean().getId() + event.getTabBean().getName());
    } else if (event.getType() == 1) {
      tabBeans.remove(event.getPosition());
      tabTitles.remove(event.getPosition());
      stlVideo.removeTab(event.getPosition());
      pagerAdapter.removeFragment(currentPosition, offscreenLimit, event.getPosition());
      pagerAdapter.notifyFragmentsChanged();
      // Removing the selected tab jumps to the first page, and removing a tab before it shifts the
      // selection down by one; for example, with selection 3 and tab 1 removed, the selection
      // becomes 2.
      if (currentPosition == event.getPosition()) {
        currentPosition = 0;
        vpVideo.setCurrentItem(0);
      } else if (currentPosition > event.getPosition()) {
        currentPosition--;
        vpVideo.setCurrentItem(currentPosition);
      }
    } else {
      // A move is done as a remove followed by an insert; a move to the same index is ignored.
      if (event.getFrom() == event.getTo()) return;
      tabBeans.remove(event.getFrom());
      tabTitles.remove(event.getFrom());
      stlVideo.removeTab(event.getFrom());
      pagerAdapter.removeFragment(currentPosition, offscreenLimit, event.getFrom());
      pagerAdapter.notifyFragmentsChanged();
      tabBeans.add(event.getTo(), event.getTabBean());
      tabTitles.add(event.getTo(), event.getTabBean().getName());
      stlVideo.insertTab(event.getTo(), event.getTabBean().getName());
      pagerAdapter.addFragment(event.getTo(), VideoListFragment
              .newInstance(event.getTabBean().getId(), event.getTabBean().getName()),
              event.getTabBean().getId() + event.getTabBean().getName());
      // After a move, the moved tab keeps focus if it was selected. A tab moved from after the
      // selection to at or before it pushes the selection right: with selection 2, a move from 4
      // to 1 gives 3. A tab moved from before the selection to at or after it pulls the selection
      // left: with selection 2, a move from 0 to 3 gives 1.
      if (currentPosition == event.getFrom()) {
        currentPosition = event.getTo();
        vpVideo.setCurrentItem(event.getTo());
      } else if (currentPosition < event.getFrom()) {
        if (currentPosition >= event.getTo()) {
          currentPosition++;
          vpVideo.setCurrentItem(currentPosition);
        }
      } else {
        if (currentPosition <= event.getTo()) {
          currentPosition--;
          vpVideo.setCurrentItem(currentPosition);
        }
      }
    }
  }

  @Subscribe public void onTabSelectedEvent(TabSelectedEvent event) {
    // Only selection events of type 2 move this pager.
    if (event.getType() != 2) return;
    vpVideo.setCurrentItem(event.getPosition());
  }

  @Subscribe public void onToTopInMainEvent(ToTopInMainEvent event) {
    if (activity.isFinishing()) return;
    // Only event position 3 is handled; it reposts a ToTopEvent of type 2 carrying the id of the
    // selected tab.
    if (event.getPosition() == 3) {
      // no tabs loaded yet, nothing to scroll
      if (tabBeans == null || currentPosition >= tabBeans.size()) return;
      int tabId = tabBeans.get(currentPosition).getId();
      ToTopEvent topEvent = new ToTopEvent(2, tabId);
      EventBus.getDefault().post(topEvent);
    }
  }

  @Override public String getPageName() {
    return "视频列表";
  }
}
