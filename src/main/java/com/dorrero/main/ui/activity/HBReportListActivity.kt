/*
 * Shows a paged list of reports: pull-to-refresh, the adapter's load-more hook and the failure
 * retry all call loadList, which fetches one page from the repository in lifecycleScope and fills
 * the adapter. The page counter is the shared state: refresh resets it to 1, and only a full page
 * of 20 items moves it forward. Every result, whether success, empty or failure, stops the refresh
 * spinner.
 */
package com.dorrero.main.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.dorrero.main.R
import com.dorrero.main.base.BaseActivity
import com.dorrero.main.ui.adapter.HBReportAdapter
import com.dorrero.main.ui.repository.HBReportRepository
import com.libs.common.core.net.base.FailedResponse
import com.libs.common.core.net.base.NullOrEmptyResponse
import com.libs.common.core.net.base.SuccessResponse
import kotlinx.android.synthetic.main.hb_activity_report_list.*
import kotlinx.coroutines.launch

/**
 * 举报列表
 */
class HBReportListActivity : BaseActivity() {
    private val repository by lazy {
        HBReportRepository()
    }
    private var page = 1

    private lateinit var adapter: HBReportAdapter

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, HBReportListActivity::class.java)
        }
    }

    override fun getLayoutId(): Int = R.layout.hb_activity_report_list

    override fun initAdapter() {
        adapter = HBReportAdapter()
    }

    override fun initView() {
        recyclerView.adapter = adapter
        adapter.setOnLoadMoreListener(::onLoadMore, recyclerView)
        recyclerView.adapter = adapter

        srLayout.setEnableLoadMore(true)
        srLayout.setOnRefreshListener(::onRefresh)

        srLayout.post(::autoRefresh)

        loadList()
    }

    private fun loadList() {
        // Capture the page now so the coroutine works with the page it asked for, even if a
        // refresh resets page before the response arrives.
        val requestPage = page
        lifecycleScope.launch {
            val response = repository.getReportList(requestPage)
            when (response) {
                is SuccessResponse -> {
                    // Page 1 replaces the list; later pages append to it.
                    if (requestPage == 1) {
                        adapter.clearData()
                    }
                    adapter.addData(response.data)

                    // Fewer than a full page means there is nothing more to load
                    if (response.data.size < 20) {
                        adapter.loadMoreEnd()
                    } else {
                        adapter.loadMoreComplete()
                        // Move forward only after a full page, e.g. 20 items returned for page 2
                        // sets page to 3.
                        page = requestPage + 1
                    }
                }
                is NullOrEmptyResponse -> {
                    if (requestPage == 1) {
                        adapter.clearData()
                    }
                    adapter.showEmpty()
                    adapter.loadMoreEnd()
                }
                is FailedResponse -> {
                    if (requestPage == 1) {
                        adapter.clearData()
                    }
                    // The page was not advanced, so a retry fetches the same page again.
                    adapter.showLoadFail(::refreshData)
                }
            }
            // Runs after every branch, so the spinner stops on success, empty and failure alike.
            srLayout.finishRefresh()
        }
    }

    private fun onRefresh(it: Any) {
        page = 1
        // Clears any ended load-more state so a list that ran out can page again after refresh.
        adapter.loadMoreComplete()
        loadList()
    }

    private fun onLoadMore() {
        loadList()
    }

    private fun refreshData() {
        loadList()
    }

    private fun autoRefresh() {
        srLayout.autoRefresh()
    }
}
