/*
 * Shows a paged reading-history list with pull-to-refresh and load-more, and opens each tapped
 * item in the screen that matches its kind. fetchData creates a ReadHistoryPresenter and requests
 * page 1; onRefresh resets to page 1, and onLoadMoreRequested advances the page before asking.
 * Results return through onDataLoaded or onLoadError, which use the shared page counter to tell a
 * first page from an appended one. The host, when it implements EmptyStateListener, is told
 * whether the list has data.
 */
package com.dorrero.main.content.readhistory;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import app.navigation.ContentNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.base.BaseFragment;
import com.dorrero.main.content.gallery.GalleryAct;
import com.dorrero.main.content.info.InformationListAdapter;
import com.dorrero.main.content.live.main.LiveDetailActivity;
import com.dorrero.main.model.content.ContentItemBean;
import com.dorrero.main.ui.activity.SpecialTopicActivity;
import com.dorrero.main.ui.activity.WebviewActivity;
import com.dorrero.main.ui.widget.common.CommonViewFactory;

import history.ReadHistoryView;

import java.util.List;

public class ReadHistoryFrag extends BaseFragment implements ReadHistoryView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

  public final static String TITLE = "\u9605\u8bfb\u5386\u53f2";

  @BindView(R.id.rv_message)
  public RecyclerView rv_message;
  @BindView(R.id.swipe_refresh)
  public SwipeRefreshLayout swipe_refresh;

  /**
   * Number of the last page requested, starting at 1; load-more raises it before the call, so an
   * empty or failed later page must lower it again to retry the same page.
   */
  private int page = 1;
  private InformationListAdapter<ContentItemBean> adapter;
  private View emptyView;

  private ReadHistoryPresenter presenter;
  private EmptyStateListener listener;

  @Override
  public int getLayoutId2() {
    return R.layout.fragment_message;
  }

  @Override
  public void initData() {
    adapter = new InformationListAdapter<>(true);
    adapter.setRawImage(false);
    adapter.setShowReadNum(false);
    rv_message.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    rv_message.setAdapter(adapter);
    adapter.setOnLoadMoreListener(this, rv_message);
    adapter.setEnableLoadMore(true);
    // Created once and reused by onDataLoaded and clearList whenever the list is empty.
    emptyView = CommonViewFactory.createEmptyView(rv_message);
    swipe_refresh.setProgressBackgroundColorSchemeResource(R.color.white);
    swipe_refresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
    swipe_refresh.setOnRefreshListener(this);

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The first matching kind wins, so an item that is both video and live opens as video; an
        // item matching no kind opens through ContentNavigator.
        ContentItemBean bean = (ContentItemBean) adapter.getData().get(position);
        if (bean.isVideo()) {
          ContentNavigator.openContentItem(requireContext(), bean);
        } else if (bean.isSpecialTopic()) {
          // Falls back to an empty cover url when the item has no images.
          String firstMapUrl = "";
          if (bean.getImgList() != null && bean.getImgList().size() > 0)
            firstMapUrl = bean.getImgList().get(0).getUrl();

          SpecialTopicActivity.launch (activity, bean.getUrl(), bean.getId(), bean.getOriginId(), bean.getTitle(), firstMapUrl);

        } else if (bean.isLive()) {
          String firstMapUrl = "";
          if (bean.getImgList() != null && bean.getImgList().size() > 0)
            firstMapUrl = bean.getImgList().get(0).getUrl();

          LiveDetailActivity.start2(activity, bean.getOriginId(), bean.getId(), bean.getUrl(), firstMapUrl, bean.getTitle(), true);

        } else if (bean.isAd()) {
          Intent intent = new Intent(activity, WebviewActivity.class);
          intent.putExtra("url", bean.getAdInnerBean().getLinkUrl());
          startActivity(intent);

        } else if (bean.isAlbum()) {
          GalleryAct.launch(getContext(), bean.getOriginId(), bean.getId(), bean.getTitle(), bean.getUrl(), bean.getSource());

        } else {
          ContentNavigator.openContentItem(activity, bean);
        }
      }
    });
  }

  /**
   * Lets the host show or hide state depending on whether the list currently has rows.
   */
  public interface EmptyStateListener {
    void setHasData(boolean hasData);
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
    // The presenter is only created here, so onRefresh and onLoadMoreRequested rely on fetchData
    // having run first.
    presenter = new ReadHistoryPresenter((BaseActivity) activity);
    presenter.attachView(this);
    presenter.loadHistory(page);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof EmptyStateListener) {
      listener = (EmptyStateListener) context;
    }
  }

  @Override
  public void onRefresh() {
    page = 1;
    presenter.loadHistory(page);
  }

  @Override
  public void onLoadMoreRequested() {
    // Pre-increment: with page at 2 this requests page 3, and page already reads 3 when the result
    // arrives.
    presenter.loadHistory(++page);
  }

  @Override
  public void onDataLoaded(List<ContentItemBean> list) {
    // 20 is the page size ReadHistoryPresenter requests, so a shorter page is the last one: a
    // first page of 7 items ends load-more and no further request is made.
    if (page == 1) {
      hideLoading();
      swipe_refresh.setRefreshing(false);
      adapter.setNewData(list);

      if (list == null || list.size() == 0) {
        listener.setHasData(false);
        adapter.setEmptyView(emptyView);

      } else {
        if (list.size() < 20) {
          listener.setHasData(true);
          adapter.loadMoreEnd();
        } else {
          listener.setHasData(true);
        }
      }

    } else {
      // An empty later page ends load-more and steps page back to the last page that had data.
      if (list == null || list.size() == 0) {
        adapter.loadMoreEnd();
        page--;
      } else {
        if (list.size() < 20) {
          adapter.loadMoreEnd();
          adapter.addData(list);
        } else {
          adapter.loadMoreComplete();
          adapter.addData(list);
        }
      }
    }
  }

  @Override
  public void onLoadError() {
    // If the first page fails while nothing is shown, the loading state returns; rows from an
    // earlier load stay when only a refresh fails.
    if (page == 1) {
      if (adapter.getData().size() == 0) {
        listener.setHasData(false);
        showLoading();
      }
      swipe_refresh.setRefreshing(false);
    } else {
      // A failed later page steps back, so after page 3 fails page is 2 and the next load-more
      // asks for 3 again.
      adapter.loadMoreFail();
      page--;
    }
  }

  @Override
  public void onRetryLoading() {
    super.onRetryLoading();
    // Retrying always restarts from page 1.
    onRefresh();
  }

  @Override
  public void onFragmentVisible() {
    super.onFragmentVisible();
    // Resyncs the host with the current row count each time the fragment becomes visible.
    listener.setHasData(adapter.getData().size() != 0);
  }

  /**
   * 清空列表
   */
  public void clearList() {
    // Only resets the local list and page; no request is sent.
    page = 1;
    adapter.setNewData(null);
    adapter.setEmptyView(emptyView);
    listener.setHasData(false);
  }
}
