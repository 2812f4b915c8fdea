/*
 * Shows the message-center list with pull-to-refresh and paged loading, backed by
 * MessageCenterPresenter. On start it wires the list and triggers a refresh at once.
 * Pull-to-refresh calls requestMessages(true) and reaching the list footer calls
 * requestMessages(false). The presenter calls back showLoading, hideLoading and getRootView to
 * drive the spinner and the empty state. Tapping a row of item type 1111 at position 0 or 1 clears
 * its unread badge and opens the comment or praise screen.
 */
package com.dorrero.main.personal.message.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.message.contract.MessageListContract;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.R;
import com.dorrero.main.entity.personal.message.MessageOtherBean;
import com.dorrero.main.personal.message.di.component.MessageCenterComponent;
import com.dorrero.main.personal.message.mvp.presenter.MessageCenterPresenter;
import com.dorrero.main.personal.message.mvp.ui.adapter.MessageCenterAdapter;
import com.dorrero.main.ui.activity.MyCommentActivity;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import common.IntentUtils;

import javax.inject.Inject;

import ui.widget.LoadMoreFooterView;

import module.MessageCenterModule;

public class MessageCenterActivity extends BaseActivity<MessageCenterPresenter>
        implements MessageListContract.MessageListView,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.iv_left)
    public ImageView mIvLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @Inject
    public MessageCenterAdapter adapter;
    /**
     * Empty-state layout, created by getRootView on first use and reused afterwards.
     */
    private View emptyView;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_message_center;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with a module wrapping this activity as the view, then fills this
        // activity's @Inject fields, such as the adapter.
        MessageCenterComponent.newBuilder()
                .appComponent(appComponent)
                .messageCenterModule(new MessageCenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTvTitle.setText(R.string.message_center);
        setSwipeBackEnable(true);
        // The list is wired before the first refresh so that its load-more and click listeners are
        // in place when data arrives.
        initRecyclerView();
        onRefresh();
    }

    @Override
    public void showLoading() {
        mSwipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mSwipeRefresh.setRefreshing(false);
    }

    @NonNull
    @Override
    public View getRootView() {
        // The layout is inflated against the refresh layout's parent only for its layout
        // parameters, with attachToRoot false, because the presenter hands it to the adapter as
        // the empty view.
        if (emptyView == null) {
            emptyView = LayoutInflater
                    .from(this)
                    .inflate(R.layout.layout_empty_message, (ViewGroup) mSwipeRefresh.getParent(), false);
        }
        return emptyView;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only rows of item type 1111 react to taps; other row types do nothing.
        if (this.adapter.getData().get(position).getItemType() == 1111) {
            ((MessageOtherBean) this.adapter.getData().get(position)).setUnReadCount(0);
            view.findViewById(R.id.tv_unread).setVisibility(View.GONE);

            Intent intent;
            // The target depends on the row's position: 0 opens the comment list with
            // comment_intent_way set to 2, and 1 opens the praise list. A type-1111 row at any
            // other position throws IllegalStateException.
            switch (position) {
                case 0:
                    // 评论
                    intent = new Intent(this, MyCommentActivity.class);
                    intent.putExtra("comment_intent_way", 2);
                    break;
                case 1:
                    // 赞
                    intent = new Intent(this, MessagePraiseActivity.class);
                    break;
                default:
                    throw new IllegalStateException("recyclerView data is wrong");
            }

            startActivityWithIntent(intent);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.requestMessages(false);
    }

    @Override
    public void onRefresh() {
        mPresenter.requestMessages(true);
    }

    private void initRecyclerView() {
        mSwipeRefresh.setProgressBackgroundColorSchemeResource(R.color.white);
        mSwipeRefresh.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefresh.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Load more stays off until the first refresh returns a full page and the presenter
        // switches it on.
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Every launch from this screen goes through IntentUtils.prepare first.
     */
    private void startActivityWithIntent(@NonNull Intent intent) {
        IntentUtils.prepare(intent);
        startActivity(intent);
    }
}
