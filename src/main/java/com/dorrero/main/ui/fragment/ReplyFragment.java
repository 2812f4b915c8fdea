/*
 * Shows ReplyBean items in a paged, pull-to-refresh list backed by ReplyListPresenter. initData
 * attaches the presenter and wires the adapter and listeners; refresh, load-more and fetchData
 * request the page in the page field. The presenter answers through showComments or onLoadError,
 * which use that field to choose between replacing and appending rows, and step it back when a
 * later page is empty or fails.
 */
package com.dorrero.main.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseFragment;
import com.dorrero.main.model.mine.ReplyBean;
import com.dorrero.main.presenter.mine.ReplyListPresenter;
import com.dorrero.main.ui.adapter.ReplyAdapter;
import com.dorrero.main.ui.widget.common.CommonViewFactory;

import contract.BindContract;

import java.util.ArrayList;
import java.util.List;

public class ReplyFragment extends BaseFragment implements BindContract.ReplyView,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.rv_comments)
    public RecyclerView rv_comments;

    private ReplyAdapter adapter;
    private List<ReplyBean> data = new ArrayList<>();
    private ReplyListPresenter presenter;
    private View emptyView;
    /**
     * Current 1-based page; reset by onRefresh, advanced by onLoadMoreRequested, and decremented
     * on an empty or failed later page.
     */
    private int page = 1;

    @Override
    public void onLoadError() {
        // On a first-page failure the loading view appears only if the list is empty; on a later
        // page the increment is undone so load-more retries the same page.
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
    public void fetchData() {
        presenter.loadReplies(page);
    }

    @Override
    public void initData() {
        presenter = new ReplyListPresenter(activity);
        presenter.attachView(this);
        adapter = new ReplyAdapter(data, getContext());
        rv_comments.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rv_comments.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, rv_comments);
        adapter.setEnableLoadMore(true);
        emptyView = CommonViewFactory.createEmptyView(rv_comments);
        //设置下拉刷新按钮和内容区背景
        swipe_refresh.setProgressBackgroundColorSchemeResource(R.color.white);
        //设置下拉刷新按钮的圆圈颜色
        swipe_refresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipe_refresh.setOnRefreshListener(this);

    }

    @Override
    public void onRetryLoading() {
        super.onRetryLoading();
        onRefresh();
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {

    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_comments;
    }

    public void showEmptyState() {
        // Clears all rows before installing the empty view, so the placeholder shows whatever page
        // was listed before.
        adapter.setNewData(null);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onLoadMoreRequested() {
        ++page;
        presenter.loadReplies(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.loadReplies(page);
    }

    @Override
    public void showComments(List<ReplyBean> list) {
        // Page 1 replaces the rows and shows the empty view when nothing comes back. Fewer than 20
        // items, for example 7 on page 2, are appended and end load-more, while an empty later
        // page ends it and moves page back.
        if (page == 1) {
            hideLoading();
            swipe_refresh.setRefreshing(false);
            adapter.setNewData(list);
            if (list == null || list.size() == 0) {//加载空视图
                adapter.setEmptyView(emptyView);
            } else {
                if ((list.size() < 20)) {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            if (list == null || list.size() == 0) {
                adapter.loadMoreEnd();
                page--;
            } else if ((list.size() < 20)) {
                adapter.loadMoreEnd();
                adapter.addData(list);
            } else {
                adapter.loadMoreComplete();
                adapter.addData(list);
            }
        }
    }

    @Override
    public boolean isLoadingEnabled() {
        return true;
    }
}
