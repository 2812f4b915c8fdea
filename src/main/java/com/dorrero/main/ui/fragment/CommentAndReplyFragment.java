/*
 * Shows the current user's comments and replies as a paged list with pull-to-refresh and
 * load-more, loading each page from CommentPresenter by user id and page number. Results come back
 * through onCommentsLoaded or onLoadFailed, which read the page field that the refresh and
 * load-more handlers set. Tapping a row whose comment failed review opens the review-failed
 * screen. Tapping its content opens the article or video it belongs to. The delete button asks for
 * confirmation before removing the row on screen. A RefreshCommentListEvent from the event bus
 * reloads from page 1.
 */
package com.dorrero.main.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseFragment;
import com.dorrero.main.model.eventbus.RefreshCommentListEvent;
import com.dorrero.main.model.general.ImgBean;
import com.dorrero.main.model.mine.CommentAndReplyBean;
import com.dorrero.main.presenter.mine.CommentPresenter;
import com.dorrero.main.ui.activity.CommentReviewFailedActivity;
import com.dorrero.main.ui.activity.InformationDetailActivity;
import com.dorrero.main.ui.activity.VideoDetailWithWebViewActivity;
import com.dorrero.main.ui.adapter.CommentAndReplyAdapter;
import com.dorrero.main.ui.widget.common.CommonViewFactory;
import com.libs.kit.utils.ToastUtils;
import contract.BindContract;
import app.mine.MinePrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CommentAndReplyFragment extends BaseFragment implements BindContract.CommentView,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_comments)
    public RecyclerView rv_comments;

    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipe_refresh;

    private CommentPresenter presenter;

    private CommentAndReplyAdapter adapter;

    private View emptyView;

    private List<CommentAndReplyBean> comments = new ArrayList<>();
    /**
     * One-based page number. Load-more raises it before the request, and a failed or empty page
     * lowers it again.
     */
    private int page = 1;

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_comments;
    }

    @Override
    public void initData() {
        presenter = new CommentPresenter(activity);
        presenter.attachView(this);

        // The adapter starts from the empty comments list, and setNewData replaces it with each
        // first page.
        adapter = new CommentAndReplyAdapter(comments);

        rv_comments.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rv_comments.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, rv_comments);
        adapter.setEnableLoadMore(true);

        emptyView = CommonViewFactory.createEmptyView(rv_comments);

        swipe_refresh.setProgressBackgroundColorSchemeResource(R.color.white);
        swipe_refresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipe_refresh.setOnRefreshListener(this);

        // Child clicks handle the delete button and the comment content, while a click on the row
        // itself goes to onCommentItemClick.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onCommentChildClick(adapter, view, position));
        adapter.setOnItemClickListener((adapter, view, position) -> onCommentItemClick(adapter, view, position));
    }

    private void onCommentChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_delete) {
            // Deletion waits for the user to confirm in a dialog, and cancel only dismisses it.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(getResources().getString(R.string.delete_comment_confirm));
            builder.setPositiveButton(getResources().getString(R.string.confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Both values are read before remove(position) below, since afterwards
                            // that position holds the next row.
                            presenter.likeComment(((CommentAndReplyBean) adapter.getData().get(position)).getId(), ((CommentAndReplyBean) adapter.getData().get(position)).getResourceType());
                            // The row leaves the list at once, and onDeleteFailed reloads page 1
                            // if the server reports failure.
                            CommentAndReplyFragment.this.adapter.remove(position);
                        }
                    });
            builder.setNegativeButton(getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        } else if (view.getId() == R.id.ll_comment_content) {
            CommentAndReplyBean commentAndReplyBean = (CommentAndReplyBean) adapter.getData().get(position);
            // Resource type 1 opens the information detail page with the first image URL as its
            // cover, or an empty string when there are no images. Every other type opens the video
            // page.
            if (commentAndReplyBean.getResourceType() == 1) {
                Gson gson = new Gson();
                String json = gson.toJson(commentAndReplyBean.getImgList());
                InformationDetailActivity.launchDetailByUrl(activity,
                        commentAndReplyBean.getResourceId(),
                        commentAndReplyBean.getResourceUrl(), commentAndReplyBean.getResourceTitle(),
                        commentAndReplyBean.getImgList() != null && commentAndReplyBean.getImgList().size() > 0 ? ((ImgBean) commentAndReplyBean.getImgList().get(0)).getUrl() : "",
                        json, "");
            } else {
                Gson gson = new Gson();
                String json = gson.toJson(commentAndReplyBean.getImgList());
                // The video page gets the image list as its cover JSON, a duration of 0 and an
                // empty source.
                VideoDetailWithWebViewActivity.start5(activity,
                        commentAndReplyBean.getResourceId(),
                        commentAndReplyBean.getResourceTitle(),
                        json,
                        0,
                        "",
                        commentAndReplyBean.getResourceUrl());
            }
        }

    }

    private void onCommentItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommentAndReplyBean commentAndReplyBean = (CommentAndReplyBean) adapter.getData().get(position);
        // Status 3: the comment failed review
        if (commentAndReplyBean.getStatus() == 3) {
            // The review-failed screen receives the comment text, the rejection reason, the id and
            // the resource type.
            startActivity(new Intent(activity, CommentReviewFailedActivity.class)
                    .putExtra("comment", commentAndReplyBean.getComment())
                    .putExtra("reason", commentAndReplyBean.getReason())
                    .putExtra("id", commentAndReplyBean.getId())
                    .putExtra("resourceType", commentAndReplyBean.getResourceType()));
        }
    }

    @Override
    public void onRetryLoading() {
        super.onRetryLoading();
        // A retry starts again from page 1 rather than repeating the failed page.
        onRefresh();
    }

    @Override
    public boolean isLoadingEnabled() {
        return true;
    }

    @Override
    public void onUserVisibleChanged(boolean visible) {

    }

    @Override
    public void fetchData() {
        // Loads the current page for the user id stored in MinePrefs.
        presenter.loadComments(MinePrefs.getUid(), page);
    }

    @Override
    public void onLoadFailed() {
        // A failed first page shows the loading state only when no rows are on screen, so a failed
        // refresh keeps old rows visible.
        if (page == 1) {
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                showLoading();
            }
            swipe_refresh.setRefreshing(false);
        } else {
            // loadMoreFail lets the user retry, and stepping the page back makes that retry ask
            // for the same page.
            adapter.loadMoreFail();
            page--;
        }
    }

    @Override
    public void onCommentsLoaded(List<CommentAndReplyBean> list) {
        if (page == 1) {
            hideLoading();
            swipe_refresh.setRefreshing(false);

            // Page 1 replaces all rows. Pages hold up to 20 rows, so a shorter first page ends
            // load-more.
            adapter.setNewData(list);
            if (list == null || list.size() == 0) {
                adapter.setEmptyView(emptyView);
            } else if (list.size() < 20) {
                adapter.loadMoreEnd();
            }
        } else if (list == null || list.size() == 0) {
            // An empty later page ends loading and undoes the increment that requested it.
            adapter.loadMoreEnd();
            page--;
        } else if (list.size() < 20) {
            // For example, 7 rows on page 2 end load-more and are appended, while a full 20 keeps
            // it enabled.
            adapter.loadMoreEnd();
            adapter.addData(list);
        } else {
            adapter.loadMoreComplete();
            adapter.addData(list);
        }
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtils.show("\u8bc4\u8bba\u5220\u9664\u6210\u529f");
    }

    @Override
    public void onDeleteFailed() {
        ToastUtils.show("\u8bc4\u8bba\u5220\u9664\u5931\u8d25");
        // The row was removed before the server answered; reload so it comes back.
        onRefresh();
    }

    @Override
    public void onViewReady() {
    }

    @Override
    public boolean useEventBus() {
        // Returns true to opt this fragment into the event bus, which the RefreshCommentListEvent
        // subscriber below relies on.
        return true;
    }

    @Override
    public void onLoadMoreRequested() {
        page += 1;
        presenter.loadComments(MinePrefs.getUid(), page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.loadComments(MinePrefs.getUid(), page);
    }

    @Subscribe
    public void onRefreshCommentListEvent(RefreshCommentListEvent event) {
        // Resets to page 1 and reloads, so the list reflects changes made on other screens.
        page = 1;
        presenter.loadComments(MinePrefs.getUid(), page);
    }

    public void showEmptyView() {
        // setNewData(null) leaves the adapter with no rows, so the empty view set next is what
        // appears.
        adapter.setNewData(null);
        adapter.setEmptyView(emptyView);
    }

}
