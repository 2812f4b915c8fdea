/*
 * Lists praise records in pages with pull-to-refresh and load-more, taking results from
 * DynamicPraisePresenter2 through showPraises and showLoadError. Both paths share the page field:
 * refresh resets it to 1, load-more pre-increments it, and a load-more that returns nothing or
 * fails decrements it again, so page names the last page shown. Tapping a row opens the praised
 * dynamic, and tapping an avatar or nickname opens either the user's own screen or another user's
 * center.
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
import com.dorrero.main.model.mine.DynamicCommentAndReplyBean;
import com.dorrero.main.model.mine.DynamicPraiseBean;
import com.dorrero.main.presenter.mine.DynamicPraisePresenter2;
import com.dorrero.main.ui.activity.NewOthersCenterActivity;
import com.dorrero.main.ui.adapter.DynamicPraiseListAdapter;
import com.dorrero.main.ui.widget.common.CommonViewFactory;

import app.mine.MinePrefs;

import java.util.ArrayList;
import java.util.List;

public class PraiseFragment extends BaseFragment implements contract.BindContract.DynamicCommentAndReplyView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.rv_comments)
    public RecyclerView rv_comments;
    private DynamicPraisePresenter2 presenter;

    /**
     * Only the adapter's initial list, because page 1 results replace it through setNewData.
     */
    private List<DynamicPraiseBean> praises = new ArrayList<>();
    private int page = 1;
    private android.view.View emptyView;
    private DynamicPraiseListAdapter adapter;


    @Override
    public void showPraises(List<DynamicPraiseBean> data) {
        // A page 1 result replaces the adapter data; no rows shows the empty view, and fewer than
        // 20 rows ends load-more because the page was short.
        if (page == 1) {
            hideLoading();
            swipe_refresh.setRefreshing(false);
            adapter.setNewData(data);
            if (data == null || data.size() == 0) {
                adapter.setEmptyView(emptyView);
            }else {
                if (data.size() < 20) {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            // For later pages, an empty result ends load-more and rolls page back, so asking for
            // page 4 and getting nothing leaves page at 3. A short page (under 20) is appended and
            // ends load-more, while a full page is appended and keeps it open.
            if (data == null || data.size() == 0) {
                adapter.loadMoreEnd();
                page--;
            } else if (data.size() < 20) {
                adapter.loadMoreEnd();
                adapter.addData(data);
            } else {
                adapter.loadMoreComplete();
                adapter.addData(data);
            }
        }
    }

    @Override
    public void showComments(List<DynamicCommentAndReplyBean> data) {

    }

    public void onCompleteLoad() {

    }

    @Override
    public void showLoadError() {
        // On page 1 the base loading state appears only when no rows are shown yet, so rows that
        // are already visible stay on screen.
        if (page == 1) {
            if (adapter.getData()==null||adapter.getData().size()==0){
                showLoading();
            }
            swipe_refresh.setRefreshing(false);
        } else {
            // Undoes the increment from onLoadMoreRequested, so the next load-more asks for the
            // same page again.
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void fetchData() {
        // Initial load, which uses the current page (1 on a fresh fragment).
        presenter.loadPraises(2,page);
    }

    @Override
    public void initData() {
        presenter = new DynamicPraisePresenter2(activity);
        presenter.attachView(this);

        adapter = new DynamicPraiseListAdapter(praises);
        rv_comments.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rv_comments.setAdapter(adapter);

        adapter.setOnLoadMoreListener(this, rv_comments);
        adapter.setEnableLoadMore(true);

        emptyView = CommonViewFactory.createEmptyView(rv_comments);

        swipe_refresh.setProgressBackgroundColorSchemeResource(R.color.white);
        swipe_refresh.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary, R.color.colorPrimaryDark);
        swipe_refresh.setOnRefreshListener(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                // Only rows that carry dynamic info open the detail screen; taps on other rows do
                // nothing.
                DynamicCommentAndReplyBean.DynamicInfoBean dynamicInfo = PraiseFragment.this.adapter.getItem(position).getDynamicInfo();
                if (dynamicInfo!=null){
                    DynamicDetailActivity.start(activity,dynamicInfo.getDynamicId());
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                int childId = view.getId();
                if (childId== R.id.iv_icon || childId == R.id.tv_nickname){
                    DynamicPraiseBean data = PraiseFragment.this.adapter.getItem(position);
                    // A match with the logged-in uid opens the user's own dynamics screen instead
                    // of another user's center.
                    if(data.getUid() == MinePrefs.getUid()){
                        startActivity(new Intent(activity, DynamicMineActivity.class));
                    }else {
                        NewOthersCenterActivity.start(activity, data.getUid(), data.getNickname());
                    }
                }
            }
        });
    }

    @Override
    public void onRetryLoading() {
        super.onRetryLoading();
        // A retry restarts from page 1.
        onRefresh();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_comments;
    }

    @Override
    public boolean isLoadingEnabled() {
        return true;
    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increments so that the request asks for the next page; showPraises and showLoadError
        // decrement it again when that page brings nothing or fails.
        presenter.loadPraises(2,++page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.loadPraises(2,page);
    }
}
