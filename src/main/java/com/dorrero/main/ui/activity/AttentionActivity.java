/*
 * Shows a paged, pull-to-refresh list of attention entries and lets the viewer follow or unfollow
 * each row. initData reads the entry type and uid from the Intent and builds the adapter and both
 * presenters, and initViews and initListeners wire them to the RecyclerView, so initData has to
 * run first. List requests go through AttentionListPresenter and come back to showList or
 * onLoadFail. Follow taps go through AttentionOperatePresenter and are answered by
 * onAttentionResult or clearOperationFlag. The page counter and each row's busy flag are the
 * shared state, and relation changes are posted and received over EventBus, matched by listTag.
 */
package com.dorrero.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.model.dynamic.AttentionOperationBean;
import com.dorrero.main.model.eventbus.RelationChangeInFansListEvent;
import com.dorrero.main.model.eventbus.RelationChangeInOthersCenterEvent;
import com.dorrero.main.model.otherscenter.AttentionBean;
import com.dorrero.main.presenter.relation.AttentionListPresenter;
import com.dorrero.main.presenter.relation.AttentionOperatePresenter;
import com.dorrero.main.ui.adapter.AttentionAdapter;
import com.dorrero.main.ui.widget.common.CommonViewFactory;
import com.libs.kit.utils.ToastUtils;

import app.mine.MinePrefs;

import java.util.List;

import logging.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import relationcontract.AttentionContract;

/**
 * 1001:他人的关注
 * 1002:他人的粉丝
 * 1003:我的关注
 * 1004:我的粉丝
 */
