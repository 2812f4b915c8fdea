package com.dorrero.main.personal.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorrero.main.R;
import com.dorrero.main.content.gallery.GalleryAct;
import com.dorrero.main.model.eventbus.RefreshCommentListEvent;
import com.dorrero.main.model.general.ImgBean;
import com.dorrero.main.model.mine.CommentAndReplyBean;
import com.dorrero.main.personal.reject.CommentRejectActivity;
import com.dorrero.main.ui.activity.InformationDetailActivity;
import com.dorrero.main.ui.activity.VideoDetailWithWebViewActivity;
import com.dorrero.main.ui.widget.common.CommonViewFactory;
import com.jess.arms.di.component.AppComponent;
import com.libs.kit.utils.ToastUtils;

import com.jess.arms.base.BaseFragment;

import com.jess.arms.utils.ArmsUtils;

import ui.widget.LoadMoreFooterView;

import resource.ResourceUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentFragment extends BaseFragment<CommentPresenter>
        implements
        CommentContract.View2,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    @Inject
    public CommentAdapter adapter;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefresh;
    private View emptyView;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment, container, false);
    }

    @Override
    public boolean useEventBus() {
        // Opts into the event bus; onReceiveEvent below depends on it.
        return true;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        CommentComponent.builder()
                .setAppComponent(appComponent)
                .setModule(new CommentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onLazyLoad() {
        // Views and the adapter are set up before the first request, so its result has a list to
        // fill.
        initViews();
        onRefresh();
    }

    @Override
    public void hideLoading() {
        mSwipeRefresh.setRefreshing(false);
    }

    private void initViews() {
        mSwipeRefresh.setProgressBackgroundColorSchemeResource(R.color.white);
        mSwipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefresh.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Load-more starts switched off, so onLoadMoreRequested cannot fire until it is enabled.
        adapter.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    public void clearList() {
        // An empty list only shows a toast, and no clear request is sent.
        if (adapter.getData().isEmpty()) {
            ToastUtils.show(R.string.clear_nothing);
        } else {
            mPresenter.clearComments();
        }
    }

    public static CommentFragment newInstance() {
        return new CommentFragment();
    }

    /**
     * Types 1 and 2 pass the image list as JSON, or an empty string when there are no images. Type
     * 1 opens the article with the first image as its cover, type 2 opens the video page, and type
     * 3 opens the gallery by origin id. Any other type does nothing.
     */
    private void openResource(CommentAndReplyBean item) {
        switch (item.getResourceType()) {
            case 1:
            case 2: {
                List<ImgBean> imgList = item.getImgList();
                Gson gson = ArmsUtils.obtainAppComponentFromContext(getContext()).gson();
                String imgListJson = "";
                if (imgList != null && !imgList.isEmpty()) {
                    imgListJson = gson.toJson(item.getImgList());
                }
                if (item.getResourceType() == 1) {
                    String imageUrl = "";
                    if (imgList != null && !imgList.isEmpty()) {
                        imageUrl = imgList.get(0).getUrl();
                    }
                    InformationDetailActivity.launchDetailByUrl(getContext(), item.getResourceId(),
                            item.getResourceUrl(),
                            item.getResourceTitle(),
                            imageUrl,
                            imgListJson,
                            "");
                } else {
                    VideoDetailWithWebViewActivity.start5(getContext(), item.getResourceId(), item.getResourceTitle(), imgListJson, 0, "", item.getResourceUrl());
                }
                break;
            }
            case 3:
                GalleryAct.launch(getContext(), item.getOriginId(),
                        item.getResourceId(), item.getResourceTitle(), item.getResourceUrl(), "");
                break;
        }
    }

    @NonNull
    @Override
    public View getEmptyView() {
        if (emptyView == null) {
            // Created once and reused, built against the refresh layout's parent.
            emptyView = CommonViewFactory.createEmptyView((ViewGroup) mSwipeRefresh.getParent());
        }
        return emptyView;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ids match the child clicks registered in CommentAdapter. The description and thumbnail
        // open the item; the delete icon asks first.
        switch (view.getId()) {
            case R.id.tv_description:
            case R.id.iv_img:
                openResource(this.adapter.getData().get(position));
                break;
            case R.id.iv_delete:
                showDeleteDialog(position);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommentAndReplyBean item = this.adapter.getData().get(position);
        // Status 3 rows open the rejection screen with the reason, instead of opening the
        // resource.
        if (item.getStatus() == 3) {
            CommentRejectActivity.start(getContext(), item.getResourceType(), item.getId(), item.getReason(),
                    item.getComment());
        }else{
            openResource(item);
        }
    }

    /**
     * The position is captured when the dialog opens and is used unchanged on confirm.
     */
    private void showDeleteDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(ResourceUtils.getString(R.string.do_you_want_to_delete_it));
        builder.setPositiveButton(ResourceUtils.getString(R.string.confirm), (dialog, which) -> onDeleteConfirmed(position, dialog, which));
        builder.setNegativeButton(ResourceUtils.getString(R.string.cancel), (dialog, which) -> onDeleteCancelled(dialog, which));
        builder.show();
    }

    private void onDeleteConfirmed(int position, DialogInterface dialog, int which) {
        dialog.dismiss();
        deleteComment(position);
    }

    private static void onDeleteCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void deleteComment(int position) {
        CommentAndReplyBean item = adapter.getData().get(position);
        // The comment id and resource type identify what is deleted; the position is passed along
        // as is.
        long id = item.getId();
        int type = item.getResourceType();
        mPresenter.deleteComment(position, id, type);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more passes false; refresh, first load and the refresh event pass true.
        mPresenter.requestComments(false);
    }

    @Override
    public void onRefresh() {
        mPresenter.requestComments(true);
    }

    @Override
    public void showLoading() {
        mSwipeRefresh.setRefreshing(true);
    }

    /**
     * Delivered on the main thread, so the reload may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(RefreshCommentListEvent event) {
        onRefresh();
    }
}
