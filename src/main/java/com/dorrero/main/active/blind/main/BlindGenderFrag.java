/*
 * Shows one gender's paged list of blind-date entries with pull-to-refresh and load-more, fetched
 * through BlindGenderPresenter, which calls back onDataLoaded on success or onRefreshFinished on
 * failure. Refresh resets the shared page field to 1, load-more increments it, and the failure
 * path rolls it back, so every fetch reads whatever page currently holds. The cached status comes
 * from the arguments and is later replaced by BlindStatusEvent or setStatus; it decides what a row
 * tap opens. Flower events raise a row's count in place when their gender matches this tab.
 */
package com.dorrero.main.active.blind.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import blind.BlindListView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.R;
import com.dorrero.main.active.blind.BlindInfoBean;
import com.dorrero.main.active.blind.BlindResponseBean;
import com.dorrero.main.active.blind.enter.PhotoAct;
import com.dorrero.main.active.blind.mine.MineAct;
import com.dorrero.main.active.blind.others.OthersAct;
import com.dorrero.main.base.BaseFragment;
import com.dorrero.main.ui.widget.common.CommonViewFactory;
import com.libs.kit.utils.ToastUtils;

import app.mine.MinePrefs;

import media.util.SpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import blind.BlindFlowerEvent;
import blindkit.BlindStatusEvent;

public class BlindGenderFrag extends BaseFragment implements BlindListView {

    private static final String ARG_GENDER = "KEY_GENDER";
    private static final String ARG_STATUS = "KEY_STATUS";

    @BindView(R.id.srl)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;

    private BlindGenderAdapter adapter;

    private String gender;
    /**
     * Next page to request, counted from 1; it is advanced before the request goes out and stepped
     * back if a later page fails.
     */
    private int page = 1;
    /**
     * Enrollment status; it is -1 until the arguments or an event supply one, and row taps compare
     * it with 0 and 1.
     */
    private int status;

    private BlindGenderPresenter presenter;

    /**
     * Create the fragment through this factory, since initData reads both values from the
     * arguments bundle and getArguments() is null otherwise.
     */
    public static BlindGenderFrag newInstance(String gender, int status) {
        BlindGenderFrag fragment = new BlindGenderFrag();
        Bundle args = new Bundle();
        args.putString(ARG_GENDER, gender);
        args.putInt(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    private void fetchPage() {
        presenter.loadBlindList(page, gender);
    }

    @Override
    public void fetchData() {
        fetchPage();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.frag_blind_gender;
    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void initData() {
        // Missing keys fall back to "M" and -1. The gender is both sent with each request and
        // matched against flower events.
        gender = getArguments().getString(ARG_GENDER, "M");
        status = getArguments().getInt(ARG_STATUS, -1);

        presenter = new BlindGenderPresenter(getActivity());
        presenter.attachView(this);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1; the presenter flags that response as first,
                // so the adapter replaces its data instead of appending.
                page = 1;
                fetchPage();

                // The parent is asked to reload its own info as well, so its data and this list
                // refresh together; with no parent only the list reloads.
                BlindFragment parentFragment = (BlindFragment) BlindGenderFrag.this.getParentFragment();
                if (parentFragment != null) {
                    parentFragment.loadBlindInfo();
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BlindGenderAdapter(null);
        adapter.setLoadMoreView(CommonViewFactory.createLoadMoreView());

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the fetch. If that page fails, onRefreshFinished(false) steps
                // it back so the next scroll retries it: page 2 fails, page returns to 1, and the
                // next request asks for 2 again.
                page++;
                fetchPage();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The checks run in order: not enrolled, then enrollment finished without passing,
                // and only then is the tapped row opened.
                if (!BlindInfoBean.hasEnter(status)) {
                    ToastUtils.show("您还没有报名，请报名后查看！");
                } else if (!BlindInfoBean.hasPass(status) && SpUtils.getBoolean("KEY_BLIND_PROC_1_FINISH", false)) {
                    ToastUtils.show("报名已结束，且您没有报名成功！");
                } else {
                    BlindInfoBean beanT = (BlindInfoBean) adapter.getData().get(position);
                    long uid = beanT.getUid();
                    // Tapping one's own row goes to the personal page whatever the status.
                    if (uid == MinePrefs.getUid()) { // 选择自己
                        MineAct.start(getContext());
                    } else {
                        // For others, status 1 opens their profile with this tab's gender and the
                        // row index, the two values a flower event carries; 0 only shows a toast;
                        // any other value opens the photo entry screen.
                        if (status == 1) {
                            OthersAct.start(getContext(), uid, gender, position);
                        } else if (status == 0) {
                            ToastUtils.show("状态审核通过后才可以查看他人信息哦！");
                        } else {
                            PhotoAct.launch(getContext());
                        }
                    }
                }
            }
        });

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefreshFinished(boolean isRefreshData) {
        // The presenter passes page == 1, so false means a load-more page failed: page is rolled
        // back and the footer shows a retry state. A failed first page only stops the spinner.
        if (!isRefreshData) {
            page--;
            adapter.loadMoreFail();
        }

        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDataLoaded(BlindResponseBean bean) {
        if (bean.isFirst()) {
            adapter.setNewData(bean.getList());
        } else {
            adapter.addData(bean.getList());
        }

        // Passing isFirst hides the end footer when the whole list fit on the first page, e.g. 12
        // rows on page 1; a longer list shows it.
        if (bean.isLast()) {
            adapter.loadMoreEnd(bean.isFirst());
        } else {
            adapter.loadMoreComplete();
        }

        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BlindStatusEvent event) {
        status = event.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BlindFlowerEvent event) {
        int index = event.position;
        // The position comes from the event, so it is checked against the current data before use;
        // -1 and indexes past the end are ignored.
        if (index < 0 || index >= adapter.getData().size()) {
            return;
        }

        String gen = event.gender;
        if (gen.equals(gender)) {
            BlindInfoBean bean = adapter.getData().get(event.position);
            Integer num = bean.getFlowerNum();
            // A null count is treated as zero, so the first flower gives 1 and 4 becomes 5; only
            // that row is redrawn.
            bean.setFlowerNum(num != null ? num + 1 : 1);

            adapter.notifyItemChanged(event.position);
        }
    }
}
