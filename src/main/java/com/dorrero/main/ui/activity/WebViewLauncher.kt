package com.dorrero.main.ui.activity

import android.content.Context
import android.content.Intent

/**
 * WebView启动器
 */
class WebViewLauncher(
    private val context: Context
) {
    /**
     * Every with-call fills this one object and launch() sends it as it stands, so the last value
     * set for a field wins.
     */
    private val webViewData = WebViewData()

    fun withWebUrl(webUrl: String): WebViewLauncher {
        webViewData.webUrl = webUrl
        return this
    }

    fun withTitle(title: String): WebViewLauncher {
        webViewData.title = title
        return this
    }

    fun withShareEnable(shareEnable: Boolean): WebViewLauncher {
        webViewData.shareEnable = shareEnable
        return this
    }

    fun withAdjustWindow(adjustWindow: Boolean): WebViewLauncher {
        webViewData.adjustWindow = adjustWindow
        return this
    }

    fun withSupportZoom(supportZoom: Boolean): WebViewLauncher {
        webViewData.supportZoom = supportZoom
        return this
    }

    fun withShowProgress(showProgress: Boolean): WebViewLauncher {
        webViewData.showProgress = showProgress
        return this
    }

    fun withShowReceivedTitle(showReceivedTitle: Boolean): WebViewLauncher {
        webViewData.showReceivedTitle = showReceivedTitle
        return this
    }

    /**
     * No new-task flag is added, so the context is expected to be an Activity.
     */
    fun launch() {
        context.startActivity(Intent(context, HBWebViewActivity::class.java).apply {
            // HBWebViewActivity has to read the data back under this same "intent_data" key.
            putExtra("intent_data", webViewData)
        })
    }
}
