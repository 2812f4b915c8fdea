/*
 * Lists a given user's comments, which can be paged, praised and opened. initViews reads the uid
 * argument and builds the adapter and both presenters. initData then attaches the adapter to the
 * RecyclerView and registers the listeners, and fetchData asks for the first page; these must run
 * in that order. Here page holds the next page to request: showComments raises it after each
 * result, while refresh resets it and load-more only resends it. Praise toggles go through
 * PraisePresenter, which calls back updatePraiseState with the row position.
 */
package com.dorrero.main.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.google.gson.Gson;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.base.BaseFragment;
import com.dorrero.main.content.gallery.GalleryAct;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.model.mine.CommentAndReplyBean;
import com.dorrero.main.presenter.mine.CommentPresenter;
import com.dorrero.main.content.api.praise.PraisePresenter;
import com.dorrero.main.ui.activity.CommentActivity;
import com.dorrero.main.ui.activity.InformationDetailActivity;
import com.dorrero.main.ui.activity.VideoDetailWithWebViewActivity;
import com.dorrero.main.ui.adapter.OthersCenterCommentAdapter;
import com.dorrero.main.ui.widget.common.CommonViewFactory;
import contract.BindContract;
import app.mine.MinePrefs;
import contract.CommentContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 他人中心-评论列表
 */
public class OthersCenterCommentFragment extends BaseFragment implements BindContract.CommentView, CommentContract.OnPraiseChangeListener {

    @BindView(R.id.rv_comment)
    public RecyclerView rvComment;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefresh;

    private long userId;
    /**
     * Next page to ask for. Only showComments advances it and only refresh resets it, so a failed
     * request leaves it where it was.
     */
    private int page = 1;

    /**
     * Owned by the fragment and handed to the adapter through setNewData. Appending to it and
     * calling notifyDataSetChanged therefore updates the rows on screen.
     */
    private List<CommentAndReplyBean> comments;
    private OthersCenterCommentAdapter adapter;
    private LinearLayoutManager layoutManager;

    private LoadMoreView loadMoreView;
    private View emptyView;

    private CommentPresenter presenter;
    private PraisePresenter praisePresenter;


