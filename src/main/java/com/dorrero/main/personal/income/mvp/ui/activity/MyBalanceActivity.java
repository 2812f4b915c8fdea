package com.dorrero.main.personal.income.mvp.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.income.IncomeContract;
import app.mine.MinePrefs;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.R;
import com.dorrero.main.model.eventbus.RefreshMyChangeEvent;
import com.dorrero.main.model.mine.IncomeInfoBean;
import com.dorrero.main.personal.income.di.component.DaggerMyBalanceComponent;
import com.dorrero.main.personal.income.mvp.presenter.MyGoldPresenter;
import com.dorrero.main.personal.income.mvp.ui.adapter.MyGoldAdapter;
import com.dorrero.main.ui.withdraw.ChangeSubscriptionActivity;
import com.dorrero.main.utils.AmountFormatter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.libs.kit.utils.ToastUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import modules.MyGoldModule;

import ui.widget.LoadMoreFooterView;

import resource.ResourceUtils;

public class MyBalanceActivity extends BaseActivity<MyGoldPresenter> implements IncomeContract.IncomeView,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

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
    @BindView(R.id.tv_withdraw)
    public TextView mTvWithdraw;

    @Inject
    public MyGoldAdapter adapter;
    private View emptyView;
    /**
     * -1 means income info has not arrived yet. Withdraw clicks are ignored until showIncomeInfo
     * sets it.
     */
    private int ratio = -1;

    private Drawable loadTintedDrawable(@DrawableRes int drawable) {
        Drawable d = ResourceUtils.getDrawable(drawable);
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable gets its
        // intrinsic minimum size.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        return d;
    }

    private void initViews() {
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Load-more stays off until the first load reports a full page.
        adapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Type 2 matches the balance records this screen is built with in setupActivityComponent.
        mPresenter.loadGoldRecords(true, 2);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadGoldRecords(false, 2);
    }

    @OnClick({R.id.iv_back, R.id.btn_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_withdraw:
                openChangeSubscription();
                break;
        }
    }

    private void openChangeSubscription() {
        if (ratio != -1) {
            Intent intent = new Intent(this, ChangeSubscriptionActivity.class)
                    .putExtra("ratio", ratio);
            startActivity(intent);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // type 2: balance records
        DaggerMyBalanceComponent
                .builder()
                .appComponent(appComponent)
                .myGoldModule(new MyGoldModule(this, 2))
                .build()
                .inject(this);
    }

    /**
     * Fallback display when loading fails: zero for yesterday, a ratio of 1000, and the locally
     * stored change amount.
     */
    @Override
    public void hideLoading2() {
        String yesterdayBalance = getString(R.string.my_gold_yesterday_gold) + "0";
        mTvYesterdayGold.setText(yesterdayBalance);
        mTvTipOne.setText(String.format(getString(R.string.subscription_ratio), 1000));
        // Amounts are stored in hundredths, so 12345 is shown as 123.45.
        mTvTodayGold.setText(getString(R.string.rmb) + AmountFormatter.format(MinePrefs.getMyChange() / 100F));

        ToastUtils.show("数据加载失败");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setSwipeBackEnable(true);

        mTvYesterdayGold.setCompoundDrawables(loadTintedDrawable(R.drawable.ic_my_gold_rmb), null, null, null);
        mTvWithdraw.setCompoundDrawables(loadTintedDrawable(R.drawable.ic_my_balance_gold), null, null, null);

        initViews();

        mPresenter.loadIncomeAll(2);
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @NonNull
    @Override
    public View getRootView() {
        // Inflated once and reused as the adapter's empty view. The parent is passed only for
        // layout params, and the view is not attached.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_message,
                    (ViewGroup) mSwipeRefreshLayout.getParent(), false);
        }
        return emptyView;
    }

    @Override
    public void showIncomeInfo(IncomeInfoBean bean) {
        // The ratio from the server replaces the -1 placeholder, enabling the withdraw button.
        ratio = bean.getTimes();

        // An empty value is turned into "0" because Float.parseFloat throws on an empty string.
        String balance = TextUtils.isEmpty(bean.getIncomeBalanceYesterday())
                ? "0"
                : bean.getIncomeBalanceYesterday();
        String str = getString(R.string.my_gold_yesterday_income) + AmountFormatter.format(Float.parseFloat(balance) / 100F);

        mTvYesterdayGold.setText(str);
        mTvTipOne.setText(String.format(getString(R.string.subscription_ratio), ratio));
        mTvTodayGold.setText(getString(R.string.rmb) + AmountFormatter.format(bean.getBalance() / 100F));
    }

    @Override
    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_balance;
    }

    /**
     * Reloads both the info and the first page whenever the change amount is reported as changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(RefreshMyChangeEvent event) {
        mPresenter.loadIncomeAll(2);
    }
}
