/*
 * Shows a paged, pull-to-refresh list of fans for the user id and entry type passed in the
 * launching Intent, and lets the viewer follow or unfollow each row. initData reads the extras and
 * builds the adapter and two presenters, initView wires the RecyclerView, and initListener hooks
 * up refresh, load-more and row clicks. Every load goes through requestFans to FansListPresenter,
 * and its reply arrives in onFansLoaded or onLoadError, where the shared page counter decides
 * whether the list is replaced or appended to. Follow taps go through AttentionOperatePresenter,
 * are answered in onAttentionSuccess or onAttentionError, and are posted on EventBus, while
 * relation changes made in another user's center come back through onRelationChangeEvent.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.model.dynamic.AttentionOperationBean;
import com.dorrero.main.model.eventbus.RelationChangeInFansListEvent;
import com.dorrero.main.model.eventbus.RelationChangeInOthersCenterEvent;
import com.dorrero.main.model.otherscenter.FansBean;
import com.dorrero.main.presenter.relation.AttentionOperatePresenter;
import com.dorrero.main.presenter.relation.FansListPresenter;
import com.dorrero.main.ui.adapter.FansAdapter;
import com.dorrero.main.ui.widget.common.CommonViewFactory;
import com.libs.kit.utils.ToastUtils;

import app.mine.MinePrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import relationcontract.AttentionContract;
import logging.Logger;

/**
 * 粉丝\关注
 */
public class FansActivity extends BaseActivity implements AttentionContract.FansView, AttentionContract.AttentionView {
    /**
     * Intent extra keys; start fills only the enter type and uid, so a launch through start leaves
     * the new-fans count at its -1 default.
     */
    public static final String EXTRA_UID = "uid";
    public static final String EXTRA_NEW_FANS_COUNT = "new_fans_count";
    public static final String EXTRA_ENTER_TYPE = "enter_type";

    @BindView(R.id.view_status)
    public View viewStatus;

    @BindView(R.id.rv_fans)
    public RecyclerView rvFans;

    @BindView(R.id.srl_fans)
    public SwipeRefreshLayout srlFans;

    /**
     * 加载列表数据的布局管理器
     */
    private LinearLayoutManager layoutManager;

    /**
     * 适配器
     */
    private FansAdapter adapter;

    /**
     * 页码
     */
    private int page;

    /**
     * 上拉加载更多View
     */
    private LoadMoreView loadMoreView;

    /**
     * Kept from initView and attached to the adapter only when the first page comes back with no
     * rows.
     */
    private View emptyView;

    private FansListPresenter fansPresenter;

    private AttentionOperatePresenter attentionPresenter;

    /**
     * One of 1001 to 1004; it selects the title and the request made in requestFans, and defaults
     * to 1001 when the extra is absent.
     */
    private int enterType;

    /**
     * Id of the user whose list is shown; 0 when the extra is missing.
     */
    private long uid;

    /**
     * 由入口类型和 uid 组成，用于匹配关系变化事件
     */
    private String tag;

