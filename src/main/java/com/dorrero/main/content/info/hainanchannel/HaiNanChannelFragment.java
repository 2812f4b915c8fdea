/*
 * Shows a channel page with a header grid of the user's subscribed channels above a paged list of
 * recommended channels, which the user can open, subscribe to, expand or collapse. initViews
 * builds the presenters, the header and the list adapter. fetchData and onRetryLoading then start
 * loadData, which requests the subscription list only when logged in, and always requests a page
 * of recommendations. The presenters answer through the view callbacks at the bottom, which fill
 * subscribedList and recommendList, rebuild headerList and advance page. SubscribeEvent posts
 * arriving through EventBus move items between the two lists when subscription state changes
 * elsewhere.
 */
package com.dorrero.main.content.info.hainanchannel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseFragment;
import com.dorrero.main.model.eventbus.SubscribeEvent;
import com.dorrero.main.model.hainanchannel.HaiNanChannelBean;
import com.dorrero.main.ui.activity.PublisherCenterActivity;
import com.libs.kit.utils.ToastUtils;

import contract.HaiNanChannelContract.RecommendListView;
import contract.HaiNanChannelContract.SubscribeListView;
import contract.HaiNanChannelContract.SubscribeView;
import app.mine.MinePrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HaiNanChannelFragment extends BaseFragment implements SubscribeListView, RecommendListView, SubscribeView {
    @BindView(R.id.rv_hai_nan_channel)
    public RecyclerView rvHaiNan;

    private HaiNanChannelAdapter adapter;

    /**
     * Next recommend page to request. It starts at 1, onRecommendLoaded advances it after each
     * successful page, and it is reset to 1 when an unsubscribe event forces a reload.
     */
    private int page;

    private RecyclerView headerRecyclerView;

    private HaiNanChannelInHeaderAdapter headerAdapter;
    private LinearLayoutManager linearLayoutManager;
    private View headerView;
    private ImageView foldIcon;
    private List<HaiNanChannelBean> subscribedList; // 订阅的
    private List<HaiNanChannelBean> recommendList; // 推荐
    /**
     * Rebuilt by refreshHeaderList from the first six items of subscribedList. The header adapter
     * shows either this list or the full subscribedList, depending on the fold state.
     */
    private List<HaiNanChannelBean> headerList; // 列表里只展示3行，也就是6个，可以展开全部

    private GridLayoutManager gridLayoutManager;

    private int channelId;
    private String channelName;

    private LoadMoreView loadMoreView;

    private View emptyHeaderView;
    private View emptyRecommendView;

    private View divider;
    private TextView loginText;
    private SubscribeListPresenterImpl subscribeListPresenter;
    private RecommendListPresenterImpl recommendListPresenter;
    private SubscribePresenterImpl subscribePresenter;

    /**
     * initViews reads both values back from this arguments bundle.
     */
    public static HaiNanChannelFragment newInstance(int channelId, String channelName) {
        Bundle args = new Bundle();
        args.putInt("channelId", channelId);
        args.putString("channelName", channelName);
        HaiNanChannelFragment fragment = new HaiNanChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_hai_nan_channel_in_information;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();

        // The three lists are created before initHeader and setNewData hand them to the adapters,
        // so neither adapter is given null.
        subscribedList = new ArrayList<>();
        recommendList = new ArrayList<>();
        headerList = new ArrayList<>();
        page = 1;
        // Presenters must exist before any load starts; the fragment attaches itself as the view
        // of all three.
        initPresenters();

        // Arguments are expected from newInstance. If a key is missing, getInt yields 0 and
        // getString yields null.
        Bundle arguments = getArguments();
        channelId = arguments.getInt("channelId");
        channelName = arguments.getString("channelName");

        linearLayoutManager = new LinearLayoutManager(activity);

        adapter = new HaiNanChannelAdapter();
        rvHaiNan.setLayoutManager(linearLayoutManager);

        // initHeader must run before addHeaderView and initListeners, because it creates
        // headerView, foldIcon and loginText.
        initHeader();

        loadMoreView = new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.layout_loadmore_loading_common_footer;
            }

            @Override
            public int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            @Override
            public int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            public int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }
        };
        adapter.setLoadMoreView(loadMoreView);
        // Keeps the header visible while the empty recommend view is shown.
        adapter.setHeaderAndEmpty(true);
        adapter.addHeaderView(headerView);

        emptyRecommendView = LayoutInflater.from(activity).inflate(R.layout.layout_empty_recommend, rvHaiNan, false);
        adapter.setEmptyView(emptyRecommendView);
        rvHaiNan.setAdapter(adapter);
        // Later callbacks change recommendList and then call notifyDataSetChanged on this adapter.
        adapter.setNewData(recommendList);

        initListeners();
    }

    @Override
    public void fetchData() {
        loadData();
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isLoadingEnabled() {
        return true;
    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void onRetryLoading() {
        super.onRetryLoading();
        // Reloads both lists using the current value of page.
        loadData();
    }

    @Subscribe
    public void onSubscribeEvent(SubscribeEvent event) {
        // Ignores events once the hosting activity is finishing.
        if (activity.isFinishing()) return;
        // 如果原来是订阅的列表
        if (event.isOriginSubscribe()) {
            // On unsubscribe, page is reset and page 1 is reloaded so the channel can reappear
            // among recommendations. Because page is 1, onRecommendLoaded clears recommendList
            // before refilling it.
            if (!event.isCurSubscribe()) { // 原来是订阅，现在为未订阅
                page = 1;
                loadRecommend(1);
                // 从已订阅列表中移除
                subscribedList.remove(event.getOutPosition());
                refreshHeaderList();
            }
        } else { // 原来列表是未订阅的推荐列表
            if (event.isCurSubscribe()) { // 原来未订阅，现在为已订阅
                // The item is read from the list adapter at the event's position before
                // recommendList loses that position, so these two lines must stay in this order.
                subscribedList.add(adapter.getData().get(event.getOutPosition()));
                recommendList.remove(event.getOutPosition());
                adapter.notifyDataSetChanged();
                refreshHeaderList();
            }
        }
    }

    private void hideDividerIfEmpty() {
        // Only hides the divider; onRecommendLoaded shows it again when a non-empty page arrives.
        if (recommendList.size() == 0) divider.setVisibility(View.GONE);
    }

    /**
     * Copies at most the first six subscribed channels into headerList, and shows the fold icon
     * only when there are more. For example, 9 subscriptions give 6 header items and a visible
     * icon, while 4 give 4 items and an invisible icon. INVISIBLE, unlike GONE, keeps the icon's
     * space in the layout.
     */
    private void refreshHeaderList() {
        headerList.clear();
        int size = subscribedList.size();
        if (size > 6) {
            foldIcon.setVisibility(View.VISIBLE);
            for (int i = 0; i < 6; i++) {
                headerList.add(subscribedList.get(i));
            }
        } else {
            for (int i = 0; i < size; i++) {
                headerList.add(subscribedList.get(i));
            }
            foldIcon.setVisibility(View.INVISIBLE);
        }
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Both flags are cleared so that hideLoading waits for both responses of this round. A
        // logged-out user has no subscription request, so that flag is set at once.
        subscribeLoaded = false;
        recommendLoaded = false;

        if (MinePrefs.isLoggedIn()) { // 登录状态
            subscribeListPresenter.loadSubscribed(MinePrefs.getUid());
            headerRecyclerView.setVisibility(View.VISIBLE);
            loginText.setVisibility(View.GONE);
        } else {
            subscribeLoaded = true;
            headerRecyclerView.setVisibility(View.GONE);
            loginText.setVisibility(View.VISIBLE);
        }
        // Uses the field page, which is 1 on the first load.
        loadRecommend(page);
    }

    private boolean subscribeLoaded = false;
    private boolean recommendLoaded = false;

    /**
     * The parameter shadows the field page; callers pass either the field or an explicit 1.
     */
    private void loadRecommend(int page) {
        recommendListPresenter.loadRecommended(MinePrefs.getUid(), page);
    }

    private void initHeader() {
        headerView = LayoutInflater.from(activity).inflate(R.layout.layout_hai_nan_channel_header, rvHaiNan, false);
        headerRecyclerView = headerView.findViewById(R.id.rv_subscribe_in_header);
        foldIcon = headerView.findViewById(R.id.iv_fold);
        // 分割线
        divider = headerView.findViewById(R.id.view_divider);
        loginText = headerView.findViewById(R.id.tv_login);

        // Two columns, so six header items fill three rows.
        gridLayoutManager = new GridLayoutManager(activity, 2);
        headerAdapter = new HaiNanChannelInHeaderAdapter();
        headerRecyclerView.setLayoutManager(gridLayoutManager);

        headerRecyclerView.setAdapter(headerAdapter);
        // Shown by the header adapter when its data is empty.
        emptyHeaderView = LayoutInflater.from(activity).inflate(R.layout.layout_empty_subscribe, headerRecyclerView, false);
        headerAdapter.setEmptyView(emptyHeaderView);
        headerAdapter.setNewData(headerList);
    }

    private void initPresenters() {
        subscribeListPresenter = new SubscribeListPresenterImpl(activity);
        subscribeListPresenter.attachView(this);
        recommendListPresenter = new RecommendListPresenterImpl(activity);
        recommendListPresenter.attachView(this);

        subscribePresenter = new SubscribePresenterImpl(activity);
        subscribePresenter.attachView(this);
    }

    private void initListeners() {
        // header中的栏目点击
        headerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HaiNanChannelBean bean = headerAdapter.getData().get(position);
                // Header items pass true as the second argument, and list items below pass false;
                // the adapter position is passed on in both cases.
                PublisherCenterActivity.start(activity, true, bean.getId(), bean.getName(), position, true);
            }
        });
        // 普通列表点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HaiNanChannelBean bean = HaiNanChannelFragment.this.adapter.getData().get(position);
                PublisherCenterActivity.start(activity, false, bean.getId(), bean.getName(), position, true);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The subscribe button requests subscription type 1 for the tapped row and hands
                // the position to the presenter, which returns it in onSubscribeResult. Logged-out
                // users are sent to login instead.
                if (view.getId() == R.id.tv_subscribe) { // 订阅
                    if (MinePrefs.isLoggedIn()) {
                        HaiNanChannelFragment.this.subscribePresenter.subscribe(MinePrefs.getUid(), HaiNanChannelFragment.this.adapter.getData().get(position).getId(), 1, position);
                    } else {
                        startLoginActivity();
                    }
                }
            }
        });

        // Load-more requests the field page, which onRecommendLoaded has already advanced past the
        // last loaded page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadRecommend(page);
            }
        }, rvHaiNan);

        // 展开或折叠
        foldIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while the icon is hidden, that is, with six or fewer
                // subscriptions.
                if (foldIcon.getVisibility() != View.VISIBLE) return;
                // More than six items shown means the header is expanded, so it switches back to
                // the six-item headerList; otherwise it shows the full subscribedList. The arrow
                // image flips to match.
                if (headerAdapter.getData().size() > 6) { // 折叠
                    foldIcon.setImageResource(R.mipmap.ic_arrow_down);
                    headerAdapter.setNewData(headerList);
                } else { // 展开全部
                    foldIcon.setImageResource(R.mipmap.ic_arrow_up);
                    headerAdapter.setNewData(subscribedList);
                }
            }
        });

        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoginActivity();
            }
        });
    }

    /**
     * Bound to the tv_jump view through the generated view binding.
     */
    @OnClick(R.id.tv_jump)
    public void btnClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_jump) { // 跳转到全部海南号界面
            startActivity(new Intent(activity, AllHaiNanChannelActivity.class));
        }
    }

    @Override
    public void onSubscribeListLoadFailed() {
        // A failed subscription load calls showLoading, as does a failed first recommend page.
        showLoading();
    }

    @Override
    public void onSubscribeListLoaded(List<HaiNanChannelBean> list) {
        // Loading ends only when the recommend request has also returned.
        subscribeLoaded = true;
        if (recommendLoaded) hideLoading();
        // The returned list replaces subscribedList, and later additions and removals act on it.
        this.subscribedList = list;
        refreshHeaderList();
    }

    @Override
    public void onRecommendLoadFailed() {
        // A failure on the first page goes through showLoading; a failure on a later page marks
        // the adapter's load-more footer as failed.
        if (page == 1) showLoading();
        else adapter.loadMoreFail();
    }

    @Override
    public void onRecommendLoaded(List<HaiNanChannelBean> list) {
        recommendLoaded = true;
        // Page 1 replaces the old results; later pages append.
        if (page == 1) {
            recommendList.clear();
        }
        if (subscribeLoaded && recommendLoaded) hideLoading();
        // An empty first page hides the divider and adds nothing. Otherwise the items are appended
        // and the divider is shown.
        if (page == 1 && list.size() == 0) divider.setVisibility(View.GONE);
        else {
            recommendList.addAll(list);
            divider.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        // A non-empty page keeps load-more going, and an empty one marks the end. page is advanced
        // even for an empty page: after a first page of 10 items, page becomes 2 and the next
        // load-more asks for page 2.
        if (list.size() > 0) adapter.loadMoreComplete();
        else adapter.loadMoreEnd();
        page++;
    }

    @Override
    public void onSubscribeResult(int subscribeType, int position) {
        ToastUtils.showShort("订阅成功");
        // Moves the channel at the returned position from recommendations to subscriptions, then
        // removes that row from the list adapter.
        subscribedList.add(recommendList.get(position));
        adapter.remove(position);
        refreshHeaderList();
        // Hides the divider once the last recommendation has been subscribed.
        hideDividerIfEmpty();
    }

    @Override
    public void onSubscribeError() {

    }
}
