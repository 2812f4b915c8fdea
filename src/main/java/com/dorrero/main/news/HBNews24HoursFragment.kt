/*
 * Shows a paged list of news items with pull-to-refresh and load-more, a header whose title fades
 * in as the app bar collapses, and a date label that tracks the first visible item. Refreshing
 * resets the shared page counter and calls loadData. A successful response appends items and
 * advances the counter, so the next load-more asks for the following page. Each load and each
 * scroll calls updateTimeTitle. Tapping the label opens a date picker that launches a day-range
 * search, and an EventBus reselect event scrolls to the top and refreshes.
 */
package com.dorrero.main.news

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrero.main.R
import com.dorrero.main.base.BaseFragment
import com.dorrero.main.model.content.ContentItemBean
import com.dorrero.main.model.eventbus.ToTopInMainEvent
import com.dorrero.main.news.adapter.HBNews24HoursAdapter
import com.dorrero.main.news.repository.HBNews24HoursRepository
import com.libs.common.core.net.base.NullOrEmptyResponse as EmptyResponse
import com.libs.common.core.net.base.FailedResponse
import com.libs.common.core.net.base.SuccessResponse
import app.date.DateUtils
import dialog.DateSelectDialog
import app.date.DensityUtils
import click.ClickHelper
import imageloader.loadImage
import kotlinx.android.synthetic.main.hb_fragmnt_news_24_hours.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.libs.common.R as CommonR

/**
 * 24小时速报
 */
class HBNews24HoursFragment : BaseFragment() {

    /**
     * Next page to request: reset to 1 on refresh and advanced only after a successful load, so a
     * retry after a failure asks for the same page again.
     */
    private var page = 1

    private val mRepository by lazy { HBNews24HoursRepository() }

    private lateinit var adapter: HBNews24HoursAdapter
    /**
     * Worked out once, on first use, from llTitle's height at that moment; later changes to the
     * title height are not picked up.
     */
    private val alphaAnimHeight by lazy { DensityUtils.dp2px(requireContext(), 190f) - llTitle.height }
    /**
     * Always smaller than alphaAnimHeight.
     */
    private val alphaMinHeight by lazy { DensityUtils.dp2px(requireContext(), 60f).coerceAtMost(alphaAnimHeight - 1) }

    override fun onInitView() {
        EventBus.getDefault().register(this)
        adapter = HBNews24HoursAdapter()
        // Load-more asks for whatever page the counter currently holds.
        adapter.setOnLoadMoreListener({ loadData(page) }, recyclerView)
        recyclerView.adapter = adapter

        srLayout.setEnableLoadMore(true)
        srLayout.setOnRefreshListener {
            page = 1
            // Ends any pending load-more state before page 1 is fetched again.
            adapter.loadMoreComplete()
            loadData(page)
        }
        // Posting delays the automatic refresh until after onInitView returns and the layout is
        // attached.
        srLayout.post {
            srLayout.autoRefresh()
        }

        // verticalOffset is zero or negative as the bar collapses, so it is negated. With
        // alphaMinHeight 180 and alphaAnimHeight 450, an offset of 315 gives an alpha of
        // (315-180)/270 = 0.5.
        appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            val opVer = -verticalOffset
            // 透明区域
            if (opVer < alphaMinHeight) {
                llTitle.alpha = 0f
                viewTitleBg.alpha = 0f
            } else if (opVer in alphaMinHeight..alphaAnimHeight) {
                // 渐变区域
                val alpha = (opVer.toFloat() - alphaMinHeight) / (alphaAnimHeight - alphaMinHeight)
                llTitle.alpha = alpha
                viewTitleBg.alpha = alpha
            } else {
                // 不透明区域
                llTitle.alpha = 1f
                viewTitleBg.alpha = 1f
            }
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateTimeTitle()
            }
        })

        tvTimeTitle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                // The last tap time is kept in a view tag, so taps less than 500 ms apart are
                // ignored.
                val lastClickTime = v.getTag(CommonR.id.tag_view_click_time) as? Long ?: 0L
                if (now - lastClickTime > 500) {
                    v.setTag(CommonR.id.tag_view_click_time, now)
                    val timeStr = tvTimeTitle.text.toString()
                    if (timeStr.isNotEmpty()) {
                        val ctx = requireContext()
                        val picker = DateSelectDialog(ctx)
                        picker.setStartDate(2019, 4, 1)
                        try {
                            // The label is formatted as yyyy.MM.dd. If it cannot be split into
                            // three numbers, the exception is swallowed and the picker keeps its
                            // own preselection.
                            val split = timeStr.split(".").toTypedArray()
                            picker.setSelectedDate(split[0].toInt(), split[1].toInt(), split[2].toInt())
                        } catch (e: Exception) {

                        }
                        picker.show {
                            val et: Long = 24 * 60 * 60 * 1000L
                            val st = it.time
                            // Rounds the picked time down to a multiple of 86,400,000 ms, then
                            // subtracts 28,800,000 ms. For st = 129,600,000 this gives sst =
                            // 57,600,000 and est = 143,999,999.
                            val sst = st - (st % et) - (8 * 60 * 60 * 1000)
                            val est = sst + et - 1
                            startActivity(HBNewsBySelectTimeActivity.createIntent(requireContext(), sst, est))
                        }
                    }
                }
            }
        })


        lifecycleScope.launchWhenResumed {
            val response = mRepository.get24HoursBgImageUrl()
            if (response is SuccessResponse) {
                ivTopBG?.loadImage(response.data, placeholderRes = R.color.white)
            }
        }

    }

    private fun loadData(num: Int) {
        lifecycleScope.launchWhenResumed {
            val response = mRepository.getNews24Hours(num)
            if (response is SuccessResponse) {
                if (num == 1) adapter.clearData()
                val items = response.data
                adapter.addData(items)
                // A page with fewer than 20 items is treated as the last one.
                if (items.size < 20) adapter.loadMoreEnd()
                else adapter.loadMoreComplete()
                page++
            } else if (response is EmptyResponse) {
                // Page 1 clears the list so stale items are not shown beside the empty view.
                if (num == 1) adapter.clearData()
                adapter.showEmpty()
                adapter.loadMoreEnd()
            } else if (response is FailedResponse) {
                if (num == 1) adapter.clearData()
                adapter.showLoadFail {
                    loadData(page)
                }
            }
            // Runs for every response type, so the refresh indicator always stops.
            srLayout.finishRefresh()
            updateTimeTitle()
        }
    }

    private fun updateTimeTitle() {
        (recyclerView.layoutManager as? LinearLayoutManager)?.let { linearLayoutManager ->
            val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            if (firstVisibleItemPosition >= 0 && adapter.data.isNotEmpty()) {
                // A first visible row that is not a ContentItemBean returns early and leaves the
                // label as it was.
                val item = adapter.getItem(firstVisibleItemPosition) as? ContentItemBean ?: return
                val time = item.issueTimestamp
                llTimeTitle.visibility = View.VISIBLE
                tvTimeTitle.text = DateUtils.formatMillisWithPattern(time, "yyyy.MM.dd")
            } else {
                llTimeTitle.visibility = View.GONE
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.hb_fragmnt_news_24_hours
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun fetchData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onMainTabReselect(event: ToTopInMainEvent) {
        // Only handled when the reselected tab position is 1; it scrolls to the top, expands the
        // header and refreshes.
        if (event.position == 1) {
            ClickHelper.scrollToPosition(recyclerView, 0)
            appBarLayout.setExpanded(true)
            srLayout.autoRefresh()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): Fragment {
            return HBNews24HoursFragment()
        }
    }
}
