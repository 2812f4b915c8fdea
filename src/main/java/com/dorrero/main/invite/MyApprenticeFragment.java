/*
 * Shows the signed-in user's apprentices as a paged, pull-to-refresh list in which tapping a row's
 * wake-up button can trigger a wake-up request. The base fragment calls initData to wire the
 * presenter, adapter and refresh control, then fetchData to load the current page. onRefresh,
 * onLoadMoreRequested and onRetryLoading all go through presenter.loadApprentices. The presenter
 * answers with onDataLoaded or onLoadError, and both branch on the shared page counter. A wake-up
 * tap goes to presenter.unbindApprentice, and onWakeupSuccess updates that row and posts
 * RefreshMissionStatusEvent on EventBus.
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
import com.dorrero.main.model.eventbus.RefreshMissionStatusEvent;
import com.dorrero.main.model.mine.MyApprenticeBean;
import com.dorrero.main.presenter.mine.ApprenticePresenter;
import com.dorrero.main.ui.widget.common.CommonViewFactory;
import com.libs.kit.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import contract.BindContract;

public class MyApprenticeFragment extends BaseFragment implements BindContract.MyApprenticeView, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.rv_my_apprentice)
    public RecyclerView rv_my_apprentice;

    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipe_refresh;

    private ApprenticePresenter presenter;
    /**
     * Backs the adapter at creation; after the first page, setNewData swaps in the presenter's
     * list instead.
     */
    private List<MyApprenticeBean> apprentices = new ArrayList<>();
    private MyApprenticeAdapter adapter;
    /**
     * One-based page number of the last request. Load-more increments it before requesting, and a
     * failed or empty later page decrements it, so the next load-more asks for the same page
     * again.
     */
    private int page = 1;
    private View emptyView;
    /**
     * Kept so onDestroyView can cancel a pending re-enable of the wake-up button.
     */
    private Runnable enableRunnable;

    private static void enableView(View v) {
        v.setEnabled(true);
    }

    /**
     * Handles only taps on the tv_wakeup child view and decides what to do from the row's
     * getNeedAwaking value; any value other than 1, 2 or 3 does nothing.
     */
    private void onWakeupClick(final BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.tv_wakeup) {
            final View v = view;
            final MyApprenticeBean apprentice = (MyApprenticeBean) (adapter.getData().get(position));
            // 1: can be woken up, 2: wake-up limit reached, 3: already woken up
            switch (apprentice.getNeedAwaking()) {
                case 1:
                    // The row position is passed along so onWakeupSuccess can update that same
                    // row.
                    presenter.unbindApprentice(apprentice.getUid(), position);

                    // block repeated taps for a short moment
                    v.setEnabled(false);
                    enableRunnable = () -> enableView(v);
                    // Re-enables the button 200 ms later, whether or not the request has finished.
                    rv_my_apprentice.postDelayed(enableRunnable, 200);
                    break;
                case 2:
                    ToastUtils.showShortRes(R.string.invite_tip_awake_limit);
                    break;
                case 3:
                    ToastUtils.showShortRes(R.string.invite_tip_awake_already);
                    break;
            }
        }
    }

    @Override
    public void onWakeupSuccess(int position) {
        ((MyApprenticeBean) (adapter.getData().get(position))).setNeedAwaking(2);
        adapter.notifyItemChanged(position);
        EventBus.getDefault().post(new RefreshMissionStatusEvent());
    }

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
        // On the first page with nothing shown yet, the loading view comes back so onRetryLoading
        // can run. If rows are already shown, only the refresh spinner stops.
        if (page == 1) {
            if (adapter.getData() == null || adapter.getData().size() == 0)
                showLoading();
            swipe_refresh.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
            // Example: page is 3 after a load-more and the request fails, so page drops back to 2,
            // and the next load-more requests 3 again.
            page--;
        }
    }

    @Override
    public void fetchData() {
        presenter.loadApprentices(page);
    }

    @Override
    public void initData() {
        presenter = new ApprenticePresenter(activity);
        presenter.attachView(this);
        adapter = new MyApprenticeAdapter(apprentices);
        rv_my_apprentice.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rv_my_apprentice.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, rv_my_apprentice);
        adapter.setEnableLoadMore(true);
        emptyView = CommonViewFactory.createEmptyView(rv_my_apprentice);
        ((TextView) emptyView.findViewById(R.id.tv)).setText(R.string.invite_apprentice_none);
        swipe_refresh.setProgressBackgroundColorSchemeResource(R.color.white);
        swipe_refresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipe_refresh.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onWakeupClick(adapter, view, position);
        });
    }

    @Override
    public void onRetryLoading() {
        super.onRetryLoading();
        onRefresh();
    }

    @Override
    public void onDataLoaded(List<MyApprenticeBean> apprentices) {
        // Any response while page is 1 replaces the whole list. A page with fewer than 20 rows
        // counts as the last one, so load-more is switched off.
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
                // An empty later page adds nothing, so the counter is rolled back. Example: page 4
                // comes back empty and page returns to 3.
                page--;
            } else if (apprentices.size() < 20) {
                adapter.loadMoreEnd();
                // For example, 7 rows on a later page are appended and load-more ends.
                adapter.addData(apprentices);
            } else {
                adapter.loadMoreComplete();
                adapter.addData(apprentices);
            }
        }
    }

    @Override
    public void onDestroyView() {
        rv_my_apprentice.removeCallbacks(enableRunnable);
        super.onDestroyView();
    }

    @Override
    public void onLoadMoreRequested() {
        // The pre-increment moves page forward before the request, and onDataLoaded and
        // onLoadError depend on that.
        presenter.loadApprentices(++page);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response replace the list rather than append to it.
        page = 1;
        presenter.loadApprentices(page);
    }

}
