/*
 * Shows a paged, pull-to-refresh list of system messages and opens a message's link in a detail
 * screen when it is tapped. initData wires up the presenter, adapter and listeners. fetchData,
 * onRefresh, onRetryLoading and onLoadMoreRequested each ask the presenter for a page, and the
 * presenter answers through showSystemMessages or showLoadError. The page field is shared state
 * across all of these: refresh resets it to 1 and load-more increments it before the request. The
 * callbacks read page to decide whether to replace the list or append to it, and roll it back when
 * a later page fails or comes back empty.
 */
package com.dorrero.main.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseFragment;
import com.dorrero.main.model.content.information.InformationListBean;
import com.dorrero.main.model.mine.SystemMessageBean;
import com.dorrero.main.model.push.PushArticleBean;
import com.dorrero.main.presenter.mine.SystemMessagePresenter;
import com.dorrero.main.ui.activity.FreqQuestionDetailActivity;
import com.dorrero.main.ui.adapter.SystemMessageAdapter;

import java.util.ArrayList;
import java.util.List;

import contract.BindContract;

public class SystemMessageFragment extends BaseFragment implements BindContract.MessageView,
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
  @BindView(R.id.rv_message) public RecyclerView rv_message;
  @BindView(R.id.swipe_refresh) public SwipeRefreshLayout swipe_refresh;
  private View emptyView;
  private SystemMessagePresenter messagePresenter;
  private SystemMessageAdapter adapter;
  private List<SystemMessageBean> messages = new ArrayList<>();
  /**
   * 1-based number of the most recently requested page; the value 1 means a fresh load that
   * replaces the list.
   */
  private int page = 1;

  @Override public boolean isLoadingEnabled() {
    return true;
  }

  @Override public int getLayoutId2() {
    return R.layout.fragment_message;
  }

  @Override public void fetchData() {
    messagePresenter.loadSystemMessages(2, page);
  }

  @Override public void initData() {
    // The presenter is created here, so initData has to run before fetchData or any refresh or
    // load-more callback, since they all call it.
    messagePresenter = new SystemMessagePresenter(activity);
    messagePresenter.attachView(this);
    adapter = new SystemMessageAdapter(messages);
    rv_message.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    rv_message.setAdapter(adapter);
    adapter.setOnLoadMoreListener(this, rv_message);
    adapter.setEnableLoadMore(true);
    // The empty view is inflated once here and attached only when the first page comes back with
    // no items.
    emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_empty_message, rv_message, false);
    swipe_refresh.setProgressBackgroundColorSchemeResource(R.color.white);
    swipe_refresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
    swipe_refresh.setOnRefreshListener(this);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on messages without a link do nothing; a non-empty link is passed to the detail
        // screen under the "freq_url" extra.
        if (!TextUtils.isEmpty(((SystemMessageBean)adapter.getData().get(position)).getLinkUrl()))
          startActivity(new Intent(activity, FreqQuestionDetailActivity.class)
              .putExtra("freq_url", ((SystemMessageBean)adapter.getData().get(position)).getLinkUrl()));
      }
    });
  }

  @Override public void onRetryLoading() {
    super.onRetryLoading();
    onRefresh();
  }

  /****
   * 加載更多
   */
  @Override public void onLoadMoreRequested() {
    // The page is incremented before the request so the response handlers see page > 1 and append;
    // a failure or an empty page undoes the increment.
    page++;
    messagePresenter.loadSystemMessages(2, page);
  }

  @Override public void onRefresh() {
    // Resetting to 1 makes showSystemMessages replace the whole list instead of appending to it.
    page = 1;
    messagePresenter.loadSystemMessages(2, page);
  }

  @Override public void showLoadError() {
    if (page == 1) {
      // After a first-page failure the loading/retry state is shown only if nothing is listed yet,
      // so a failed pull-to-refresh keeps the old items on screen.
      if (adapter.getData() == null || adapter.getData().size() == 0) showLoading();
      swipe_refresh.setRefreshing(false);
    } else {
      // roll back so a retry requests the same page again
      page--;
      adapter.loadMoreFail();
    }
  }

  @Override public void showSystemMessages(List<SystemMessageBean> messageBeans) {
    if (page == 1) {
      hideLoading();
      swipe_refresh.setRefreshing(false);
      adapter.setNewData(messageBeans);
      if (messageBeans == null || messageBeans.size() == 0) {
        adapter.setEmptyView(emptyView);
      } else if (messageBeans.size() < 20) {
        adapter.loadMoreEnd();
      }
    } else {
      if (messageBeans != null && messageBeans.size() != 0) {
        // Later pages follow the same 20-item rule: a full page of 20 means more may follow, and
        // fewer ends paging.
        if (messageBeans.size() < 20) {
          adapter.loadMoreEnd();
          adapter.addData(messageBeans);
        } else {
          adapter.loadMoreComplete();
          adapter.addData(messageBeans);
        }
      } else {
        adapter.loadMoreEnd();
        // After an empty later page, page goes back to the last page that had data, so an empty
        // page 3 leaves page at 2.
        page--;
      }
    }
  }

  @Override public void showPushArticles(InformationListBean<PushArticleBean> pushArticleBeans) {

  }

  @Override public void onLoadingChanged(boolean loading) {

  }
}
