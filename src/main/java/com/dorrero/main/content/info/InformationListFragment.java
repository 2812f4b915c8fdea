/*
 * Shows one channel's paged content list in a RecyclerView, with pull-to-refresh, load-more, click
 * routing per item kind and a short "refreshed N items" banner. initViews builds the adapter,
 * decorations and listeners, and initData attaches the presenter. fetchData, onRetryLoading, pull
 * refresh, load-more and the to-top event each go through requestData, where the loading flag
 * allows one request at a time. The presenter answers through onListLoaded or onRequestError,
 * which merge results into dataList and update the page counters, paging keys and timestamp kept
 * in fields. After an initial load or pull refresh, showRefreshResult animates the banner and
 * posts a delayed handler message, and hideRefreshHeader then scrolls the header away and detaches
 * it.
 */
package com.dorrero.main.content.info;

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

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseFragment;
import com.dorrero.main.model.ad.AdInnerBean;
import com.dorrero.main.model.content.ContentItemBean;
import com.dorrero.main.model.content.information.InformationListBean;
import com.dorrero.main.model.decrease.DecreaseBean;
import com.dorrero.main.model.eventbus.ToTopEvent;
import com.dorrero.main.mvp.ad.normal.AdInnerPresenterImpl;
import com.dorrero.main.ui.activity.PublisherCenterActivity;
import com.dorrero.main.ui.activity.WebviewActivity;
import com.dorrero.main.ui.widget.DecreaseHintDialog;
import com.dorrero.main.ui.widget.common.CommonViewFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import contract.InformationContract;
import app.navigation.ContentNavigator;
import util.Logger;
import resource.ResourceUtils;

/**
 * 资讯列表
 */
