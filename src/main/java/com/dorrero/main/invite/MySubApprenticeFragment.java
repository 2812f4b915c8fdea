/*
 * Shows the user's sub-apprentices in a paged, pull-to-refresh list built on the
 * fragment_my_apprentice layout, with its own presenter and empty-state text. The base fragment
 * calls initData, then fetchData. Refresh, load-more and retry all call presenter.loadApprentices
 * with the shared page counter, and the presenter answers with onDataLoaded or onLoadError. Rows
 * have no click handling.
 */
package com.dorrero.main.invite;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseFragment;
import com.dorrero.main.model.mine.MySubApprenticeBean;
import com.dorrero.main.presenter.mine.ApprenticeListPresenter;
import com.dorrero.main.ui.widget.common.CommonViewFactory;

import java.util.ArrayList;
import java.util.List;

import contract.BindContract;

public class MySubApprenticeFragment extends BaseFragment implements BindContract.MySubApprenticeView, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.rv_my_apprentice)
    public RecyclerView rv_my_apprentice;

    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipe_refresh;

    private ApprenticeListPresenter presenter;
    private List<MySubApprenticeBean> apprentices = new ArrayList<>();
    private MySubApprenticeAdapter adapter;
    /**
     * One-based page of the last request. Load-more increments it first, and a failed or empty
     * later page rolls it back.
     */
    private int page = 1;
    private View emptyView;

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_my_apprentice;
    }

    @Override
    public void onUserVisibleChanged(boolean isVisibleToUser) {

    }

    @Override
    public boolean isLoadingEnabled() {
        return true;
    }

    @Override
    public boolean isTransparentLoading() {
        return true;
    }


    @Override
    public void onLoadError() {
        // A failed first load with no rows shown brings back the loading view so retry is
        // possible. A failed later page marks load-more as failed and undoes the increment.
        if (page == 1) {
            if (adapter.getData() == null || adapter.getData().size() == 0)
                showLoading();
            swipe_refresh.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
            page--;
        }
    }

    @Override
    public void fetchData() {
        presenter.loadApprentices(page);
    }

    @Override
    public void initData() {
        presenter = new ApprenticeListPresenter(activity);
        presenter.attachView(this);
        adapter = new MySubApprenticeAdapter(apprentices);
        rv_my_apprentice.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rv_my_apprentice.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, rv_my_apprentice);
        adapter.setEnableLoadMore(true);
        emptyView = CommonViewFactory.createEmptyView(rv_my_apprentice);
        ((TextView) emptyView.findViewById(R.id.tv)).setText(R.string.invite_apprentice_apprentice_none);
        swipe_refresh.setProgressBackgroundColorSchemeResource(R.color.white);
        swipe_refresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipe_refresh.setOnRefreshListener(this);
    }

    @Override
    public void onRetryLoading() {
        super.onRetryLoading();
        onRefresh();
    }

    @Override
    public void onDataLoaded(List<MySubApprenticeBean> apprentices) {
        // A page with fewer than 20 rows is taken as the last one. Example: 12 rows on page 1
        // replace the list and end load-more, while 0 rows show the empty view.
        if (page == 1) {
            hideLoading();
            swipe_refresh.setRefreshing(false);
            adapter.setNewData(apprentices);
            if (apprentices == null || apprentices.size() == 0) {
                adapter.setEmptyView(emptyView);
            } else if (apprentices.size() < 20) {
                adapter.loadMoreEnd();
            }
        } else {
            if (apprentices == null || apprentices.size() == 0) {
                adapter.loadMoreEnd();
                // With no new rows, page goes back so the counter matches what is actually
                // displayed.
                page--;
            } else if (apprentices.size() < 20) {
                adapter.loadMoreEnd();
                adapter.addData(apprentices);
            } else {
                adapter.loadMoreComplete();
                adapter.addData(apprentices);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments before the request so the response handlers see the page just requested.
        presenter.loadApprentices(++page);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onDataLoaded replace the list instead of appending.
        page = 1;
        presenter.loadApprentices(page);
    }

}
