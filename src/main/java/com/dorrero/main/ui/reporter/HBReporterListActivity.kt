/*
 * Shows a list of reporters from HBReporterRepository, lets the user search it from the keyboard,
 * and fades in a title bar as the app bar collapses. initView sets up the adapter, the search
 * action, the header image and the offset listener, then starts the first load. Each load or
 * search response sets the adapter to one of three states: data, empty, or failed with a retry.
 * The offset listener turns the collapse distance into a title alpha between two thresholds.
 * isTitleDark makes the status bar and back icon change only when a threshold is crossed.
 */
package com.dorrero.main.ui.reporter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.dorrero.main.R
import com.dorrero.main.base.BaseActivity
import com.dorrero.main.ui.reporter.adapter.HBReporterAdapter
import com.dorrero.main.ui.reporter.repository.HBReporterRepository
import com.dorrero.main.ui.widget.HBHeadTitleView
import com.libs.common.core.net.base.NullOrEmptyResponse as EmptyResponse
import com.libs.common.core.net.base.FailedResponse
import com.libs.common.core.net.base.SuccessResponse
import com.libs.common.core.utils.AppUtils
import imageloader.loadImage
import kotlinx.coroutines.launch
import app.date.DensityUtils

/**
 * 记者列表
 *
 */
class HBReporterListActivity : BaseActivity() {
    /** 是否加深标题样式的判断标记 */
    private var isTitleDark = false

    /**
     * Header background image loaded into ivTopBG, with a white placeholder.
     */
    private val checkImageUrl = "https://cdn.example/appImage/checkReporter.png"

    /**alpha动画的距离 单位px*/
    private val alphaAnimHeight by lazy { DensityUtils.dp2px(this, 190f) - findViewById<HBHeadTitleView>(R.id.headTitle).height }

    /**alpha动画极值最小值 单位px*/
    private val alphaMinHeight by lazy { DensityUtils.dp2px(this, 60f).coerceAtMost(alphaAnimHeight) }

    /**
     * adapter is assigned here, so loadReporters and searchReporter must not run before this
     * method.
     */
    override fun initView() {
        adapter = HBReporterAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // The loading state stays until the first response replaces it with data, empty or
        // failure.
        adapter.showLoading()
        //软键盘搜索键监听
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener { v, actionId, event ->
            val key = v.text.toString()
            // Returning true consumes the search action. Any other IME action returns false and
            // keeps the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A blank query reloads the full list instead of running the search.
                if (key.isBlank()) {
                    loadReporters()
                } else {
                    searchReporter(key)
                }
                AppUtils.hideSoftInput(findViewById<EditText>(R.id.etSearch))
                true
            } else {
                false
            }
        }

        val ivTopBG = findViewById<ImageView>(R.id.ivTopBG)
        ivTopBG.loadImage(checkImageUrl, placeholder = R.color.white)

        findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset)
            }
        )

        //加载数据
        loadReporters()
    }

    /**
     * verticalOffset is 0 when the app bar is expanded and grows more negative as it collapses.
     * offset is the positive distance scrolled.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val offset = -verticalOffset
        // Below the lower threshold the title is hidden and the light style is restored, but only
        // if the dark style was set.
        if (offset < alphaMinHeight) {
            findViewById<HBHeadTitleView>(R.id.headTitle).setTitleAlpha(0f)
            findViewById<View>(R.id.viewTitleBg).alpha = 0f
            if (isTitleDark) {
                isTitleDark = false
                setStatusBarDarkMode(false)
                findViewById<HBHeadTitleView>(R.id.headTitle).setBackIconRes(R.drawable.ic_back_white)
            }
        } else {
            val alphaOffset = offset
            // Example: with 3x density, alphaAnimHeight is 570 minus a 150px title, giving 420,
            // and alphaMinHeight is min(180, 420), giving 180. An offset of 300 gives (300 - 180)
            // / (420 - 180), or 0.5.
            if (alphaOffset in alphaMinHeight..alphaAnimHeight) {
                //产生渐变
                val alpha =
                    (alphaOffset - alphaMinHeight).toFloat() / (alphaAnimHeight - alphaMinHeight)
                findViewById<HBHeadTitleView>(R.id.headTitle).setTitleAlpha(alpha)
                findViewById<View>(R.id.viewTitleBg).alpha = alpha
                if (!isTitleDark) {
                    isTitleDark = true
                    setStatusBarDarkMode(true)
                    findViewById<HBHeadTitleView>(R.id.headTitle)
                        .setBackIconRes(R.drawable.ic_back_black)
                }
            } else {
                // Past alphaAnimHeight the title is fully opaque.
                findViewById<HBHeadTitleView>(R.id.headTitle).setTitleAlpha(1f)
                findViewById<View>(R.id.viewTitleBg).alpha = 1f
                if (!isTitleDark) {
                    isTitleDark = true
                    setStatusBarDarkMode(true)
                    findViewById<HBHeadTitleView>(R.id.headTitle)
                        .setBackIconRes(R.drawable.ic_back_black)
                }
            }
        }
    }

    override fun initData() {
        initStatusBar()
    }

    override fun isImmersiveEnabled(): Boolean = false

    override fun getLayoutId(): Int = R.layout.hb_activity_reporter_list

    override fun initListeners() {
    }

    /**
     * lazy repository is created on its first request.
     */
    private lateinit var adapter: HBReporterAdapter
    private val repository by lazy { HBReporterRepository() }

    /**加载数据*/
    private fun loadReporters() {
        // The list is cleared only when a response arrives, so the old rows stay visible while the
        // request runs. On failure the list is not cleared.
        lifecycleScope.launch {
            val response = repository.getReporterList()
            if (response is SuccessResponse) {
                adapter.clearData()
                adapter.addData(response.data)
            } else if (response is EmptyResponse) {
                adapter.clearData()
                adapter.showEmpty()
            } else if (response is FailedResponse) {
                adapter.showLoadFail { loadReporters() }
            }
        }
    }

    /**搜索*/
    private fun searchReporter(d: String) {
        // launchWhenResumed suspends the block while the activity is not resumed.
        lifecycleScope.launchWhenResumed {
            val response = repository.searchReporter(d)
            if (response is SuccessResponse) {
                adapter.clearData()
                adapter.addData(response.data)
            } else if (response is EmptyResponse) {
                adapter.clearData()
                adapter.showEmpty()
            } else if (response is FailedResponse) {
                // The retry action reloads the full list, not this search.
                adapter.showLoadFail { loadReporters() }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, HBReporterListActivity::class.java)
    }

}
