/*
 * Shows the posts of the user id stored in MinePrefs in a list that refreshes on a pull and loads
 * further pages as the user scrolls. Each gesture becomes a presenter call. setupActivityComponent
 * injects the presenter and the shared adapter. initData then sets up the list and starts the
 * first refresh. The presenter fills the adapter and drives the spinner and empty view through the
 * view methods here. A delete is confirmed in a dialog, and a delete made on another screen
 * arrives here as an EventBus event.
 */
package com.dorrero.main.dynamic.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.R;
import com.dorrero.main.dynamic.api.blacklist.BlackListAct;
import com.dorrero.main.dynamic.detail.DynamicDetailActivity;
import com.dorrero.main.dynamic.entity.DynamicSubBean;
import com.dorrero.main.dynamic.reject.DynamicDetailRejectActivity;
import com.dorrero.main.model.eventbus.DynamicDelEvent;
import com.dorrero.main.ui.activity.DynamicMessagesActivity;
import com.dorrero.main.ui.widget.common.CommonViewFactory;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import resource.ResourceUtils;

import ui.widget.LoadMoreFooterView;

/**
 * Description:我的动态Activity
 */
public class DynamicMineActivity extends BaseActivity<DynamicMinePresenter> implements DynamicMineContract.DynamicMineContractView, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefresh;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @Inject
    public DynamicMineAdapter adapter;

    /**
     * Returning true registers this activity with EventBus, which onReceiveEvent needs.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The module receives this activity as the contract view, so the presenter built here
        // reports back to this instance.
        DaggerDynamicMineComponent
                .builder()
                .setAppComponent(appComponent)
                .setActivityModule(new DynamicMineModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_dynamic_mine;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //启用滑动返回
        setSwipeBackEnable(true);
        // initViews must come first: it attaches the adapter and its listeners before onRefresh
        // makes the presenter write into that adapter.
        initViews();
        onRefresh();
    }

    private void initViews() {
        mSwipeRefresh.setProgressBackgroundColorSchemeResource(R.color.white);
        mSwipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefresh.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Load-more stays off until the presenter sees a first page of 20 or more items and turns
        // it on.
        adapter.setEnableLoadMore(false);

        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
        mSwipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mSwipeRefresh.setRefreshing(false);
    }

    /**
     * Created on the first request and reused after that, so every empty result shows the same
     * view. It is inflated against the parent of mSwipeRefresh.
     */
    private View emptyView;

    @Override
    @NonNull
    public View getEmptyView() {
        if (emptyView == null)
            emptyView = CommonViewFactory.createEmptyView((ViewGroup) mSwipeRefresh.getParent());
        return emptyView;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_delete) {
            showDeleteDialog(position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses this.adapter because the parameter of the same name is the base type. Status 3
        // opens the reject detail screen, and any other status opens the normal detail screen.
        DynamicSubBean bean = this.adapter.getData().get(position);
        if (bean.getStatus() != 3) {
            DynamicDetailActivity.start(this, bean.getDynamicId());
        } else {
            DynamicDetailRejectActivity.launch(this, bean.getDynamicId());
        }
    }

    private void showDeleteDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(ResourceUtils.getString(R.string.do_you_want_to_delete_it));
        builder.setPositiveButton(ResourceUtils.getString(R.string.confirm), (dialog, which) -> {
            dialog.dismiss();
            // The row is read only when Confirm is pressed. Its index is passed along so that the
            // presenter can remove that row once the delete succeeds.
            mPresenter.deleteDynamic(adapter.getData().get(position).getDynamicId(), position);
        });
        builder.setNegativeButton(ResourceUtils.getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    public void onLoadMoreRequested() {
        // Passing false keeps the page counter, so the next page is appended to the list.
        mPresenter.requestDynamicList(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DynamicDelEvent event) {
        // Only type 0 is handled. The presenter posts type 1 after a delete made here, so this
        // activity ignores its own broadcast. Position -1 tells the presenter to reload the whole
        // list instead of removing one row.
        if (event.getType() == 0) {
            mPresenter.deleteDynamic(event.dynamicId, -1);
        }
    }

    @Override
    public void onRefresh() {
        // Passing true resets paging to page 1 and shows the spinner.
        mPresenter.requestDynamicList(true);
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        // iv_left closes the screen and iv_right opens the messages screen. The ViewBinding class
        // sends both clicks here through a debouncing listener.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                startActivity(new Intent(this, DynamicMessagesActivity.class));
                break;
        }
    }

    public void showBlackList(View view) {
        BlackListAct.start(this);
    }
}
