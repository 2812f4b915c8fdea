/*
 * Shows the frequently asked questions as a pull-to-refresh list in which each group header is
 * followed by its questions, and opens a detail screen when a question is tapped. Fetching always
 * goes through presenter.loadFreqProblems, which is called from loadData, from a swipe and from
 * onRetry. The presenter answers through showFreqProblems. That method rebuilds problemList in
 * place, and problemList is the same list the adapter was built with. initPresenter has to set
 * presenter before any of these calls, because each of them dereferences it.
 */
package com.dorrero.main.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import contract.BindContract;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.mine.FreqProblemBean;
import com.dorrero.main.model.mine.FreqProblemSectionBean;
import com.dorrero.main.model.mine.Problem;
import com.dorrero.main.presenter.mine.FreqProblemPresenter;
import com.dorrero.main.ui.adapter.FreqProblemAdapter;
import com.dorrero.main.ui.widget.common.CommonViewFactory;

import java.util.ArrayList;
import java.util.List;

public class FreqQuestionsActivity extends BaseActivity implements BindContract.FreqProblemView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_freq_problems)
    public RecyclerView rv_freq_problems;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.view_status)
    public View viewStatus;

    private FreqProblemAdapter adapter;
    private View emptyView;
    /**
     * Backing list for the adapter. showFreqProblems clears and refills it rather than replacing
     * it, so the adapter and this field keep pointing at one list.
     */
    private List<FreqProblemSectionBean> problemList = new ArrayList<>();
    private FreqProblemPresenter presenter;

    @Override
    public void initViews() {
        rv_freq_problems.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new FreqProblemAdapter(problemList);
        rv_freq_problems.setAdapter(adapter);
        // Built once here and attached to the adapter only when a load returns no groups.
        emptyView = CommonViewFactory.createEmptyView(rv_freq_problems);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows carry only a group name, so they are ignored. Item rows hold a
                // Problem in t, and its url is passed to the detail screen under the key
                // "freq_url".
                FreqProblemSectionBean item = (FreqProblemSectionBean) adapter.getData().get(position);
                if (!item.isHeader) {
                    startActivity(new Intent(FreqQuestionsActivity.this, FreqQuestionDetailActivity.class)
                            .putExtra("freq_url", ((Problem) item.t).getUrl()));
                }
            }
        });
        swipe_refresh.setProgressBackgroundColorSchemeResource(R.color.white);
        // The spinner cycles through these three colours while a refresh is running.
        swipe_refresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipe_refresh.setOnRefreshListener(this);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The first load takes the same path as a manual pull-to-refresh.
        onRefresh();
    }

    @Override
    public void showFreqProblems(List<FreqProblemBean> data) {
        showContentView();
        // Rows from the previous load are dropped before the new ones are added, so a repeated
        // refresh does not duplicate them.
        problemList.clear();
        // A null list and an empty list both show the empty view. A null list also skips the loop
        // below, which leaves the list empty.
        if (data == null || data.size() == 0) {
            adapter.setEmptyView(emptyView);
        }
        if (data != null) {
            for (FreqProblemBean problemBean : data) {
                // Flattening example: groups with 3 and 2 problems become 7 rows, in the order
                // header, 3 items, header, 2 items.
                FreqProblemSectionBean sectionBean = new FreqProblemSectionBean(true, problemBean.getName());
                problemList.add(sectionBean);
                for (Problem problem : problemBean.getProblems()) {
                    FreqProblemSectionBean itemBean = new FreqProblemSectionBean(problem);
                    problemList.add(itemBean);
                }
            }
        }
        adapter.setNewData(problemList);
        // Stops the swipe spinner once results arrive, whether the refresh was started by a swipe
        // or by loadData.
        swipe_refresh.setRefreshing(false);

    }

    @Override
    public void onRetry() {
        presenter.loadFreqProblems();
    }

    @Override
    public void onRefresh() {
        presenter.loadFreqProblems();
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.freq_questions);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_freq_questions;
    }

    @Override
    public void initPresenter() {
        presenter = new FreqProblemPresenter(this);
        presenter.attachView(this);
    }
}
