/*
 * Lists the praises the current user has received, with pull-to-refresh and paging driven by
 * MessagePraisePresenter. Tapping a child view in a row opens the praising user's profile. Tapping
 * the row itself stores its comment id and asks the presenter for that comment. showComment then
 * turns the reply into a HotCommentBean and opens CommentActivity. The spinner, the empty layout
 * and the paging footer work through the same view callbacks as the message center.
 */
package com.dorrero.main.personal.message.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.message.contract.MessageCommentContract;

import app.mine.MinePrefs;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorrero.main.R;
import com.dorrero.main.entity.personal.message.MessageCommentBean;
import com.dorrero.main.entity.personal.message.MessagePraiseBean;
import com.dorrero.main.model.comment.HotCommentBean;
import com.dorrero.main.personal.message.di.component.MessagePraiseComponent;
import com.dorrero.main.personal.message.mvp.presenter.MessagePraisePresenter;
import com.dorrero.main.personal.message.mvp.ui.adapter.MessagePraiseAdapter;
import com.dorrero.main.ui.activity.CommentActivity;
import com.dorrero.main.ui.activity.NewOthersCenterActivity;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import com.jess.arms.utils.ArmsUtils;

import javax.inject.Inject;

import ui.widget.LoadMoreFooterView;

import module.MessagePraiseModule;

public class MessagePraiseActivity extends BaseActivity<MessagePraisePresenter>
        implements MessageCommentContract.MessageCommentView,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @Inject
    public MessagePraiseAdapter adapter;
    private View emptyView;
    /**
     * Set in onItemClick before the fetch starts and read back when showComment builds the
     * comment.
     */
    private long commentId;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_message_praise;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        MessagePraiseComponent.newBuilder()
                .appComponent(appComponent)
                .praiseModule(new MessagePraiseModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showComment(MessageCommentBean bean) {
        // The id comes from the tapped row and the author uid and text from the fetched bean,
        // while the nickname and avatar are the current user's values from MinePrefs.
        HotCommentBean commentBean = new HotCommentBean();
        commentBean.setId(commentId);
        commentBean.setCommentUid(bean.getUid());
        commentBean.setNickname(MinePrefs.getNickname());
        commentBean.setCreateTime(bean.getCreateTime());
        commentBean.setComment(bean.getComment());
        commentBean.setAvatar(MinePrefs.getAvatar());
        commentBean.setAddress(bean.getAddress());
        commentBean.setPraiseNum(bean.getPraiseNum());
        commentBean.setHasPraised(bean.getHasPraised());

        // The app component's shared Gson turns the cover into a JSON string.
        Gson gson = ArmsUtils.obtainAppComponentFromContext(this).gson();

        String coverString = gson.toJson(bean.getCover());

        // The same cover JSON is passed for two arguments, and the resource id is passed as text.
        CommentActivity.start(this, 1,
                commentBean,
                bean.getTitle(),
                coverString,
                coverString,
                bean.getUrl(),
                String.valueOf(bean.getResourceId()),
                0,
                0L);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setSwipeBackEnable(true);
        mTvTitle.setText(R.string.message_praise);
        mToolbar.setBackgroundColor(Color.WHITE);
        // The list is wired before the first refresh so that its paging and click listeners exist
        // when data arrives.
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
        // Built once and cached; after a refresh with no items, the presenter sets it as the
        // adapter's empty view.
        if (emptyView == null) {
            emptyView = LayoutInflater
                    .from(this)
                    .inflate(R.layout.layout_empty_message, (ViewGroup) mSwipeRefresh.getParent(), false);
        }
        return emptyView;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A child click uses the row's aid and nickname to open that user's profile.
        MessagePraiseBean bean = this.adapter.getData().get(position);
        NewOthersCenterActivity.start(this, bean.getAid(), bean.getNickname());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MessagePraiseBean bean = this.adapter.getData().get(position);
        // Stored before the request, because showComment receives only the fetched bean and takes
        // the id from this field.
        commentId = bean.getCommentId();
        // The row's comment type is sent as the second argument of fetchComments.
        mPresenter.loadComment(bean.getCommentId(), bean.getCommentType());
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.requestPraises(false);
    }

    @Override
    public void onRefresh() {
        mPresenter.requestPraises(true);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    private void initRecyclerView() {
        mSwipeRefresh.setProgressBackgroundColorSchemeResource(R.color.white);
        mSwipeRefresh.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefresh.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Load more stays disabled until a refresh delivers a full page.
        adapter.setEnableLoadMore(false);
        // Both listeners are registered: child clicks open a profile, and whole-row clicks load
        // the comment.
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }
}