    /**
     * The uid is stored under "uid", which initViews reads back with a default of 0.
     */
    public static OthersCenterCommentFragment newInstance(long userId) {
        Bundle args = new Bundle();
        args.putLong("uid", userId);
        OthersCenterCommentFragment fragment = new OthersCenterCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showComments(List<CommentAndReplyBean> comments) {
        hideLoading();
        if (page == 1) {
            // If the refresh container is not visible it is shown on the first page. Otherwise the
            // result came from a pull, so the spinner is stopped.
            if (swipeRefresh.getVisibility() != View.VISIBLE) {
                swipeRefresh.setVisibility(View.VISIBLE);
            } else {
                swipeRefresh.setRefreshing(false);
            }
            this.comments.clear();
            this.comments.addAll(comments);
            adapter.setNewData(this.comments);
        } else {
            this.comments.addAll(comments);
            adapter.notifyDataSetChanged();
        }

        // This checks the size of the new page, not the whole list. Any non-empty page keeps
        // load-more active. For example, 5 items lead to one more request, and if that returns 0
        // items load-more ends.
        if (comments.size() <= 0) { //后面没有数据loadMoreEnd
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // page is raised after every result, even an empty one, so the next request asks for the
        // following page.
        page++;
        // The empty view appears only when the whole list is empty, not just the latest page.
        if (this.comments.size() == 0) {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showLoadError() {
        // A failed later page keeps page as it is, so the load-more retry asks for the same page
        // again.
        if (page == 1) {
            showLoading();
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_others_center_comment;
    }


    @Override
    public void initViews() {
        super.initViews();
        // Requires the arguments bundle set by newInstance. If the key is missing, 0 is used as
        // the uid.
        userId = getArguments().getLong("uid", 0);

        comments = new ArrayList<>();
        adapter = new OthersCenterCommentAdapter();
        layoutManager = new LinearLayoutManager(activity);

        swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);

        loadMoreView = CommonViewFactory.createLoadMoreView();
        emptyView = CommonViewFactory.createEmptyView(rvComment);

        presenter = new CommentPresenter(activity);
        presenter.attachView(this);

        // The host activity must be a BaseActivity, or this cast throws a ClassCastException.
        praisePresenter = new PraisePresenter((BaseActivity) activity);
        praisePresenter.attachView(this);
    }

    @Override
    public void fetchData() {
        requestComments();
    }

    @Override
    public void initData() {
        rvComment.setLayoutManager(layoutManager);
        // The custom load-more footer is set before the adapter is attached to the list.
        adapter.setLoadMoreView(loadMoreView);
        rvComment.setAdapter(adapter);

        bindListeners();
    }

    private void requestComments() {
        presenter.loadComments(userId, page);
    }

    private void bindListeners() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes showComments clear the list and refill it.
                page = 1;
                requestComments();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No increment here, because showComments already moved page to the next page.
                requestComments();
            }
        }, rvComment);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row comes from the fragment's adapter field, which the parameter shadows.
                CommentAndReplyBean bean = OthersCenterCommentFragment.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_comment_content:
                    case R.id.ll_comment:
                    case R.id.view_top_margin_2:
                    case R.id.view_top_margin_3:
                        Intent intent = new Intent(getContext(), CommentActivity.class);
                        intent.putExtra("detailType", bean.getResourceType());
                        intent.putExtra("commentId", bean.getId());
                        intent.putExtra("commentUid", bean.getUid());// - 评论用户的id
                        intent.putExtra("commentNickName", bean.getNickname());// - 评论用户的昵称
                        intent.putExtra("createTime", bean.getCreateTime());
                        intent.putExtra("address", "");
                        intent.putExtra("comment", bean.getComment());// - 评论内容
                        // A null count becomes 0. A non-null count and hasPraised must both be
                        // numeric strings, because Integer.valueOf throws otherwise.
                        intent.putExtra("praiseNum", bean.getPraiseNum() != null ? Integer.valueOf(bean.getPraiseNum()) : 0);// - 点赞数
                        intent.putExtra("avatar", bean.getAvatar());
                        intent.putExtra("title", bean.getResourceTitle()); // - 标题
                        intent.putExtra("cover", "");
                        intent.putExtra("showCover", "");
                        intent.putExtra("hasPraised", Integer.valueOf(bean.getHasPraised()));
                        intent.putExtra("position", position);
                        intent.putExtra("contentUrl", bean.getResourceUrl()); // - 原文地址
                        intent.putExtra("contentId", bean.getResourceId());  // - 内容id
                        getContext().startActivity(intent);
                        break;
                    case R.id.ll_praise:
                        // A user who is not logged in is sent to the login screen instead of
                        // praising.
                        if (MinePrefs.isLoggedIn()) {
                            praisePresenter.praise(
                                    1,
                                    MinePrefs.getUid(),
                                    bean.getId(),// 评论id
                                    "2".equals(bean.getHasPraised()) ? 1 : 2, // 是否已经点过赞
                                    bean.getResourceId(), position);
                        } else {
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                        break;
                    case R.id.prl_content:
                        // Resource type 1 opens the article detail, using the first image URL as
                        // the cover or "" when there are no images. Type 2 opens the video page,
                        // and type 3 opens the gallery by originId. Any other type does nothing.
                        if (bean.getResourceType() == 1) {
                            //资讯、专栏
                            String imgString = new Gson().toJson(bean.getImgList());
                            InformationDetailActivity.launchDetailByUrl(activity,
                                    bean.getResourceId(),
                                    bean.getResourceUrl(),
                                    bean.getResourceTitle(),
                                    bean.getImgList() != null && bean.getImgList().size() > 0 ? bean.getImgList().get(0).getUrl() : "",
                                    imgString,
                                    "");
                        } else if (bean.getResourceType() == 2) {
                            //视频
                            String imgString = new Gson().toJson(bean.getImgList());
                            VideoDetailWithWebViewActivity.start5(activity,
                                    bean.getResourceId(),
                                    bean.getResourceTitle(),
                                    imgString,
                                    0,
                                    "",
                                    bean.getResourceUrl());
                        } else if (bean.getResourceType() == 3) {
                            //图集
                            GalleryAct.launch(activity,
                                    bean.getOriginId(), // 通过originId进入图集详情
                                    bean.getResourceId(),
                                    bean.getResourceTitle(),
                                    bean.getResourceUrl(),
                                    "");
                        }
                        break;
                }
            }
        });
    }


    @Override
    public void onRetryLoading() {
        super.onRetryLoading();
        // A retry resends the current page without resetting it.
        requestComments();
    }

    @Override
    public void updatePraiseState(int position, int action) {
        // A null count counts as 0. Action 1 adds one and sets hasPraised to "1". Action 2
        // subtracts one but never goes below 0, so "0" stays 0, and sets "2". Any other action
        // leaves both values unchanged. Only that one row is redrawn.
        String praiseNum = adapter.getData().get(position).getPraiseNum();
        int num = praiseNum == null ? 0 : Integer.parseInt(praiseNum);//点赞数
        if (action == 1) {
            num++;
            adapter.getData().get(position).setHasPraised("1");
        } else if (action == 2) {
            num = num == 0 ? 0 : --num;
            adapter.getData().get(position).setHasPraised("2");
        }
        adapter.getData().get(position).setPraiseNum(String.valueOf(num));
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onPraiseFailed() {
    }

    @Override
    public void showRequestLoading() {
    }

    @Override
    public void onLoadingStateChanged(boolean loading) {
    }

    @Override
    public void onNetworkError() {
    }

    @Override
    public boolean isLoadingEnabled() {
        return true;
    }

    @Override
    public void hideRequestLoading() {
    }
}