    /**
     * Badge count handed to the adapter only for entry type 1004, where -1 is passed for every
     * other type; -1 is also the default when the extra is missing.
     */
    private int newFansCount;
    /**
     * Stays true until the first non-empty first page arrives, so that load can keep the count
     * passed in the Intent.
     */
    private boolean firstLoad;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fans;
    }

    /**
     * Maps the entry type to a title string resource; enterType still at 0 or any value outside
     * 1001 to 1004 gives an empty title.
     */
    @Override
    public String getTitleText() {
        String title = "";
        switch (enterType) {
            case 1001:
                title = getString(R.string.others_attention);
                break;
            case 1002:
                title = getString(R.string.others_fans);
                break;
            case 1003:
                title = getString(R.string.my_attention);
                break;
            case 1004:
                title = getString(R.string.my_fans);
                break;
            default:
                break;
        }
        return title;
    }

    @Override
    public boolean isTitleBarVisible() {
        return true;
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }


    @Override
    public boolean isLoadingPageEnabled() {
        return false;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // Page numbering starts at 1; onFansLoaded and onLoadError treat page 1 as a full reload
        // and higher pages as appends.
        page = 1;
        firstLoad = true;
        Intent intent = getIntent();
        enterType = intent.getIntExtra(EXTRA_ENTER_TYPE, 1001);
        uid = intent.getLongExtra(EXTRA_UID, 0);
        newFansCount = intent.getIntExtra(EXTRA_NEW_FANS_COUNT, -1);
        layoutManager = new LinearLayoutManager(this);
        adapter = new FansAdapter();
        initPresenters();
        // For enter type 1004 and uid 42 the tag is "1004,42"; it is handed to the other user's
        // center on row click and matched again in onRelationChangeEvent.
        tag = enterType + "," + uid;
    }

    /**
     * Both presenters take this activity as context and as the view that receives their callbacks.
     */
    private void initPresenters() {
        fansPresenter = new FansListPresenter(this);
        fansPresenter.attachView(this);
        attentionPresenter = new AttentionOperatePresenter(this);
        attentionPresenter.attachView(this);
    }

    @Override
    public void initView() {
        srlFans.setProgressBackgroundColorSchemeResource(R.color.white);
        srlFans.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        rvFans.setLayoutManager(layoutManager);
        rvFans.setAdapter(adapter);
        loadMoreView = CommonViewFactory.createLoadMoreView();
        emptyView = CommonViewFactory.createEmptyView(rvFans);
        adapter.setLoadMoreView(loadMoreView);
    }

    @Override
    public void onResumeLoad() {
        super.onResumeLoad();
        requestFans();
    }

    @Override
    public void onRestartLoad() {
        super.onRestartLoad();
        requestFans();
    }

    @Override
    public void onLoadError() {
        if (page == 1) {
            srlFans.setRefreshing(false);
            showErrorPage();
        } else {
            adapter.loadMoreFail();
        }
    }

    /**
     * Launches the screen with entry type and uid only.
     */
    public static void start(Context context, int enterType, long uid) {
        Intent intent = new Intent(context, FansActivity.class);
        intent.putExtra(EXTRA_ENTER_TYPE, enterType);
        intent.putExtra(EXTRA_UID, uid);
        context.startActivity(intent);
    }

    @Override
    public void initListener() {
        super.initListener();
        srlFans.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and drops the count to -1, so onFansLoaded
                // then takes the count from the server reply, as firstLoad is already false after
                // a non-empty load.
                page = 1;
                newFansCount = -1;
                requestFans();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the page counter as already advanced by the previous onFansLoaded.
                requestFans();
            }
        }, rvFans);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                // tv_no_attention passes 0, which toggleAttention turns into a follow;
                // tv_has_attention and tv_attention_each_other pass 1, which becomes an unfollow.
                // A tap on rl_parent opens that user's center with this screen's tag so relation
                // changes made there can be matched back here.
                switch (view.getId()) {
                    case R.id.tv_no_attention:
                        toggleAttention(0, position);
                        break;
                    case R.id.tv_has_attention:
                    case R.id.tv_attention_each_other:
                        toggleAttention(1, position);
                        break;
                    case R.id.rl_parent:
                        FansBean.DataListBean dataBean = (FansBean.DataListBean) adapter.getData().get(position);
                        NewOthersCenterActivity.startWithTag(FansActivity.this, dataBean.getFansId(), dataBean.getNickname(), tag, false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void requestFans() {
        switch (enterType) {
            case 1001:
            case 1003:
                break;
            // 粉丝列表（他人、我的）
            case 1002:
            case 1004:
                // Asks for 20 rows of the current page for the shown uid, also passing the
                // logged-in viewer's id from MinePrefs.
                fansPresenter.loadFans(uid, MinePrefs.getUid(), page, 20);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFansLoaded(FansBean fansBean) {
        // Page 1 replaces the whole list; later pages append.
        if (page == 1) {
            srlFans.setRefreshing(false);

            if (srlFans.getVisibility() != View.VISIBLE) {
                srlFans.setVisibility(View.VISIBLE);
            }

            showContentPage();

            if (fansBean != null && fansBean.getDataList() != null && fansBean.getDataList().size() > 0) {

                // Example: launched with a count of 0, the first non-empty load copies the server
                // count, say 5; launched with 3 it keeps 3; any later page-1 load, such as after a
                // refresh, always takes the server count.
                if (firstLoad) {
                    firstLoad = false;
                    if (newFansCount == 0) {
                        newFansCount = fansBean.getCount();
                    }
                } else {
                    newFansCount = fansBean.getCount();
                }
                if (enterType == 1004) {
                    adapter.setNewFansCount(newFansCount);
                } else {
                    adapter.setNewFansCount(-1);
                }
                adapter.setNewData(fansBean.getDataList());
                adapter.loadMoreComplete();
            } else {
                // An empty or null first page shows the empty view and ends load-more so no
                // further page is requested.
                adapter.setEmptyView(emptyView);
                adapter.setNewData(null);
                adapter.loadMoreEnd();
            }
        } else {
            // A later page with no rows ends load-more; a non-empty one is appended and load-more
            // stays open.
            if (fansBean != null && fansBean.getDataList() != null && fansBean.getDataList().size() != 0) {
                adapter.addData(fansBean.getDataList());
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
        // The counter advances after every reply, empty or not, so the next request asks for the
        // following page.
        page++;
    }

    /**
     * attention is the row's current state: 0 sends operate type 1 (follow) and 1 sends operate
     * type 0 (unfollow). The row's hasAttentionOperation flag is set before the request and blocks
     * further taps on that row until onAttentionSuccess or onAttentionError clears it. Without a
     * login it opens LoginActivity and sends nothing.
     */
    private void toggleAttention(int attention, int position) {
        if (MinePrefs.isLoggedIn()) {
            if (((FansBean.DataListBean) adapter.getData().get(position)).isHasAttentionOperation()) {
                return;
            }
            ((FansBean.DataListBean) adapter.getData().get(position)).setHasAttentionOperation(true);
            if (attention == 0) {//关注
                attentionPresenter.operateAttention(1, position, MinePrefs.getUid(), ((FansBean.DataListBean) adapter.getData().get(position)).getFansId());
            } else if (attention == 1) {//取消关注
                attentionPresenter.operateAttention(0, position, MinePrefs.getUid(), ((FansBean.DataListBean) adapter.getData().get(position)).getFansId());
            }
        } else {
            openActivity(LoginActivity.class);
        }
    }

    /**
     * uid here is the parameter, the target user's id, which shadows the field. pos is checked
     * against the current list size, and the row at pos gets the new relation only if it still
     * holds that user, since the list can be reloaded while the request runs. The pending flag is
     * then cleared on every row with that id, and the new relation is posted on EventBus.
     */
    @Override
    public void onAttentionSuccess(int operateType, int pos, long uid, AttentionOperationBean attentionOperationBean) {
        if (adapter == null || adapter.getData() == null || pos >= adapter.getData().size()) {
            return;
        }
        if (operateType == 1) {//关注
            ToastUtils.show(getString(R.string.attention_success));
        } else if (operateType == 0) {//取消关注
            ToastUtils.show(getString(R.string.attention_cancel_success));
        }
        if (uid == ((FansBean.DataListBean) adapter.getData().get(pos)).getFansId()) {
            ((FansBean.DataListBean) adapter.getData().get(pos)).setRelation(attentionOperationBean.getRelation());
            adapter.notifyItemChanged(pos);
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((FansBean.DataListBean) adapter.getData().get(i)).getFansId() == uid) {
                ((FansBean.DataListBean) adapter.getData().get(i)).setHasAttentionOperation(false);
            }
        }
        EventBus.getDefault().post(new RelationChangeInFansListEvent(uid, attentionOperationBean.getRelation()));
    }

    @Override
    public void onAttentionError(int pos) {
        if (adapter == null || adapter.getData() == null || pos >= adapter.getData().size()) {
            return;
        }
        ((FansBean.DataListBean) adapter.getData().get(pos)).setHasAttentionOperation(false);
    }

    /**
     * Applies a relation change made in another user's center only when the event tag equals this
     * screen's "enterType,uid" tag, so other fans screens ignore it; the first row with the
     * matching id is updated and the loop stops there.
     */
    @Subscribe
    public void onRelationChangeEvent(RelationChangeInOthersCenterEvent event) {
        if (isFinishing()) {
            return;
        }
        String eventTag = event.getTag();
        if (TextUtils.isEmpty(eventTag)) {
            return;
        }
        String[] arr = eventTag.split(",");

        if (!arr[0].equals(enterType + "") || !arr[1].equals(uid + "")) {
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((FansBean.DataListBean) adapter.getData().get(i)).getFansId() == event.getId()) {
                ((FansBean.DataListBean) adapter.getData().get(i)).setRelation(event.getRelation());
                adapter.notifyItemChanged(i);
                break;
            }
        }
        Logger.info("ccc0713", "粉丝列表 收取 他人中心事件");
    }
}
