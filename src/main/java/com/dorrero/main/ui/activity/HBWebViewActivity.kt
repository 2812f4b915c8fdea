/*
 * Shows one web page whose options come from a WebViewData extra. initViews reads that extra, or
 * falls back to defaults, and applies window, zoom, progress, title and share settings before
 * loading webUrl. The bridge records each received page title in webTitle, and the share dialog
 * later uses that title with the current URL. Pull-to-refresh reloads the page and ends the
 * spinner after a fixed delay. Back first steps through WebView history.
 */
package com.dorrero.main.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.dorrero.main.R
import com.dorrero.main.app.AppCache
import com.dorrero.main.base.BaseActivity
import com.dorrero.main.umeng.share.ShareDialog
import com.dorrero.main.umeng.share.ShareUtil
import com.dorrero.main.utils.WindowUtils
import kotlinx.android.synthetic.main.hb_activity_webview.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import logging.Logger
import app.share.ShareContent
import ui.widget.LoadingDialog
import web.WebViewBridge
import java.util.regex.Pattern

/**
 * 通用webview页面
 */
class HBWebViewActivity : BaseActivity() {
    companion object {

        /**
         * builder and getLauncher just call this, so all three return a new WebViewLauncher.
         */
        @JvmStatic
        fun newLauncher(context: Context): WebViewLauncher {
            return WebViewLauncher(context)
        }

        @JvmStatic
        fun builder(context: Context) = newLauncher(context)

        @JvmStatic
        fun getLauncher(context: Context) = newLauncher(context)

        /**
         * Pairs with initViews, which reads the data from the same "intent_data" key.
         */
        @JvmStatic
        fun createIntent(context: Context, webViewData: WebViewData): Intent {
            val intent = Intent(context, HBWebViewActivity::class.java)
            intent.putExtra("intent_data", webViewData)
            return intent
        }
    }

    /**
     * Replaced in initViews. It stays at defaults (empty URL, every flag false) when the extra is
     * missing or has another type.
     */
    private var webViewData: WebViewData = WebViewData()

    /**
     * Only assigned in initViews, so reading it earlier throws.
     */
    private lateinit var urlPattern: Pattern

    private var refreshJob: Job? = null

    /**
     * Stays empty until the bridge reports a title, so sharing before then sends empty title
     * fields.
     */
    private var webTitle = ""

    override fun getLayoutId(): Int {
        return R.layout.hb_activity_webview
    }

    override fun initViews() {
        intent?.let {
            val data = it.getSerializableExtra("intent_data") as? WebViewData
            webViewData = data ?: WebViewData()
        }
        // Must run before the header and WebView are configured, because it reads the parsed data.
        if (webViewData.isAdjustWindow) {
            WindowUtils.adjustWindow(this)
        }

        Pattern.compile(AppCache.REGEX_ARTICLE_RECOMMEND).let {
            urlPattern = it
        }

        refreshLayout.apply {
            setEnableLoadMore(false)
            // Reloads webView.url, which is the current page and not necessarily webUrl after
            // navigation.
            setOnRefreshListener {
                webView.loadUrl(webView.url)
                // launchWhenResumed suspends while the activity is not resumed, so the 1500 ms
                // wait completes only while the screen is in front. The spinner is closed after
                // that delay whether or not loading has finished.
                refreshJob = lifecycleScope.launchWhenResumed {
                    delay(1500)
                    refreshLayout.finishRefresh()
                    refreshLayout.setEnableLoadMore(false)
                }
            }
        }

        headTitle.apply {
            setTitleAndBack(webViewData.title)
            // The right header icon appears only when sharing is enabled. Otherwise it is hidden
            // and has no listener.
            if (webViewData.isShareEnable) {
                setIsShowRightIcon(true)
                setOnClickRightIcon {
                    showShareDialog()
                }
            } else {
                setIsShowRightIcon(false)
            }
        }

        if (webViewData.isShowProgress) {
            webView.showProgress(true)
        }

        val webSettings = webView.settings
        webSettings.setSupportZoom(webViewData.isSupportZoom)
        webSettings.builtInZoomControls = webViewData.isSupportZoom //设置WebView显示放大或缩小的按钮,这里的默认值为false.

        webView.setWebViewBridge(object : WebViewBridge {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // The title is always stored for sharing, even when the header keeps the fixed
                // title.
                this@HBWebViewActivity.webTitle = title
                if (webViewData.isShowReceivedTitle) {
                    headTitle.setTitleAndBack(this@HBWebViewActivity.webTitle)
                }
            }

            override fun onReceivedError(view: WebView, e: WebResourceError?) {
                super.onReceivedError(view, e)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            // Returns false for every URL, so nothing is intercepted here.
            override fun shouldOverrideUrlLoading(url: String): Boolean {
                return false
            }

        })

        // Loaded last, after the bridge and settings are in place, so the first page already gets
        // title callbacks.
        val url = webViewData.webUrl

        webView.loadUrl(url)
        Logger.log(TAG, "loadUrl--$url")
    }

    override fun initListeners() {
    }

    override fun onBackPressed() {
        // Goes back through WebView history first and closes the screen only when no earlier page
        // is left.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun showShareDialog() {
        val shareDialog = ShareDialog.Builder(this)
            .setShareItems(ShareUtil.getDefaultShareItems())
            .setListener { shareBean ->
                val title = webTitle
                // The received title fills three fields, and the URL is the one shown when the
                // share item is picked.
                val shareContent = ShareContent(title, "", title, title, webView.url)
                ShareUtil.shareWebPage(shareBean.type, shareContent, this, null)
            }
            .create()
        shareDialog.show()
    }

    override fun onPause() {
        super.onPause()
        // Removes any loading dialog tied to this activity when it leaves the foreground.
        LoadingDialog.dismissLoading(this)
    }

}
