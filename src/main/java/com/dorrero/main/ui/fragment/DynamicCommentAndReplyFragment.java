/*
 * Shows a paged list of comment and reply entries in a RecyclerView, with pull-to-refresh and
 * load-more. Every request goes through the presenter's loadComments(1, page), and the results
 * come back through showComments or showLoadError. The shared page field decides whether a result
 * replaces the list or is appended to it. Load-more raises page before the request is sent, and
 * refresh resets it to 1. A failed load-more or an empty later page lowers it again. initData
 * creates the presenter, so it must run before fetchData or any refresh.
 */
package com.dorrero.main.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseFragment;
import com.dorrero.main.dynamic.detail.DynamicDetailActivity;
import com.dorrero.main.dynamic.mine.DynamicMineActivity;
import com.dorrero.main.dynamic.reply.DynamicReplyActivity;
import com.dorrero.main.model.mine.DynamicCommentAndReplyBean;
import com.dorrero.main.model.mine.DynamicPraiseBean;
import com.dorrero.main.presenter.mine.DynamicPraisePresenter2;
import com.dorrero.main.ui.activity.NewOthersCenterActivity;
import com.dorrero.main.ui.adapter.DynamicCommentAndReplyAdapter;
import com.dorrero.main.ui.widget.common.CommonViewFactory;
import contract.BindContract;
import app.mine.MinePrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态评论和回复
 */
public class DynamicCommentAndReplyFragment extends BaseFragment implements BindContract.DynamicCommentAndReplyView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_comments)
    public RecyclerView rv_comments;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipe_refresh;

    /**
     * The adapter gets this list when it is created. Later pages go through setNewData and addData
     * on the adapter, so item reads use the adapter and not this field.
     */
    private List<DynamicCommentAndReplyBean> comments = new ArrayList<>();

    private DynamicCommentAndReplyAdapter adapter;
    private View emptyView;

    private DynamicPraisePresenter2 commentPresenter;
    /**
     * Number of the page last requested, starting at 1. The result handlers compare it with 1 to
     * tell a first load from an appended page.
     */
    private int page = 1;

    @Override
    public void showPraiseList(List<DynamicPraiseBean> praiseList) {

    }

    @Override
    public void onLoadingStateChanged(boolean loading) {

    }

    @Override
    public void showPraiseLoadError() {

    }

    /**
     * 评论条目的子控件点击事件
     */
    private void onCommentChildClick(BaseQuickAdapter adapter, View view, int position) {
        int vId = view.getId();
        // Only a click on the avatar or the nickname leads anywhere. Other child views fall
        // through with no action.
        if (vId == R.id.iv_icon || vId == R.id.tv_nickname) {
            //评论用户头像或者昵称
            DynamicCommentAndReplyBean comment = (DynamicCommentAndReplyBean) this.adapter.getItem(position);
            // When the commenter's uid equals the logged-in uid, the user's own page opens
            // instead. The return stops the other-user screen from opening as well.
            if (comment.getCommenterUid() == MinePrefs.getUid()) {
                startActivity(new Intent(activity, DynamicMineActivity.class));
                return;
            }
            NewOthersCenterActivity.start(activity, comment.getCommenterUid(), comment.getCommenterNickname());
        }
    }

    @Override
    public void fetchData() {
        commentPresenter.loadComments(1, page);
    }

    @Override
    public void initData() {
        // The presenter is created and attached here, before any request can reach it.
        commentPresenter = new DynamicPraisePresenter2(activity);
        commentPresenter.attachView(this);

        adapter = new DynamicCommentAndReplyAdapter(comments);
        rv_comments.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rv_comments.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, rv_comments);
        adapter.setEnableLoadMore(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicCommentAndReplyBean comment = DynamicCommentAndReplyFragment.this.adapter.getItem(position);
                DynamicCommentAndReplyBean.DynamicInfoBean dynamicInfo = comment.getDynamicInfo();
                // Entries with dynamic info open that dynamic's detail. Entries without it open
                // the reply screen for the parent comment, passing "" and -1 as they stand.
                if (dynamicInfo != null) {
                    DynamicDetailActivity.start(activity, dynamicInfo.getDynamicId());
                } else {
                    DynamicReplyActivity.start(getContext(), position, Long.valueOf(comment.getSuperCommentId()), comment.getSuperCommentUid(),
                            comment.getSuperCommentNickName(), comment.getSuperCreateTime(), comment.getSuperComment(), comment.getSuperAvatar(),
                            "", comment.getDynamicId(), -1
                    );
                }
            }
        });
        adapter.setOnItemChildClickListener(this::onCommentChildClick);

        // Built once and attached only when the first page comes back empty.
        emptyView = CommonViewFactory.createEmptyView(rv_comments);

        swipe_refresh.setProgressBackgroundColorSchemeResource(R.color.white);
        swipe_refresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipe_refresh.setOnRefreshListener(this);
    }

    @Override
    public boolean isLoadingEnabled() {
        return true;
    }


    @Override
    public void onRetryLoading() {
        super.onRetryLoading();
        // A retry goes through onRefresh, so it always restarts from page 1.
        onRefresh();
    }


    @Override
    public void showLoadError() {
        // On a first-page error, the loading state is shown only when no rows exist yet, and the
        // refresh spinner is always stopped. On a later page, page is lowered so the next
        // load-more asks for the same page again.
        if (page == 1) {
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                showLoading();
            }
            swipe_refresh.setRefreshing(false);
        } else {
            page--;
            adapter.loadMoreFail();
        }
    }


    @Override
    public void showComments(List<DynamicCommentAndReplyBean> comments) {
        // A first page replaces all rows. 20 is the size of a full page. For example, 12 items
        // means there is nothing more and load-more ends. Exactly 20 keeps it enabled.
        if (page == 1) {
            hideLoading();
            swipe_refresh.setRefreshing(false);
            adapter.setNewData(comments);

            if (comments == null || comments.size() == 0) {
                adapter.setEmptyView(emptyView);
            } else if (comments.size() < 20) {
                adapter.loadMoreEnd();
            }
        } else {
            // A later page with fewer than 20 items is appended and ends load-more. A full page is
            // appended and leaves load-more active.
            if (comments != null && comments.size() != 0) {
                if (comments.size() < 20) {
                    adapter.loadMoreEnd();
                    adapter.addData(comments);
                } else {
                    adapter.loadMoreComplete();
                    adapter.addData(comments);
                }
            } else {
                // An empty later page ends load-more and takes back the increment made in
                // onLoadMoreRequested.
                adapter.loadMoreEnd();
                page--;
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request, so showComments and showLoadError see the new value.
        page++;
        commentPresenter.loadComments(1, page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        commentPresenter.loadComments(1, page);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_comments;
    }

}
