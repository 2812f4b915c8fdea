/*
 * Shows blocked users in a paged list and lets each one be unblocked. loadData fetches the page
 * named by the page field through BlackListApi. Only a non-empty first page sets up the
 * RecyclerView and adapter, and paging is enabled only when that page is full. Later pages are
 * requested from the adapter's load-more callback. A row's remove button sends an unblock request
 * and drops the row on success.
 */
package com.dorrero.main.dynamic.api.blacklist;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import com.dorrero.main.ui.widget.common.CommonViewFactory;
import com.libs.kit.utils.ToastUtils;

import java.util.List;

import rx.PresenterTransformer;

import remote.BlackListApi;

public class BlackListAct extends BaseActivity {
    private RecyclerView recyclerView;
    private BlackListAdapter adapter;
    /**
     * Page number of the last request that did not fail; load-more increments it before asking and
     * rolls it back on failure.
     */
    private int page = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, BlackListAct.class);
        context.startActivity(intent);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.black_list_act;
    }

    @Override
    public String getTitleText() {
        return "已屏蔽用户";
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public void initView() {
    }

    @Override
    public void loadData() {
        RetrofitFactory.createService(BlackListApi.class)
                .getBlackList(page)
                .compose(new RemoteTransformer<>())
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<BlackListBean>>(this) {
                    @Override
                    public void onFailure(ErrorException e) {
                        super.onFailure(e);
                    }

                    @Override
                    public void onSuccess(List<BlackListBean> result) throws Exception {
                        // A null or empty first page leaves the RecyclerView with no layout
                        // manager or adapter, so nothing is listed and load-more is never set up.
                        if (result != null && result.size() != 0) {
                            // The view is looked up only here, so recyclerView and adapter stay
                            // null until a non-empty first page arrives.
                            recyclerView = findViewById(R.id.rv);
                            recyclerView.setLayoutManager(new LinearLayoutManager(BlackListAct.this));
                            adapter = new BlackListAdapter(result);

                            // a full page of 20 means more entries may follow
                            if (result.size() == 20) {
                                // A first page of fewer than 20 rows never reaches this branch, so
                                // a short list never registers a load-more listener.
                                adapter.setEnableLoadMore(true);
                                adapter.setLoadMoreView(CommonViewFactory.createLoadMoreView());
                                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                    @Override
                                    public void onLoadMoreRequested() {
                                        // The page is advanced before the request, so the first
                                        // load-more after page 1 asks for page 2.
                                        page++;
                                        RetrofitFactory.createService(BlackListApi.class)
                                                .getBlackList(page)
                                                .compose(new RemoteTransformer<>())
                                                .compose(new PresenterTransformer<>(BlackListAct.this))
                                                .subscribe(new ToastObserver<List<BlackListBean>>(BlackListAct.this) {
                                                    @Override
                                                    public void onFailure(ErrorException e) {
                                                        super.onFailure(e);
                                                        // A failed page 3 puts page back at 2, so the next
                                                        // retry asks for page 3 again.
                                                        page--;
                                                        adapter.loadMoreFail();
                                                    }

                                                    @Override
                                                    public void onSuccess(List<BlackListBean> result) throws Exception {
                                                        if (result != null && result.size() != 0) {
                                                            // A short page is the last one: for 13 rows,
                                                            // load-more is switched off before they are
                                                            // appended, while exactly 20 rows completes this
                                                            // load and keeps paging on.
                                                            if (result.size() < 20) {
                                                                adapter.setEnableLoadMore(false);
                                                            } else {
                                                                adapter.loadMoreComplete();
                                                            }
                                                            adapter.addData(result);
                                                        } else {
                                                            // A null or empty later page ends paging without
                                                            // adding rows.
                                                            adapter.setEnableLoadMore(false);
                                                        }
                                                    }
                                                });
                                    }
                                }, recyclerView);
                            }

                            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                                    if (view.getId() == R.id.tv_remove) {
                                        // The uid comes from the adapter's current data at the
                                        // clicked position, and 1L is sent as the second argument
                                        // on every unblock.
                                        RetrofitFactory.createService(BlackListApi.class)
                                                .removeBlack(adapter.getData().get(position).getUid(), 1L)
                                                .compose(new RemoteTransformer<>())
                                                .compose(new PresenterTransformer<>(BlackListAct.this))
                                                .subscribe(new ToastObserver<Object>(BlackListAct.this) {

                                                    @Override
                                                    public void onSuccess(Object result) throws Exception {
                                                        ToastUtils.show("解除屏蔽成功");
                                                        // position was captured at click time; the row at
                                                        // that index is removed only after the server
                                                        // accepts the unblock.
                                                        adapter.remove(position);
                                                    }

                                                    @Override
                                                    public void onFailure(ErrorException e) {
                                                        super.onFailure(e);
                                                    }
                                                });
                                    }
                                }
                            });
                            // The adapter is attached last, once its load-more and click listeners
                            // are in place.
                            recyclerView.setAdapter(adapter);
                        }
                    }
                });
    }
}
