/*
 * Shows one channel's video feed in a RecyclerView with pull-to-refresh and load-more, driven by
 * VideoListPresenter through the VideoContract.VideoListView callbacks. Every request goes through
 * presenter.loadVideos with a type code (0 first load, 1 pull refresh, 2 load more), and
 * onVideoListLoaded and onLoadFailed branch on that code. The fields dataList, cachedList,
 * lastTime, endKey, newKey, page and refreshIndex carry list contents and paging cursors from one
 * response to the next request. After a refresh, a banner with the count of new items animates in
 * and a Handler message hides it a second later. Event bus subscribers trigger a scroll-to-top
 * refresh or patch a comment count.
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

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import contract.VideoContract;

import logging.Logger;

import app.navigation.ContentNavigator;

public class VideoListFragment extends BaseFragment
        implements VideoContract.VideoListView {

  /**
   * These views are filled by VideoListFragment_ViewBinding and set back to null on unbind, which
   * is why the animation callbacks check them for null.
   */
  @BindView(R.id.srl_video) public SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.rv_video_list) public RecyclerView recyclerView;
  @BindView(R.id.ll_refresh_num) public LinearLayout llRefreshNum;
  @BindView(R.id.ll_refresh_root) public LinearLayout llRefreshRoot;
  @BindView(R.id.tv_refresh_num) public TextView tvRefresh;

  private VideoListAdapter adapter;
  /**
   * Rows currently shown, passed to the adapter with setNewData and then mutated in place by later
   * loads.
   */
  private List<VideoListBean.ListBean> dataList;

  private int channelId;
  private String channelName;

  private LinearLayoutManager layoutManager;

  private VideoListPresenter presenter;

  private View headerView;
  private View emptyView;
  private LoadMoreView loadMoreView;

  /**
   * Items from the cached part of a response; they are kept at the top of dataList and swapped out
   * as a block on each pull refresh.
   */
  private List<VideoListBean.ListBean> cachedList;

  /**
   * Last value reached by the header hide animator, so each frame scrolls only by the change since
   * the previous frame.
   */
  private int scrollOffset;
  private TranslateAnimation slideAnimation;
  private TextView headerRefreshText;

  /**
   * Timestamp taken from the latest fresh list and passed into every load request.
   */
  private long lastTime;

  /**
   * Paging cursors from the last response; overwritten only by non-null values, so a response
   * without keys keeps the previous cursor.
   */
  private String endKey;
  private String newKey;

  /**
   * Page value sent on pull refresh; it drops by one after each successful refresh, giving -1, -2,
   * and so on.
   */
  private int refreshIndex = -1;

  /**
   * Reset to 1 by any refresh result and raised by one per load-more result; the next load-more
   * asks for page + 1.
   */
  private int page = 1;

  /**
   * initViews reads channelId and channelName back from these arguments, so instances must be
   * created through this factory.
   */
  public static VideoListFragment newInstance(int channelId, String channelName) {
    Bundle bundle = new Bundle();
    bundle.putInt("channelId", channelId);
    bundle.putString("channelName", channelName);
    VideoListFragment videoListFragment = new VideoListFragment();
    videoListFragment.setArguments(bundle);
    return videoListFragment;
  }

  @Override public int getLayoutId2() {
    return R.layout.fragment_video_list;
  }

  @Override public boolean useEventBus() {
    return true;
  }

  // Message 1 hides the refresh result header shortly after it was shown
  private Handler handler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
        // Drops the message once the host activity is finishing.
        if (activity.isFinishing()) return;
        startHeaderHideAnimation();
      }
    }
  };

  /**
   * Builds the lists, adapter and presenter before bindListeners so the listeners find them set;
   * the refresh header is only inflated here and is attached later by showRefreshResult.
   */
  @Override public void initViews() {
    super.initViews();
    channelId = getArguments().getInt("channelId");
    channelName = getArguments().getString("channelName");

    layoutManager = new LinearLayoutManager(activity);
    adapter = new VideoListAdapter();
    dataList = new ArrayList<>();
    cachedList = new ArrayList<>();

    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);

    swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
    swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);

    presenter = new VideoListPresenter(activity);
    presenter.attachView(this);

    loadMoreView = CommonViewFactory.createLoadMoreView();
    emptyView = CommonViewFactory.createEmptyView(recyclerView);

    adapter.setLoadMoreView(loadMoreView);

    // Inflated against recyclerView for layout params but not attached; it becomes an adapter
    // header only while a refresh result is shown.
    headerView = LayoutInflater.from(activity).inflate(R.layout.layout_refresh_header, recyclerView, false);
    headerRefreshText = headerView.findViewById(R.id.tv_refresh_num);
    headerRefreshText.setVisibility(View.INVISIBLE);

    bindListeners();
    Logger.debug("ccc0509", "video " + channelName);
  }

  @Override public void setLoadingState(boolean loading) {

  }

  @Override public void initData() {

  }

  /**
   * Type 0 hides the list and shows the base loading view, 1 stops the refresh spinner, 2 lets the
   * adapter mark load-more as failed; other values do nothing.
   */
  @Override public void onLoadFailed(int pageType) {
    if (pageType == 0) {
      if (swipeRefreshLayout.getVisibility() != View.GONE) swipeRefreshLayout.setVisibility(View.GONE);
      showLoading();
    } else if (pageType == 1) {
      swipeRefreshLayout.setRefreshing(false);
    } else if (pageType == 2) {
      adapter.loadMoreFail();
    }
  }

  /**
   * Retries as a first-page load (type 0) with null cursors and the current lastTime.
   */
  @Override public void onRetryLoading() {
    super.onRetryLoading();
    presenter.loadVideos(channelId, 1, null, null, 0, lastTime);
  }

  /**
   * Valid refresh types rebuild or prepend to the list and show the banner; any other type is
   * treated as load-more and appends.
   */
  @Override public void onVideoListLoaded(VideoListBean cachedVideoListBean, VideoListBean videoListBean, int refreshType) {
    if (InformationVideoListUtil.isValidRefreshType(refreshType)) {
      page = 1;
      hideLoading();
      if (refreshType == 0) {
        if (swipeRefreshLayout.getVisibility() != View.VISIBLE) {
          swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        // First load: rows become cached items first, then the fresh items.
        dataList.clear();
        if (cachedVideoListBean != null && cachedVideoListBean.getList() != null) {
          cachedList.addAll(cachedVideoListBean.getList());
        }
        dataList.addAll(cachedList);
        if (videoListBean != null && videoListBean.getList() != null) {
          dataList.addAll(videoListBean.getList());
          lastTime = InformationVideoListUtil.getLatestVideoTimestamp(videoListBean.getList(), refreshType);
        }
        adapter.setNewData(dataList);

        // A missing or empty fresh list ends load-more, so the adapter stops asking for pages.
        if (videoListBean == null || videoListBean.getList() == null || videoListBean.getList().size() <= 0) {
          adapter.loadMoreEnd();
        } else {
          adapter.loadMoreComplete();
        }

        // The empty view appears only when neither cached nor fresh items produced a row.
        if (dataList.size() == 0) adapter.setEmptyView(emptyView);
      } else {
        // Pull refresh swaps the cached block and prepends fresh items. Example: rows [C1, A, B]
        // with cached [C1], response cached [C2] and fresh [N1, N2]: removing gives [A, B],
        // prepending fresh gives [N1, N2, A, B], prepending cached gives [C2, N1, N2, A, B].
        swipeRefreshLayout.setRefreshing(false);
        refreshIndex--;

        dataList.removeAll(cachedList);
        cachedList.clear();

        if (cachedVideoListBean != null && cachedVideoListBean.getList() != null) {
          cachedList.addAll(cachedVideoListBean.getList());
        }

        if (videoListBean != null && videoListBean.getList() != null) {
          dataList.addAll(0, videoListBean.getList());
          lastTime = InformationVideoListUtil.getLatestVideoTimestamp(videoListBean.getList(), refreshType);
        }

        dataList.addAll(0, cachedList);
        adapter.setNewData(dataList);
      }
      // The banner counts only fresh items; cached items are not included.
      if (videoListBean != null && videoListBean.getList() != null) {
        showRefreshResult(videoListBean.getList().size());
      }
    } else {
      // Load-more: page rises even when the response is empty, and the appended rows are shown by
      // a full adapter refresh.
      page = page + 1;
      if (videoListBean != null && videoListBean.getList() != null) {
        dataList.addAll(videoListBean.getList());
      }
      adapter.notifyDataSetChanged();
      if (videoListBean == null || videoListBean.getList() == null || videoListBean.getList().size() <= 0) {
        adapter.loadMoreEnd();
      } else {
        adapter.loadMoreComplete();
      }
    }
    if (videoListBean != null) {
      if (videoListBean.getEndKey() != null) endKey = videoListBean.getEndKey();
      if (videoListBean.getNewKey() != null) newKey = videoListBean.getNewKey();
    }
  }

  // Inserts a random ad after every five items
  private VideoListBean insertAds(VideoListBean videoListBean) {
    // Works on a copy of the configured ad list so removals below leave AppConfig's list
    // untouched.
    List<AdInnerBean> tmpAdInnerList = new ArrayList<>();
    tmpAdInnerList.addAll(AppConfig.getAdInnerList());
    List<VideoListBean.ListBean> dataList = videoListBean.getList();
    if (tmpAdInnerList.size() > 0) {
      // One ad slot per started group of five items; for 12 items that is 12 / 5 = 2 plus 1 for
      // the remainder, so 3 slots.
      int insertAdItemSize = ((dataList == null ? 0 : dataList.size()) / 5) + ((dataList == null ? 0 : dataList.size()) % 5 > 0 ? 1 : 0);
      // When there are fewer ads than slots, the configured list is appended once more, so one ad
      // can appear twice.
      if (tmpAdInnerList.size() < insertAdItemSize) tmpAdInnerList.addAll(AppConfig.getAdInnerList());


      for (int i = 0; i < insertAdItemSize; i++) {
        // Positions 1, 7, 13, ... count the ads already inserted; with 12 items, inserts at 1 (13
        // rows) and 7 (14 rows) still leave 13 < 14, so the third ad goes in too.
        int position = i * 5 + 1 + i;
        if (position < videoListBean.getList().size()) {
          Random random = new Random();
          // A random ad is drawn and then removed from the working pool.
          int adInnerIndex = random.nextInt(tmpAdInnerList.size());
          AdInnerBean adInnerBean = tmpAdInnerList.get(adInnerIndex);
          VideoListBean.ListBean adItemBean = new VideoListBean.ListBean();
          adItemBean.setAdInnerBean(adInnerBean);
          dataList.add(position, adItemBean);
          tmpAdInnerList.remove(adInnerIndex);
        }
      }

    }
    videoListBean.setList(dataList);
    return videoListBean;
  }

  /**
   * The initial load asks for page 1 as type 0 with no cursors.
   */
  @Override public void fetchData() {
    presenter.loadVideos(channelId, 1, null, null, 0, lastTime);
  }

  @Override public boolean isLoadingEnabled() {
    return true;
  }

  private void bindListeners() {
    adapter.setOnItemChildClickListener((adapter, view, position) -> {
      switch (view.getId()) {
        case R.id.iv_information_decrease:
          showDecreaseDialog(position);
          break;
        case R.id.iv_information_icon_more:
          // Skips items without a publisher id, since the id is unboxed into an int below.
          if (VideoListFragment.this.adapter.getData().get(position).getOriginId() == null) break;
          int accountId = VideoListFragment.this.adapter.getData().get(position).getOriginId();
          String accountName = VideoListFragment.this.adapter.getData().get(position).getSource();
          PublisherCenterActivity.start(VideoListFragment.this.activity, false, accountId, accountName, 0, false);
          break;
      }
    });


    adapter.setOnItemClickListener((adapter, view, position) -> {
      VideoListBean.ListBean listBean = VideoListFragment.this.adapter.getData().get(position);
      // Item type 0 opens the video; any other type is treated as an ad and opens its link in
      // WebviewActivity.
      if (listBean.getItemType() == 0) {
        ContentNavigator.openVideoItem(VideoListFragment.this.activity, listBean);
      } else {
        Intent intent = new Intent(VideoListFragment.this.activity, WebviewActivity.class);
        intent.putExtra("url", listBean.getAdInnerBean().getLinkUrl());
        this.startActivity(intent);
      }
    });
    // Pull refresh sends refreshIndex as the page and the stored cursors, with type 1.
    swipeRefreshLayout.setOnRefreshListener(() -> {
      VideoListFragment.this.presenter.loadVideos(channelId, refreshIndex,
              endKey, newKey, 1, lastTime);
    });

    // Requests the next page as type 2; page itself advances only when the result arrives in
    // onVideoListLoaded.
    adapter.setOnLoadMoreListener(() -> {
      VideoListFragment.this.presenter.loadVideos(channelId, page + 1,
              endKey, newKey, 2, lastTime);
    }, recyclerView);
  }

  /**
   * The first reason shows the item's source; choosing any reason removes the row at the position
   * captured when the dialog opened.
   */
  private void showDecreaseDialog(int position) {
    DecreaseHintDialog.Builder builder = new DecreaseHintDialog.Builder(activity);
    List<DecreaseBean> decreaseBeanList = new ArrayList<>();
    decreaseBeanList.add(new DecreaseBean("来源：" + dataList.get(position).getSource()));
    decreaseBeanList.addAll(AppConfig.getDecreaseReasons());
    builder.addReasons(decreaseBeanList).setReasonListener(reason -> adapter.remove(position)).create().show();
  }

  /**
   * The text is updated on both the inline header and the overlay even when a banner is already
   * showing; the guard below only skips the animations and the header insertion.
   */
  private void showRefreshResult(int refreshNum) {
    if (refreshNum == 0) {
      headerRefreshText.setText(R.string.no_new_data);
      tvRefresh.setText(R.string.no_new_data);
    } else {
      headerRefreshText.setText(String.format("成功为您刷新%d条数据", refreshNum));
      tvRefresh.setText(String.format("成功为您刷新%d条数据", refreshNum));
    }
    // While the overlay is visible or the header is attached, a new banner is not started; both
    // are cleared when the hide animation ends.
    if (recyclerView == null || llRefreshRoot.getVisibility() == View.VISIBLE || headerView.getParent() != null) return;
    // Width and alpha grow together over 250 ms: the bar starts at 96% width and 70% alpha.
    ValueAnimator refreshNumAnimator = ValueAnimator.ofFloat(0.96f, 1.0f);
    ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.7f, 1.0f);
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llRefreshNum.getLayoutParams();
    refreshNumAnimator.addUpdateListener(animation -> VideoListFragment.this.onShowWidthAnimationUpdate(layoutParams, animation));
    alphaAnimator.addUpdateListener(animation -> VideoListFragment.this.onAlphaAnimationUpdate(animation));
    refreshNumAnimator.setDuration(250);
    refreshNumAnimator.start();
    alphaAnimator.setDuration(250);
    alphaAnimator.start();

    // The text scales from 0.8 up to 1.01 and settles at 1.0 over 230 ms.
    ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.01f, 1.0f);
    scaleAnimator.addUpdateListener(animation -> VideoListFragment.this.onScaleAnimationUpdate(animation));
    scaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    scaleAnimator.setDuration(230);
    scaleAnimator.start();

    adapter.addHeaderView(headerView);
    llRefreshRoot.setVisibility(View.VISIBLE);
    // Message 1 starts the hide animation one second later.
    handler.sendEmptyMessageDelayed(1, 1000);


  }

  /**
   * Margins shrink to zero as the factor reaches 1; with a 1080 px list and factor 0.96, each side
   * gets (int)(1080 × 0.04) = 43 px.
   */
  private void onShowWidthAnimationUpdate(LinearLayout.LayoutParams layoutParams, ValueAnimator animation) {
    if (recyclerView == null || llRefreshNum == null) return;
    float factor = (float) animation.getAnimatedValue();
    layoutParams.leftMargin = (int) (recyclerView.getWidth() * (1.0f - factor));
    layoutParams.rightMargin = (int) (recyclerView.getWidth() * (1.0f - factor));
    llRefreshNum.setLayoutParams(layoutParams);
    llRefreshNum.setAlpha(factor);
  }

  private void onAlphaAnimationUpdate(ValueAnimator animation) {
    if (llRefreshNum == null) return;
    float v = (float) animation.getAnimatedValue();
    llRefreshNum.setAlpha(v);
  }

  private void onScaleAnimationUpdate(ValueAnimator animation) {
    if (tvRefresh == null) return;
    float v = (float) animation.getAnimatedValue();
    tvRefresh.setScaleX(v);
    tvRefresh.setScaleY(v);
  }

  /**
   * Animates from 0 to minus the header height, over the item animator's move plus remove
   * duration.
   */
  private void startHeaderHideAnimation() {
    if (headerView != null && recyclerView != null && llRefreshRoot != null) {
      ValueAnimator headerHideAnimator = ValueAnimator.ofInt(0, -headerView.getHeight());
      headerHideAnimator.addListener(new AnimatorListenerAdapter() {
        // Resetting the overlay and removing the header here lets the guard in showRefreshResult
        // allow the next banner.
        @Override public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          if (llRefreshRoot == null) return;
          llRefreshRoot.setTranslationY(0);
          llRefreshRoot.setVisibility(View.GONE);
          VideoListFragment.this.adapter.removeHeaderView(VideoListFragment.this.headerView);
        }

        @Override public void onAnimationStart(Animator animation) {
          super.onAnimationStart(animation);
        }
      });
      // Each hide starts from zero so the first frame's delta is measured from the resting
      // position.
      scrollOffset = 0;
      headerHideAnimator.addUpdateListener(animation -> VideoListFragment.this.onHideAnimationUpdate(animation));
      headerHideAnimator.setDuration(recyclerView.getItemAnimator().getMoveDuration() + recyclerView.getItemAnimator().getRemoveDuration());
      headerHideAnimator.start();
    }
  }

  /**
   * Scrolls by the change since the last frame while the overlay moves the same amount; for a 120
   * px header going from 0 to -30, it scrolls by 0 - (-30) = 30 px and translates to -30.
   */
  private void onHideAnimationUpdate(ValueAnimator animation) {
    if (recyclerView != null && headerView != null && llRefreshRoot != null) {
      recyclerView.scrollBy(0, scrollOffset - (int) animation.getAnimatedValue());
      scrollOffset = (int) animation.getAnimatedValue();
      llRefreshRoot.setTranslationY((int) animation.getAnimatedValue());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops a pending hide message so it cannot run after the fragment is destroyed.
    if (handler != null) handler.removeCallbacksAndMessages(null);
  }

  /**
   * Acts only on type 2 events for this channel while the fragment is visible and has rows, then
   * runs the same request as a pull refresh.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onToTopEvent(ToTopEvent toTopEvent) {
    if (activity.isFinishing() || recyclerView == null) return;
    if (getUserVisibleHint() && adapter.getData().size() > 0 && toTopEvent.getType() == 2) {
      if (toTopEvent.getChannelId() == channelId) {
        recyclerView.scrollToPosition(0);
        swipeRefreshLayout.setRefreshing(true);
        presenter.loadVideos(channelId, refreshIndex, endKey, newKey,
                1, lastTime);
      }
    }
  }

  /**
   * Without a thread mode this runs on the posting thread; stale events are ignored when the
   * position is past the end or the id at that position no longer matches.
   */
  @Subscribe
  public void onUpdateCommentNumEvent(UpdateCommentInVideoListEvent e) {
    if (e.getPositionInList() > dataList.size() - 1) {
      return;
    }
    VideoListBean.ListBean videoListBean = dataList.get(e.getPositionInList());
    if (e.getVideoId().equals(videoListBean.getId())) {
      videoListBean.setCommentNum(e.getCommentNum());
      adapter.notifyItemChanged(e.getPositionInList());
    }
  }
}
