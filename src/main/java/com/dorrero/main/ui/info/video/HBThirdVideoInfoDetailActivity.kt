/*
 * Plays a third-party video page in a web view and lets the user share the matching information
 * item. readIntentExtras reads id and url and finishes when url is blank. initViews then fetches
 * the detail bean by id, wires the share icon, and loads url. A shared delayPassed flag is set
 * after 8 seconds, or 2 seconds after the page reports full progress. Until it is set, links that
 * are not http are not opened in another app.
 */
package com.dorrero.main.ui.info.video

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.dorrero.main.R
import com.dorrero.main.base.BaseActivity
import com.dorrero.main.model.content.information.InformationDetailBean
import com.dorrero.main.ui.repository.HBInfoDetailRepository
import com.dorrero.main.ui.widget.HBWebView
import com.dorrero.main.umeng.share.ShareClickListener
import com.dorrero.main.umeng.share.ShareUtil
import com.libs.common.core.net.base.ApiResponse
import com.libs.common.core.net.base.SuccessResponse
import com.libs.kit.utils.ToastUtils
import kotlinx.android.synthetic.main.hb_activity_third_video_news.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.share.ShareContent
import web.WebViewBridge

class HBThirdVideoInfoDetailActivity : BaseActivity() {

    companion object {

        private const val DELAY_SHOW_MILLIS = 2 * 1000L
        /**
         * This is 2000 × 4 = 8000 ms, the latest point at which delayPassed turns true.
         */
        private const val DELAY_DOWNLOAD_MILLIS = DELAY_SHOW_MILLIS * 4L

        private const val KEY_ID = "intent_id"
        private const val KEY_URL = "intent_url"

        fun createIntent(
            context: Context,
            id: String,
            linksUrl: String,
        ): Intent {
            return Intent(context, HBThirdVideoInfoDetailActivity::class.java).apply {
                putExtra(KEY_ID, id)
                putExtra(KEY_URL, linksUrl)
            }
        }
    }

    private val repository by lazy { HBInfoDetailRepository() }

    private var infoDetail: InformationDetailBean? = null
    private var id: String = ""
    private var url: String = ""

    private var delayPassed: Boolean = false

    override fun readIntentExtras() {
        intent?.let {
            // orEmpty turns a missing extra into "", so the blank checks cover both absent and
            // empty values.
            id = it.getStringExtra(KEY_ID).orEmpty()
            url = it.getStringExtra(KEY_URL).orEmpty()
        }
        if (url.isBlank()) {
            ToastUtils.show("数据有误，请刷新后重试")
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.hb_activity_third_video_news

    override fun hasTitleBar(): Boolean = false

    override fun initViews() {
        // 请求视频信息
        fetchInfoDetail()

        headTitle.setOnClickRightIcon {
            // shareInfo returns Unit, so the Elvis branch runs only when no detail has arrived
            // yet. That tap starts a new fetch, and the user has to tap again to share.
            infoDetail?.shareInfo() ?: fetchInfoDetail()
        }
        // 校验是否显示分享按钮
        if (id.isBlank()) {
            // Without an id, fetchInfoDetail returns at once, so there is never anything to share.
            headTitle.setIsShowRightIcon(false)
        }

        lifecycleScope.launch {
            // 8秒延时
            delay(DELAY_DOWNLOAD_MILLIS)
            // This runs however far the page has loaded, and lifecycleScope cancels it if the
            // activity is destroyed.
            delayPassed = true
        }

        (webView as HBWebView).setWebViewBridge(object : WebViewBridge {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // If the page hits 100 at 3 s, the flag is set at 5 s instead of 8 s. Repeated 100
                // events before then each start another timer that sets the same flag.
                if (newProgress == 100 && !delayPassed) {
                    lifecycleScope.launch {
                        // 2秒延时
                        delay(DELAY_SHOW_MILLIS)
                        delayPassed = true
                    }
                }
                super.onProgressChanged(view, newProgress)
            }

            override fun shouldOverrideUrlLoading(url: String): Boolean {
                // 如果是http 链接，正常加载
                if (url.startsWith("http")) {
                    webView.loadUrl(url)
                } else {
                    // 过滤自定义jsbridge 链接
                    if (url.contains("jsbridge:")) {

                    } else { // 其他链接，延时结束后才处理
                        // Before the flag is set, such links are dropped, not queued.
                        if (delayPassed) {
                            webView.openThirdApp(this@HBThirdVideoInfoDetailActivity, url)
                        }
                    }
                }
                // Every URL reaches this single return, so all of them report true.
                return true
            }
        })
        webView.loadUrl(url)
    }

    private fun fetchInfoDetail() {
        lifecycleScope.launch {
            // The id must parse as a decimal integer, since parseInt below throws otherwise.
            if (id.isBlank()) return@launch
            val infoResult: ApiResponse<InformationDetailBean> =
                repository.getVideoDetails(Integer.parseInt(id))
            // A response that is not a success leaves infoDetail as it was, so the share icon
            // keeps falling back to a new fetch.
            if (infoResult is SuccessResponse) {
                val result = infoResult.data
                infoDetail = result
            }
        }
    }

    private fun InformationDetailBean.shareInfo() {
        val shareData = buildShareData()
        // The share data is built once. The callback only adds the platform type the user picked
        // in the dialog.
        val content = ShareClickListener.ShareCallback { shareBean ->
            ShareUtil.shareWebPage(shareBean.type, shareData, this@HBThirdVideoInfoDetailActivity, null)
        }
        ShareUtil.showShareDialog(
            this@HBThirdVideoInfoDetailActivity,
            content,
            shareData.url.orEmpty(),
            2
        )
    }

    private fun InformationDetailBean.buildShareData(): ShareContent {
        // Shares the bean's own linksUrl, not the url that was loaded from the intent.
        val shareUrl = linksUrl
        val dataBean = this

        return ShareContent(
            dataBean.title,
            dataBean.thumUrl,
            if (TextUtils.isEmpty(dataBean.title)) {
                "【分享示例应用精彩资讯】"
            } else {
                "分享示例应用《${dataBean.title}》"
            },
            if (TextUtils.isEmpty(dataBean.introduction)) {
                "【分享示例应用精彩视频】"
            } else {
                dataBean.introduction
            },
            shareUrl
        )
    }
}
