/*
 * Pages through the flowers the user received or sent, chosen by the type extra, with load-more
 * but no pull-to-refresh. MineBlindListPresenter answers each fetchPage with showBlindResponse on
 * success or setLoading2(false) on failure. The shared page field moves up before a request and
 * back down on failure. Tapping an entry opens that person's profile.
 */
package com.dorrero.main.active.blind.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.R;
import com.dorrero.main.active.blind.BlindBaseAct;
import com.dorrero.main.active.blind.BlindInfoBean;
import com.dorrero.main.active.blind.BlindResponseBean;
import com.dorrero.main.active.blind.others.OthersAct;
import com.dorrero.main.ui.widget.common.CommonViewFactory;

import app.blind.BlindResponseView;

public class MineReceiveOrSendAct extends BlindBaseAct implements BlindResponseView {

    /**
     * Values for the type extra; getTitleText picks its title from them.
     */
    public static final int TYPE_RECEIVE = 1;
    public static final int TYPE_SEND = 2;
    private static final String ARG_TYPE = "KEY_TYPE";

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MineReceiveOrSendAct.class);
        intent.putExtra(ARG_TYPE, type);
        context.startActivity(intent);
    }

    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;

    private MineReceiveOrSendAdapter adapter;

    private int type;
    /**
     * Next page, counted from 1; loadData fetches page 1 and load-more increments it.
     */
    private int page = 1;

    private MineBlindListPresenter presenter;

    private void fetchPage() {
        presenter.loadPage(page, type);
    }

    @Override
    public String getTitleText() {
        return type == TYPE_RECEIVE ? "我收到的花" : "我送出的花";
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_blind_mine_receive_send;
    }

    @Override
    public void initPresenter() {
        // A missing extra defaults to received. The type is set here, so fetchPage and
        // getTitleText read it only after initPresenter has run.
        type = getIntent().getIntExtra(ARG_TYPE, MineReceiveOrSendAct.TYPE_RECEIVE);

        presenter = new MineBlindListPresenter(this);
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MineReceiveOrSendAdapter(null);
        adapter.setLoadMoreView(CommonViewFactory.createLoadMoreView());

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                fetchPage();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BlindInfoBean bean = (BlindInfoBean) adapter.getData().get(position);
                // No gender and a position of -1 are passed; -1 falls outside the index range
                // BlindGenderFrag's flower handler accepts.
                OthersAct.start(view.getContext(), bean.getUid(), null, -1);
            }
        });

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        super.loadData();

        fetchPage();
    }

    @Override
    public void setLoading2(boolean isLoading) {
        if (!isLoading) {
            // Only a failed later page is rolled back: page 3 fails and goes back to 2, so
            // scrolling retries 3. A failed page 1 stays at 1.
            if (page > 1) {
                page--;
            }
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showBlindResponse(BlindResponseBean bean) {
        if (bean.isFirst()) {
            adapter.setNewData(bean.getList());
        } else {
            adapter.addData(bean.getList());
        }

        // As in BlindGenderFrag, passing isFirst hides the end footer when one page held
        // everything.
        if (bean.isLast()) {
            adapter.loadMoreEnd(bean.isFirst());
        } else {
            adapter.loadMoreComplete();
        }
    }
}