public class InformationListFragment extends BaseFragment implements InformationContract.InformationContractView {
    /**
     * Message id posted by showRefreshResult; the handler treats it as the signal to start hiding
     * the refresh header one second later.
     */
    private static final int REFRESH_HIDE_DELAY_MSG = 0x01;
    @BindView(R.id.rv_information_list)
    public RecyclerView recyclerView;
    @BindView(R.id.srl_information)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_refresh_num)
    public LinearLayout llRefreshNum;
    @BindView(R.id.ll_refresh_root)
    public LinearLayout llRefreshRoot;
    @BindView(R.id.tv_refresh_num)
    public TextView tvRefresh;
    /**
     * Text view inside the inflated refreshHeader; it is distinct from the bound tvRefresh
     * overlay, and both receive the same result text.
     */
    private TextView refreshNumText;
    private TranslateAnimation translateAnimation;

    private LinearLayoutManager layoutManager;
    private InformationListAdapter<ContentItemBean> adapter;
    private LoadMoreView loadMoreView;
    private InformationListPresenter presenter;
    private AdInnerPresenterImpl adInnerPresenter;
    private int channelId;
    private String channelName;

    /**
     * Last page loaded by load-more. A load-more asks for page + 1, the counter moves only when a
     * response arrives, and initial loads and refreshes reset it to 1.
     */
    private int page = 1;
    /**
     * Paging keys from the latest response. They are replaced only when a response carries a
     * non-null value, so an absent key keeps the previous one.
     */
    private String endKey;
    private String newKey;
    /**
     * Page index sent with pull refreshes. It starts at -1 and drops by one after each answered
     * refresh, so requests use -1, -2, -3 and so on.
     */
    private int refreshIndex = -1;
    private List<ContentItemBean> dataList;
    /**
     * Cached items currently shown at the top of dataList; the next refresh removes exactly these
     * (by equals) before inserting the new cache and remote items.
     */
    private List<ContentItemBean> previousList;
    /**
     * Sent with every request; set from the newest issue timestamp in the remote list of an
     * initial load or refresh, and 0 when that list is empty.
     */
    private long lastIssueTimestamp = 0;
    // 加载状态（避免重复加载）
    private boolean loading;
    // 当前展示的子View(判断recyclerviewScroll功能)
    private View attachedChildView;
    /**
     * Inflated once and added to the adapter only while a refresh result is shown; a null parent
     * tells showRefreshResult it is not attached.
     */
    private View refreshHeader;
    /**
     * Last value of the hide animation, so each frame scrolls only by the change since the
     * previous frame.
     */
    private int headerScrollOffset;
    private View emptyView;

    /**
     * initViews reads channelId and channelName from these arguments, so a fragment created
     * without them would fail when getArguments() returns null.
     */
    public static InformationListFragment newInstance(int channelId, String channelName) {
        Bundle bundle = new Bundle();
        bundle.putInt("channelId", channelId);
        bundle.putString("channelName", channelName);
        InformationListFragment fragment = new InformationListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_information_list;
    }

    @Override
    public String getPageName() {
        return channelName;
    }

    /**
     * Joins id and name as text, e.g. id 12 and name "news" give "12news".
     */
    public String getChannelKey() {
        return channelId + channelName;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();

        layoutManager = new LinearLayoutManager(activity);
        adapter = new InformationListAdapter<ContentItemBean>();
        // Until this runs, channelName is null, and so is the value of getPageName().
        channelId = getArguments().getInt("channelId");
        channelName = getArguments().getString("channelName");
        dataList = new ArrayList<>();
        previousList = new ArrayList<>();

        DividerItemDecoration divider = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        divider.setDrawable(ResourceUtils.getDrawable(R.drawable.divider_recycler_info));
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(layoutManager);

        // Tracks the last LinearLayout row attached to the window and releases the loading flag
        // when that row is detached again.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (view instanceof LinearLayout) {
                    attachedChildView = view;
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (view instanceof LinearLayout && attachedChildView == view) {
                    // Once the flag is cleared, the next refresh or load-more is no longer blocked
                    // by requestData.
                    setLoading(false);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);

        // 上拉加载自定义样式
        loadMoreView = CommonViewFactory.createLoadMoreView();
        // Created here but set on the adapter only when an initial load ends with no items at all.
        emptyView = CommonViewFactory.createEmptyView(recyclerView);
        adapter.setLoadMoreView(loadMoreView);

        // Inflated with the RecyclerView as parent for its layout params but not attached;
        // showRefreshResult adds it as an adapter header.
        refreshHeader = LayoutInflater.from(activity).inflate(R.layout.layout_refresh_header, recyclerView, false);
        refreshNumText = refreshHeader.findViewById(R.id.tv_refresh_num);
        // The header's own text stays invisible; the visible count is shown in tvRefresh.
        refreshNumText.setVisibility(View.INVISIBLE);

        setListeners();
        Logger.debug("ccc0509", "information " + channelName);
    }

    private void setListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_information_decrease:
                        showDecreaseHint(position);
                        break;
                    case R.id.rlt_information_title:
                        ContentItemBean itemBean = (ContentItemBean) InformationListFragment.this.adapter.getData().get(position);
                        // An origin id of 0 means the item has no publisher, so tapping the title
                        // does nothing.
                        if (itemBean.getOriginId() != 0) {
                            // 进入到对应的自媒体中心
                            PublisherCenterActivity.start(activity, false, itemBean.getOriginId(),
                                    itemBean.getSource(), 0, false);
                        }
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ContentItemBean itemBean = (ContentItemBean) InformationListFragment.this.adapter.getData().get(position);
                // Videos and plain items open through ContentNavigator, special topics ignore the
                // tap, and ads open their link URL in WebviewActivity.
                if (itemBean.isVideo()){
                    ContentNavigator.openContentItem(requireContext(), itemBean);
                }else if(itemBean.isSpecialTopic()){
                    // 专题不做跳转
                }else if(itemBean.isAd()){
                    Intent intent = new Intent(activity, WebviewActivity.class);
                    intent.putExtra("url", itemBean.getAdInnerBean().getLinkUrl());
                    startActivity(intent);
                }else {
                    ContentNavigator.openContentItem(requireContext(), itemBean);
                }
            }
        });

        //刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh sends the current refreshIndex with the stored keys, not page 1.
                requestData(refreshIndex, endKey, newKey, InformationVideoListUtil.TYPE_REFRESH);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page; page itself advances only in onListLoaded.
                requestData(page + 1, endKey, newKey, InformationVideoListUtil.TYPE_LOAD_MORE);
            }
        }, recyclerView);
    }

    /**
     * 显示不喜欢的原因的弹框
     *
     * @param position
     */
    private void showDecreaseHint(int position) {
        DecreaseHintDialog.Builder builder = new DecreaseHintDialog.Builder(activity);
        /*第一个原因是：来源：XXX*/
        List<DecreaseBean> decreaseReasons = new ArrayList<>();
        // The first reason is built from the source of the item at that position in dataList,
        // followed by the configured reasons.
        decreaseReasons.add(new DecreaseBean("来源：" + dataList.get(position).getSource()));
        decreaseReasons.addAll(AppConfig.getDecreaseReasons());
        builder.addReasons(decreaseReasons).setReasonListener(new DecreaseHintDialog.OnReasonSelectListener() {
            @Override
            public void onReasonSelected(String reason) {
                // Whichever reason is picked, the item is removed; the reason text is not used.
                adapter.remove(position);
            }
        }).create().show();
    }

    /**
     * 广告处理
     * 将内置广告插入数据list中
     */
    private InformationListBean insertAds(InformationListBean bean) {
        List<AdInnerBean> ads = new ArrayList<>();
        ads.addAll(AppConfig.getInnerAds());

        int copyAdsSize = 1;
        List<ContentItemBean> list = bean.getList();

        if (ads.size() > 0) {
            int itemCount = list == null ? 0 : list.size();
            int fixedPosition = 2;
            int interval = 5;
            float temp = itemCount / interval;
            int groupCount = (itemCount % interval > 0) ? (int) (temp + 1) : (int) temp;
            if (ads.size() < groupCount) {
                for (int i = 0; i < copyAdsSize; i++) {
                    ads.addAll(AppConfig.getInnerAds());
                }
            }
            for (int i = 0; i < groupCount; i++) {
                int position = fixedPosition + interval * i + i;
                if (position < bean.getList().size()) {
                    int adIndex = new Random().nextInt(ads.size());
                    ContentItemBean contentItemBean = new ContentItemBean();
                    contentItemBean.setAdInnerBean(ads.get(adIndex));
                    list.add(position, contentItemBean);
                    ads.remove(adIndex);
                }
            }
        }
        bean.setList(list);
        return bean;
    }

    public void setLoading(boolean isLoading) {
        this.loading = isLoading;
    }

    /**
     * 发送网络请求
     *
     * @param pageIndex 页码
     * @param endKey    endKey
     * @param newKey    newKey
     * @param type      请求类型
     */
    private void requestData(int pageIndex, String endKey, String newKey, int type) {
        // Only one request is in flight: the flag set here is cleared by the result or error
        // callbacks, or when the tracked row is detached.
        if (!loading) {
            setLoading(true);
            presenter.loadPage(channelId, pageIndex, endKey, newKey, type, lastIssueTimestamp);
        } else if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onListLoaded(InformationListBean cache, InformationListBean remote, int type) {
        if (remote != null) {
            if (InformationVideoListUtil.isValidRefreshType(type)) {
                page = 1;
                hideLoading(); // 隐藏loading
                if (type == InformationVideoListUtil.TYPE_INITIAL) {
                    if (swipeRefreshLayout.getVisibility() != View.VISIBLE) {
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    dataList.clear();
                    if (cache != null && cache.getList() != null) {
                        dataList.addAll(cache.getList());
                        previousList.addAll(cache.getList());
                    }
                    if (remote.getList() != null) {
                        dataList.addAll(remote.getList());
                        // With an empty remote list the helper returns 0, so the timestamp resets
                        // to 0; a null list leaves it unchanged.
                        lastIssueTimestamp = InformationVideoListUtil
                                .getLatestIssueTimestamp(remote.getList(), type);
                    }

                    adapter.setNewData(dataList);
                    // Further pages stay enabled only if the server returned items; otherwise the
                    // adapter shows its end-of-list state.
                    if (remote.getList() != null && remote.getList().size() > 0) { // remote 有数据返回的时候才使能
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                    // 当加载出来仍然无数据的时候 显示默认无数据界面
                    if (dataList.size() == 0) {
                        adapter.setEmptyView(emptyView);
                    }
                    setLoading(false);
                } else {
                    // Refresh branch. Order in dataList: new cache, then remote, then older items.
                    // Example: shown [c1, r1, r2], new cache [c2], remote [r3] gives [r1, r2],
                    // then [r3, r1, r2], then [c2, r3, r1, r2].
                    refreshIndex--;
                    swipeRefreshLayout.setRefreshing(false);
                    dataList.removeAll(previousList);
                    previousList.clear();
                    if (cache != null && cache.getList() != null) {
                        previousList.addAll(cache.getList());
                    }
                    if (remote.getList() != null) {
                        dataList.addAll(0, remote.getList());
                        lastIssueTimestamp = InformationVideoListUtil
                                .getLatestIssueTimestamp(remote.getList(), type);
                    }
                    dataList.addAll(0, previousList);

                    adapter.setNewData(dataList);
                }
                // The banner counts only remote items, not cached ones; when the list is null,
                // only the loading flag is released.
                if (remote.getList() != null) {
                    showRefreshResult(remote.getList().size());
                } else {
                    setLoading(false);
                }
            } else {
                // Load-more branch: the new page is appended in place to dataList, which is why a
                // plain notifyDataSetChanged is used.
                page++;
                if (remote.getList() != null) {
                    dataList.addAll(remote.getList());
                }
                adapter.notifyDataSetChanged();
                if (remote.getList() != null && remote.getList().size() > 0) { // remote 有数据返回的时候才使能
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
                setLoading(false);
            }
            if (remote.getEndKey() != null) {
                this.endKey = remote.getEndKey();
            }
            if (remote.getNewKey() != null) {
                this.newKey = remote.getNewKey();
            }
        } else {
            setLoading(false);
        }
    }

    /**
     * 显示刷新后的结果
     */
    private void showRefreshResult(int refreshCount) {
        // Zero items shows the "no new data" string; otherwise a count message, e.g. 8 gives
        // "成功为您刷新8条数据".
        if (refreshCount == 0) {
            refreshNumText.setText(R.string.no_new_data);
            tvRefresh.setText(R.string.no_new_data);
        } else {
            refreshNumText.setText(String.format("成功为您刷新%d条数据", refreshCount));
            tvRefresh.setText(String.format("成功为您刷新%d条数据", refreshCount));
        }

        // Skipped while the overlay is showing or the header is still attached, so a second
        // refresh before the hide finishes does not restart the animations.
        if (llRefreshRoot.getVisibility() != View.VISIBLE
                && refreshHeader.getParent() == null) {
            // 背景滑动动画
            ValueAnimator renHei = ValueAnimator.ofFloat(0.96f, 1);
            ValueAnimator renAlpha = ValueAnimator.ofFloat(0.7f, 1);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llRefreshNum.getLayoutParams();
            renHei.addUpdateListener(animation -> onRefreshNumSlideUpdate(layoutParams, animation));
            renAlpha.addUpdateListener(this::onRefreshNumAlphaUpdate);
            renHei.setDuration(250);
            renHei.start();
            renAlpha.setDuration(250);
            renAlpha.start();

            // tv_refresh_num文字放大缩小的动画
            ValueAnimator textScaleAnim = ValueAnimator.ofFloat(0.8f, 1.01f, 1f);
            textScaleAnim.addUpdateListener(this::onRefreshTextScaleUpdate);
            textScaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            textScaleAnim.setDuration(230);
            textScaleAnim.start();

            adapter.addHeaderView(refreshHeader);
            llRefreshRoot.setVisibility(View.VISIBLE);
            // The header is added before the hide message is posted, so hideRefreshHeader always
            // finds it attached.
            handler.sendEmptyMessageDelayed(REFRESH_HIDE_DELAY_MSG, 1000);
        }
    }

    /**
     * 回弹动画 回弹处理
     *
     * @param animation
     */
    private void onHeaderAnimationUpdate(ValueAnimator animation) {
        // Values fall from 0 to minus the header height; scrolling by the difference moves the
        // list up frame by frame. For height 120 and a first frame at -30, it scrolls by 0 - (-30)
        // = 30 and stores -30; by the end it has scrolled 120 px in total.
        if (refreshHeader != null && recyclerView != null && llRefreshRoot != null) {
            recyclerView.scrollBy(0,
                    headerScrollOffset - (Integer) animation.getAnimatedValue());
            headerScrollOffset = (Integer) animation.getAnimatedValue();
            // The overlay moves up by the same amount as the list, so the two stay aligned.
            llRefreshRoot.setTranslationY((Integer) animation.getAnimatedValue());
        }
    }

    /**
     * 修改header的左右边距和透明度
     *
     * @param layoutParams
     * @param animation
     */
    private void onRefreshNumSlideUpdate(LinearLayout.LayoutParams layoutParams, ValueAnimator animation) {
        // Called for each frame of the 0.96-to-1 animator; the margin on each side is the list
        // width times (1 - value).
        if (recyclerView != null && llRefreshNum != null) {
            float value = (float) animation.getAnimatedValue();
            layoutParams.leftMargin = (int) (recyclerView.getWidth() * (1 - value));
            layoutParams.rightMargin = (int) (recyclerView.getWidth() * (1 - value));
            llRefreshNum.setLayoutParams(layoutParams);
            llRefreshNum.setAlpha(value);
        }
    }

    /**
     * 修改透明度
     *
     * @param animation
     */
    private void onRefreshNumAlphaUpdate(ValueAnimator animation) {
        if (llRefreshNum == null) {
            return;
        }
        float value = (float) animation.getAnimatedValue();
        llRefreshNum.setAlpha(value);
    }

    /**
     * 文字放大缩小动画
     *
     * @param animation
     */
    private void onRefreshTextScaleUpdate(ValueAnimator animation) {
        if (tvRefresh == null) {
            return;
        }
        float scale = (float) animation.getAnimatedValue();
        tvRefresh.setScaleX(scale);
        tvRefresh.setScaleY(scale);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
    }

    @Override
    public void fetchData() {
        // The first load always starts at page 1 with no keys.
        requestData(1, null, null, InformationVideoListUtil.TYPE_INITIAL);
    }

    @Override
    public void initData() {
        presenter = new InformationListPresenter(activity);
        presenter.attachView(this);
    }

    @Override
    public void onRequestError(int errorType) {
        setLoading(false);
        if (errorType == InformationVideoListUtil.TYPE_INITIAL) {
            if (swipeRefreshLayout.getVisibility() != View.GONE) {
                swipeRefreshLayout.setVisibility(View.GONE);
            }
            showLoading();
        } else if (errorType == InformationVideoListUtil.TYPE_REFRESH) {
            swipeRefreshLayout.setRefreshing(false);
        } else if (errorType == InformationVideoListUtil.TYPE_LOAD_MORE) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRetryLoading() {
        super.onRetryLoading();
        // Retry repeats the initial request from page 1 with no keys.
        requestData(1, null, null, InformationVideoListUtil.TYPE_INITIAL);
    }

    /**
     * Runs on the main thread; its only handled message starts hiding the refresh header.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH_HIDE_DELAY_MSG) {
                // Skips the hide animation once the activity is finishing, because it would touch
                // views that are being torn down.
                if (activity.isFinishing()) {
                    return;
                }
                hideRefreshHeader();
            }
        }

    };

    /**
     * 隐藏滑动header的动画
     */
    private void hideRefreshHeader() {
        if (refreshHeader != null && recyclerView != null && llRefreshRoot != null) {
            // Animates from 0 to minus the header height and, when finished, resets the overlay's
            // offset, hides it and removes the header from the adapter.
            ValueAnimator hideHeaderAnimator = ValueAnimator.ofInt(0, -refreshHeader.getHeight());
            hideHeaderAnimator.addListener(new AnimatorListenerAdapter() {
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
                    llRefreshRoot.setTranslationY(0);
                    llRefreshRoot.setVisibility(View.GONE);
                    adapter.removeHeaderView(refreshHeader);
                }
            });
            // Reset before starting so the first frame's delta is measured from 0.
            headerScrollOffset = 0;
            hideHeaderAnimator.addUpdateListener(this::onHeaderAnimationUpdate);
            // Runs as long as one item move plus one item removal of the list's item animator.
            hideHeaderAnimator.setDuration(
                    recyclerView.getItemAnimator().getMoveDuration()
                            + recyclerView.getItemAnimator().getRemoveDuration());
            hideHeaderAnimator.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops the pending hide message so the handler does not act after the fragment is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean isLoadingEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToTopEvent(ToTopEvent event) {
        // Acts only for type 1 events aimed at this channel, while the fragment is visible and has
        // data; it scrolls to the top and starts a pull refresh with the spinner shown.
        if (!activity.isFinishing() && recyclerView != null && getUserVisibleHint()
                && adapter.getData().size() > 0
                && event.getType() == 1
                && event.getChannelId() == channelId) {
            recyclerView.scrollToPosition(0);
            swipeRefreshLayout.setRefreshing(true);
            requestData(refreshIndex, endKey, newKey, InformationVideoListUtil.TYPE_REFRESH);
        }
    }
}
