package com.dorrero.main.personal.income.mvp.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.R;
import com.dorrero.main.model.mine.IncomeInfoBean;
import com.dorrero.main.personal.income.di.component.DaggerMyGoldComponent;
import com.dorrero.main.personal.income.mvp.presenter.MyGoldPresenter;
import com.dorrero.main.personal.income.mvp.ui.adapter.MyGoldAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.libs.kit.utils.ToastUtils;

import app.mine.MinePrefs;

import app.income.IncomeContract;

import modules.MyGoldModule;

import ui.widget.LoadMoreFooterView;

import resource.ResourceUtils;

import javax.inject.Inject;

/**
 * 我的金币
 */
public class MyGoldActivity extends BaseActivity<MyGoldPresenter> implements
        IncomeContract.IncomeView,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * The header views are filled by showIncomeInfo on success and by hideLoading2 on failure.
     */
    @BindView(R.id.tv_tip_one)
    public TextView mTvTipOne;
    @BindView(R.id.tv_today_gold)
    public TextView mTvTodayGold;
    @BindView(R.id.tv_yesterday_gold)
    public TextView mTvYesterdayGold;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @Inject
    public MyGoldAdapter adapter;
    private View emptyView;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_gold;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The 1 passed into MyGoldModule is the same value every load call below passes.
        DaggerMyGoldComponent.builder()
                .appComponent(appComponent)
                .myGoldModule(new MyGoldModule(this, 1))
                .build()
                .inject(this);
    }

    /**
     * This is the failure path. It fills the header with fallbacks: yesterday is 0, the ratio is
     * 1000, and today's value comes from the locally stored gold count. Then it shows a toast.
     */
    @Override
    public void hideLoading2() {
        mTvYesterdayGold.setText(getString(R.string.my_gold_yesterday_gold).concat(String.valueOf(0)));
        mTvTipOne.setText(String.format(getString(R.string.subscription_ratio), 1000));
        mTvTodayGold.setText(String.valueOf(MinePrefs.getMyGold()));
        ToastUtils.show("数据加载失败");
    }

    private void initViews() {
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Load-more starts switched off, so onLoadMoreRequested cannot fire until it is enabled.
        adapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setSwipeBackEnable(true);
        // setCompoundDrawables draws nothing without bounds, so the icon is first sized to its
        // minimum width and height. The drawable is assumed non-null.
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_my_gold_rmb);
        //noinspection ConstantConditions
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvYesterdayGold.setCompoundDrawables(drawable, null, null, null);
        initViews();
        mPresenter.loadIncomeInfo(1);
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @NonNull
    @Override
    public View getRootView() {
        // The empty view is inflated once and reused. The parent supplies layout params, but
        // attachToRoot false leaves the view unattached.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_message,
                    (ViewGroup) mSwipeRefreshLayout.getParent(), false);
        }
        return emptyView;
    }

    @Override
    public void showIncomeInfo(IncomeInfoBean incomeInfoBean) {
        String yesterday = incomeInfoBean.getIncomeCoinYesterday();
        // A null or empty yesterday value shows as 0. Today's value falls back only on null, so an
        // empty string is shown as blank.
        yesterday = TextUtils.isEmpty(yesterday) ? String.valueOf(0) : yesterday;
        mTvYesterdayGold.setText(getString(R.string.my_gold_yesterday_gold).concat(yesterday));
        mTvTipOne.setText(String.format(getString(R.string.subscription_ratio), incomeInfoBean.getTimes()));
        mTvTodayGold.setText(incomeInfoBean.getIncomeCoinToday() == null ? "0" : incomeInfoBean.getIncomeCoinToday());
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadRecords(false, 1);
    }

    /**
     * Swipe refresh passes true and load-more passes false; otherwise the two requests are the
     * same.
     */
    @Override
    public void onRefresh() {
        mPresenter.loadRecords(true, 1);
    }

    @Override
    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
