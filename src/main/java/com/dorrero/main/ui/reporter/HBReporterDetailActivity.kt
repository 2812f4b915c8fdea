/*
 * Shows a reporter's avatar and name above a paged list of that reporter's news, plus a button
 * that opens FactTypeActivity for the same reporter. The reporter arrives as a serializable extra
 * put in by buildIntent and read back in initViews. Pull-to-refresh and load-more both call
 * loadData, which fetches through the repository in the lifecycle scope. Both share the page
 * field: refresh resets it to 1 and each successful load advances it.
 */
package com.dorrero.main.ui.reporter

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dorrero.main.R
import com.dorrero.main.base.BaseActivity
import com.dorrero.main.personal.mine.mvp.ui.activity.FactTypeActivity
import com.dorrero.main.ui.adapter.HBNewsAdapter
import com.dorrero.main.ui.reporter.model.HBReporterModel
import com.dorrero.main.ui.reporter.repository.HBReporterRepository
import com.libs.common.core.net.base.NullOrEmptyResponse as EmptyResponse
import com.libs.common.core.net.base.FailedResponse
import com.libs.common.core.net.base.SuccessResponse
import imageloader.loadAvatar
import imageloader.loadImage
import kotlinx.android.synthetic.main.hb_activity_reporter_detail.*
import kotlinx.coroutines.launch
import com.libs.common.R as CommonR

class HBReporterDetailActivity : BaseActivity() {

    private val bgTopImageUrl = "https://cdn.example/appImage/reporterTop.png"

    private val askImageUrl = "https://cdn.example/appImage/zhaojizhefu.png"

    /**
     * Next page to request; it only advances after a successful load, so a failed page is
     * requested again under the same number.
     */
    private var page = 1

    private val repository by lazy { HBReporterRepository() }

    private lateinit var reporterModel: HBReporterModel

    private lateinit var adapter: HBNewsAdapter

    override fun hasTitleBar(): Boolean = false

    override fun getLayoutId(): Int = R.layout.hb_activity_reporter_detail

    override fun initPresenter() {}

    override fun initViews() {
        val data = intent?.getSerializableExtra("intent_data")
        // Without the extra the activity finishes before any view is wired, leaving reporterModel
        // uninitialised.
        if (data == null) {
            finish()
            return
        }
        reporterModel = data as HBReporterModel

        ivBgTop.loadImage(bgTopImageUrl, placeholder = R.color.white)
        ivAvatar.loadAvatar(reporterModel.avatar, error = R.mipmap.ic_default_head)
        tvName.text = reporterModel.nickname

        adapter = HBNewsAdapter()
        // The field is read when load-more fires, so after two successful pages this requests page
        // 3.
        adapter.setOnLoadMoreListener({ loadData(page) }, recyclerView)
        recyclerView.adapter = adapter

        srLayout.setEnableLoadMore(true)
        srLayout.setOnRefreshListener {
            page = 1
            // Resetting the load-more state lets a list that earlier hit loadMoreEnd page again
            // after a refresh.
            adapter.loadMoreComplete()
            loadData(page)
        }
        // Posted so it runs after layout; autoRefresh triggers the refresh listener, which does
        // the first load.
        srLayout.post { srLayout.autoRefresh() }

        ivIWantAsk.loadImage(askImageUrl, placeholder = R.color.white, error = R.drawable.hb_bg_shape_circle)
        // Ignores clicks that come within 500 ms of the previous accepted one
        ivIWantAsk.setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = view.getTag(CommonR.id.tag_view_click_time) as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 500L) {
                view.setTag(CommonR.id.tag_view_click_time, currentTimeMillis)
                FactTypeActivity.start(this, reporterModel)
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
    }

    private fun loadData(page: Int) {
        lifecycleScope.launch {
            // The parameter shadows the field; in every branch, page 1 clears the old items so a
            // refresh replaces the list.
            when (val response = repository.getReporterNews(reporterModel.id, page)) {
                is SuccessResponse -> {
                    if (page == 1) {
                        adapter.clearData()
                    }
                    adapter.addData(response.data)
                    // A page shorter than 20 items means there is nothing more to load
                    if (response.data.size < 20) {
                        adapter.loadMoreEnd()
                    } else {
                        adapter.loadMoreComplete()
                    }
                    // Qualified so the field is advanced, not the parameter.
                    this@HBReporterDetailActivity.page++
                }
                is EmptyResponse -> {
                    if (page == 1) {
                        adapter.clearData()
                    }
                    adapter.showEmpty()
                    adapter.loadMoreEnd()
                }
                is FailedResponse -> {
                    if (page == 1) {
                        adapter.clearData()
                    }
                    // Retry reads the field, which was not advanced on failure, so it repeats the
                    // failed page.
                    adapter.showLoadFail { loadData(this@HBReporterDetailActivity.page) }
                }
            }
            // Runs after every branch so the refresh indicator stops whether the load succeeded,
            // came back empty or failed.
            srLayout.finishRefresh()
        }
    }

    override fun initData() {
        // The first refresh starts once laid out, from initViews.
    }

    companion object {
        @JvmStatic
        fun buildIntent(context: Context, reporter: HBReporterModel): Intent {
            val intent = Intent(context, HBReporterDetailActivity::class.java)
            // The key must match the one read in initViews, or the activity finishes at once.
            intent.putExtra("intent_data", reporter)
            return intent
        }
    }
}
