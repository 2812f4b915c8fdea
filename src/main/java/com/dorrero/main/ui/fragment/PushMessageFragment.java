/*
 * Lists pushed articles in a paged, pull-to-refresh list and opens the one tapped. initData wires
 * the presenter, adapter, empty view and listeners; fetchData, onRefresh and onLoadMoreRequested
 * ask the presenter for the page held in the page field, and the presenter answers through
 * showPushList or onLoadError. Both callbacks read page to tell a first-page result from an
 * appended one, and step it back when a later page brings nothing or fails. A tap picks one of
 * three detail screens by the article's kind.
 */
package com.dorrero.main.ui.fragment;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseFragment;
import com.dorrero.main.content.info.InformationListAdapter;
import com.dorrero.main.model.content.information.InformationListBean;
import com.dorrero.main.model.general.ImgBean;
import com.dorrero.main.model.mine.SystemMessageBean;
import com.dorrero.main.model.push.PushArticleBean;
import com.dorrero.main.presenter.mine.SystemMessagePresenter;
import com.dorrero.main.ui.activity.InformationDetailActivity;
import com.dorrero.main.ui.activity.SpecialTopicActivity;
import com.dorrero.main.ui.activity.VideoDetailWithWebViewActivity;
import com.dorrero.main.ui.widget.common.CommonViewFactory;

import contract.BindContract;

import java.util.ArrayList;
import java.util.List;

public class PushMessageFragment extends BaseFragment implements BindContract.MessageView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.rv_message)
    public RecyclerView rv_message;

    private SystemMessagePresenter presenter;
    private List<PushArticleBean> data = new ArrayList<>();
    private InformationListAdapter<PushArticleBean> adapter;
    private View emptyView;

    /**
     * 1-based page counter: onRefresh resets it to 1, onLoadMoreRequested advances it, and the
     * result callbacks may step it back.
     */
    private int page = 1;

    @Override
    public void showPushList(InformationListBean<PushArticleBean> informationListBean) {
        List<PushArticleBean> list = informationListBean.getList();
        // A first-page result replaces the list outright. Pages shorter than 20 items count as the
        // last one: for example 12 items on page 1 end load-more at once, while exactly 20 leave
        // it open for another request.
        if (page == 1) {
            hideLoading();
            swipe_refresh.setRefreshing(false);
            adapter.setNewData(list);
            if (list == null || list.size() == 0) {//加载空视图
                adapter.setEmptyView(emptyView);
            } else {
                if (list.size() < 20) {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            // An empty later page ends load-more and moves page back, for example from 3 to 2,
            // because page 3 added nothing.
            if (list == null || list.size() == 0) {
                adapter.loadMoreEnd();
                page--;
            } else if (list.size() < 20) {
                adapter.loadMoreEnd();
                adapter.addData(list);
            } else {
                adapter.loadMoreComplete();
                adapter.addData(list);
            }
        }
    }

    @Override
    public void showSystemMessages(List<SystemMessageBean> list) {

    }

    @Override
    public void fetchData() {
        presenter.loadPushArticles(1, page);
    }

    @Override
    public void initData() {
        presenter = new SystemMessagePresenter(activity);
        presenter.attachView(this);
        adapter = new InformationListAdapter<>(true);
        adapter.setRawImage(false);
        adapter.setShowReadNum(false);
        rv_message.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rv_message.setAdapter(adapter);
        // Registers this fragment as the load-more listener tied to rv_message, so reaching the
        // end of the list calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rv_message);
        adapter.setEnableLoadMore(true);
        emptyView = CommonViewFactory.createEmptyView(rv_message);
        //设置下拉刷新按钮和内容区背景
        swipe_refresh.setProgressBackgroundColorSchemeResource(R.color.white);
        //设置下拉刷新按钮的圆圈颜色
        swipe_refresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipe_refresh.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PushArticleBean articleBean = (PushArticleBean) adapter.getData().get(position);
                List<ImgBean> imgList = new ArrayList<>();
                String thumb = "";
                // thumb falls back to an empty string, and imgJson to an empty JSON array, when
                // the article has no images.
                if (articleBean.getImgList() != null && articleBean.getImgList().size() > 0) {
                    imgList.addAll(articleBean.getImgList());
                    thumb = articleBean.getImgList().get(0).getUrl();
                }
                String imgJson = new Gson().toJson(imgList);
                // Video is checked before special topic, so an article flagged as both opens the
                // video screen.
                if (articleBean.isVideo()) {
                    VideoDetailWithWebViewActivity.start5(getActivityForItemClick(PushMessageFragment.this),
                            articleBean.getId(), articleBean.getTitle(), "", 0, articleBean.getSource(),articleBean.getUrl());
                } else if (articleBean.isSpecialTopic()) {
                    String coverUrl = "";
                    if (articleBean.getImgList() != null && articleBean.getImgList().size() > 0) {
                        coverUrl = articleBean.getImgList().get(0).getUrl();
                    }
                    SpecialTopicActivity.launch(getActivityForSpecialTopic(PushMessageFragment.this),
                            articleBean.getUrl(), articleBean.getId(), articleBean.getOriginId(),
                            articleBean.getTitle(), coverUrl);
                } else {
                    InformationDetailActivity.launchDetailByUrl(getActivityForDetail(PushMessageFragment.this), articleBean.getId(),
                            articleBean.getUrl(), articleBean.getTitle(), thumb, imgJson, articleBean.getSource());
                }

            }
        });
    }

    @Override
    public void onRetryLoading() {
        super.onRetryLoading();
        // Retrying restarts from page 1 rather than repeating a failed later page.
        onRefresh();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_message;
    }

    @Override
    public void onLoadMoreRequested() {
        ++page;
        presenter.loadPushArticles(1, page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.loadPushArticles(1, page);
    }

    @Override
    public void onLoadError() {
        // A failed first page shows the loading view only when nothing is listed yet, so existing
        // rows stay visible; a failed later page marks load-more as failed and undoes the
        // increment, so the next attempt asks for the same page.
        if (page == 1) {
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                showLoading();
            }
            swipe_refresh.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
            page--;
        }
    }

    @Override
    public boolean isLoadingEnabled() {
        return true;
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {

    }

    /**
     * Returns the host activity used as launch context for the video screen; the other two
     * accessors return the same field for the special topic and detail screens.
     */
    public static AppCompatActivity getActivityForItemClick(PushMessageFragment target){
        return target.activity;
    }

    public static AppCompatActivity getActivityForSpecialTopic(PushMessageFragment target){
        return target.activity;
    }
    public static AppCompatActivity getActivityForDetail(PushMessageFragment target){
        return target.activity;
    }
}