public class AttentionActivity extends BaseActivity implements AttentionContract.ListView, AttentionContract.OperateView {

    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.rv_attention)
    public RecyclerView rvAttention;
    @BindView(R.id.srl_attention)
    public SwipeRefreshLayout srlAttention;

    private LinearLayoutManager layoutManager;
    private AttentionAdapter adapter;

    /**
     * Entry type from the Intent, defaulting to 1001; it picks the title in getTitleText and
     * decides whether requestAttentionList loads anything.
     */
    private int enterType;
    /**
     * User whose list is shown, defaulting to 0 when the Intent has no uid; passed as the first
     * argument of loadAttentions.
     */
    private long uid;

    private AttentionListPresenter relationPresenter;
    private AttentionOperatePresenter operationPresenter;
    /**
     * Next page to request, starting at 1. showList advances it after each response and a refresh
     * resets it. A failure leaves it unchanged, so a retry asks for the same page.
     */
    private int page;

    private LoadMoreView loadMoreView;
    private View emptyView;

    /**
     * Identifies this list as "enterType,uid", e.g. 1003 and 42 give "1003,42". It is handed to
     * the others-center screen and compared back in onRelationChangeEvent.
     */
    private String listTag;

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    public void initData() {
        page = 1;
        Intent intent = getIntent();
        enterType = intent.getIntExtra("enter_type", 1001);
        uid = intent.getLongExtra("uid", 0L);
        // initViews attaches this layout manager and the adapter below, so both must exist before
        // it runs.
        layoutManager = new LinearLayoutManager(this);
        adapter = new AttentionAdapter();
        initPresenters();
        listTag = enterType + "," + uid;
    }

    @Override
    public void initViews() {
        srlAttention.setProgressBackgroundColorSchemeResource(R.color.white);
        srlAttention.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);

        rvAttention.setLayoutManager(layoutManager);
        rvAttention.setAdapter(adapter);

        loadMoreView = CommonViewFactory.createLoadMoreView();

        // The empty view is only attached in showList, when the first page comes back empty.
        emptyView = CommonViewFactory.createEmptyView(rvAttention);

        adapter.setLoadMoreView(loadMoreView);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // Resetting page before the request makes showList replace the data instead of appending
        // to it.
        srlAttention.setOnRefreshListener(() -> {
            page = 1;
            requestAttentionList();
        });

        // Load-more reuses requestAttentionList; the page value advanced by showList decides which
        // page comes next.
        adapter.setOnLoadMoreListener(this::requestAttentionList, rvAttention);

        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            switch (view.getId()) {
                // A tap on the not-followed label follows (state 0), while both followed labels
                // unfollow (state 1).
                case R.id.tv_no_attention:
                    onAttentionClick(0, position);
                    break;

                case R.id.tv_has_attention:
                    onAttentionClick(1, position);
                    break;

                case R.id.tv_attention_each_other:
                    onAttentionClick(1, position);
                    break;

                case R.id.rl_parent:
                    // Opens the others-center screen for that row and passes listTag, so events
                    // posted from there can be matched back to this list.
                    AttentionBean attentionBean = adapter.getData().get(position);
                    NewOthersCenterActivity.startWithTag(
                            AttentionActivity.this,
                            attentionBean.getFollowId(),
                            attentionBean.getNickname(),
                            listTag,
                            false);
                    break;

                default:
                    break;
            }
        });
    }

    @Override
    public void onRetry() {
        super.onRetry();
        requestAttentionList();
    }

    @Override
    public void loadData() {
        super.loadData();
        requestAttentionList();
    }

    private void initPresenters() {
        relationPresenter = new AttentionListPresenter(this);
        relationPresenter.attachView(this);

        operationPresenter = new AttentionOperatePresenter(this);
        operationPresenter.attachView(this);
    }

    /**
     * Logged-out users are sent to the login screen. Otherwise the row is marked busy and the
     * presenter is asked to follow or unfollow, with actionState 0 mapped to operation 1 and 1
     * mapped to 0. The busy flag makes repeated taps return early until onAttentionResult or
     * clearOperationFlag resets it.
     */
    private void onAttentionClick(int actionState, int position) {
        if (!MinePrefs.isLoggedIn()) {
            openActivity(LoginActivity.class);
        } else {
            if (adapter.getData().get(position).isHasAttentionOperation()) {
                return;
            }
            adapter.getData().get(position).setHasAttentionOperation(true);
            if (actionState == 0) {
                //关注
                operationPresenter.operateAttention(1, position, MinePrefs.getUid(), adapter.getData().get(position).getFollowId());
            } else if (actionState == 1) {
                //取消关注
                operationPresenter.operateAttention(0, position, MinePrefs.getUid(), adapter.getData().get(position).getFollowId());
            }
        }
    }

    /**
     * Only the 1001 and 1003 entry types issue a request, and any other type leaves the list
     * untouched. Pages hold 20 items, and the viewer's own uid is sent alongside the listed uid.
     */
    private void requestAttentionList() {
        if (enterType == 1001
                || enterType == 1003) {
            relationPresenter.loadAttentions(uid, MinePrefs.getUid(), page, 20);
        }
    }

    @Override
    public void showList(List<AttentionBean> beans) {
        // The first page replaces the adapter data and ends refreshing, while later pages append.
        // A null or empty page marks load-more as ended, and on the first page it also shows the
        // empty view.
        if (page == 1) {
            srlAttention.setRefreshing(false);

            if (srlAttention.getVisibility() != View.VISIBLE) {
                srlAttention.setVisibility(View.VISIBLE);
            }
            showContentView();

            if (beans != null && beans.size() > 0) {
                adapter.setNewData(beans);

                adapter.loadMoreComplete();
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
                adapter.loadMoreEnd();
            }
        } else {
            if (beans != null && beans.size() != 0) {
                adapter.addData(beans);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }

        // Advanced after every response, so once page 1 is shown the next load-more asks for page
        // 2.
        page++;
    }

    @Override
    public void onLoadFail() {
        // A failed first page swaps in the error view, from which onRetry requests page 1 again. A
        // failed later page only marks load-more as failed.
        if (page == 1) {
            srlAttention.setRefreshing(false);
            showErrorView();
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onAttentionResult(int actionState, int position, long followId, AttentionOperationBean result) {
        // Ignores results whose position is now outside the data, e.g. after a refresh shrank the
        // list.
        if (adapter == null || adapter.getData() == null || position >= adapter.getData().size()) {
            return;
        }

        if (actionState == 1) {
            ToastUtils.show(getString(R.string.attention_success));
        } else if (actionState == 0) {
            ToastUtils.show(getString(R.string.attention_cancel_success));
        }
        // The followId check keeps the new relation off a different user that a refresh may have
        // moved into this position.
        if (followId == adapter.getData().get(position).getFollowId()) {
            adapter.getData().get(position).setRelation(result.getRelation());
            adapter.notifyItemChanged(position);
        }
        // Cleared whether or not the ids match, so the row at this position accepts taps again.
        adapter.getData().get(position).setHasAttentionOperation(false);

        //发粉丝列表更新关注关联状态事件
        EventBus.getDefault().post(new RelationChangeInFansListEvent(followId, result.getRelation()));
    }

    @Override
    public void clearOperationFlag(int position) {
        // Only resets the busy flag, with the same bounds check as onAttentionResult, so the row
        // can be tapped again after a failed operation.
        if (adapter == null || adapter.getData() == null || position >= adapter.getData().size()) {
            return;
        }
        adapter.getData().get(position).setHasAttentionOperation(false);
    }

    @Override
    public String getTitleText() {
        switch (enterType) {
            case 1001:
                return getString(R.string.others_attention);

            case 1002:
                return getString(R.string.others_fans);

            case 1003:
                return getString(R.string.my_attention);

            case 1004:
                return getString(R.string.my_fans);

            // Entry types other than the four listed get an empty title.
            default:
                return "";
        }
    }

    /**
     * Builds the Intent whose extras initData reads back under the same keys.
     */
    public static Intent newIntent(Context context, int enterType, long uid) {
        Intent newInstanceIntent = new Intent(context, AttentionActivity.class);

        newInstanceIntent.putExtra("enter_type", enterType);
        newInstanceIntent.putExtra("uid", uid);

        return newInstanceIntent;
    }

    public static void start(Context context, int enterType, long uid) {
        context.startActivity(newIntent(context, enterType, uid));
    }

    @Subscribe
    public void onRelationChangeEvent(RelationChangeInOthersCenterEvent event) {
        if (isFinishing()) {
            return;
        }
        String tag = event.getTag();
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        String[] tabs = tag.split(",");

        if (tabs[0].equals(enterType + "") && tabs[1].equals(uid + "")) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getFollowId() == event.getId()) {
                    adapter.getData().get(i).setRelation(event.getRelation());
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
            Logger.log("ccc0713", "关注列表 收取 他人中心事件");
        }

    }
}
