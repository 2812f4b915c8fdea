/*
 * Shows a paged list of news for a time range passed in through the launching Intent. createIntent
 * stores the start and end millis as extras, and initView reads them back, titles the header with
 * the start date, wires load-more and pull-to-refresh, then starts an automatic refresh. Each
 * refresh resets the shared page counter to 1 and calls loadData. loadData fetches that page from
 * the repository inside lifecycleScope and advances the counter only on success.
 */
package com.dorrero.main.news

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.dorrero.main.R
import com.dorrero.main.base.BaseActivity
import com.dorrero.main.news.adapter.HBNews24HoursAdapter
import com.dorrero.main.news.repository.HBNews24HoursRepository
import com.libs.common.core.net.base.NullOrEmptyResponse as EmptyResponse
import com.libs.common.core.net.base.FailedResponse
import com.libs.common.core.net.base.SuccessResponse
import app.date.DateUtils
import kotlinx.android.synthetic.main.hb_activity_news_select_time.*
import kotlinx.coroutines.launch
import app.date.DensityUtils

class HBNewsBySelectTimeActivity : BaseActivity() {
    companion object {
        private const val INTENT_DATA_1: String = "intent_data_1"
        private const val INTENT_DATA_2: String = "intent_data_2"

        /**
         * Both values are read back in initView, and a missing extra falls back to 0.
         */
        fun createIntent(context: Context, startTime: Long, endTime: Long): Intent {
            return Intent(context, HBNewsBySelectTimeActivity::class.java).apply {
                putExtra(INTENT_DATA_1, startTime)
                putExtra(INTENT_DATA_2, endTime)
            }
        }
    }

    private val alphaAnimHeight by lazy {
        (DensityUtils.dp2px(this, 190f) - headTitle.height)
    }
    private val mRepository by lazy { HBNews24HoursRepository() }
    private lateinit var adapter: HBNews24HoursAdapter
    private var startTime: Long = 0
    private var endTime: Long = 0

    /**
     * Next page to request, starting at 1. loadData clears by its parameter but increments this
     * field, so load-more always asks for the page after the last successful one.
     */
    private var page = 1

    override fun isImmersiveEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int = R.layout.hb_activity_news_select_time

    override fun initListeners() {
    }

    override fun initView() {
        intent?.let {
            startTime = it.getLongExtra(INTENT_DATA_1, 0L)
            endTime = it.getLongExtra(INTENT_DATA_2, 0L)
        }
        headTitle.setTitleAndBack(DateUtils.formatMillisWithPattern(startTime, "yyyy.MM.dd"))
        adapter = HBNews24HoursAdapter()
        // Load-more passes the current field, so after pages 1 and 2 succeed it requests page 3.
        adapter.setOnLoadMoreListener({ loadData(page) }, recyclerView)
        recyclerView.adapter = adapter

        srLayout.setEnableLoadMore(true)
        srLayout.setOnRefreshListener {
            // Resetting to 1 makes loadData clear the adapter first, so a refresh replaces the
            // list rather than appending to it.
            page = 1
            adapter.loadMoreComplete()
            loadData(page)
        }
        // Posting defers autoRefresh until after initView returns, so the first load goes through
        // the refresh listener above.
        srLayout.post {
            srLayout.autoRefresh()
        }

    }

    private fun loadData(page: Int) {
        lifecycleScope.launch {
            val response = mRepository.getNewsBySelectTime(page, startTime, endTime)
            if (response is SuccessResponse) {
                if (page == 1) adapter.clearData()
                adapter.addData(response.data)
                // fewer than a full page of 20 means there is nothing more to load
                if (response.data.size < 20) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                }
                // A failed response leaves this unchanged, so the retry callback requests the same
                // page again.
                this@HBNewsBySelectTimeActivity.page++
            } else if (response is EmptyResponse) {
                if (page == 1) adapter.clearData()
                adapter.showEmpty()
                adapter.loadMoreEnd()
            } else if (response is FailedResponse) {
                if (page == 1) adapter.clearData()
                adapter.showLoadFail {
                    loadData(this@HBNewsBySelectTimeActivity.page)
                }
            }
            // This runs after every outcome, so the refresh indicator stops whether the page
            // succeeded, came back empty or failed.
            srLayout.finishRefresh()
        }

    }

}
