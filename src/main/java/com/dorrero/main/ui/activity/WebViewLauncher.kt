/*
 * Collects settings for a web page screen into one WebViewData through chained setters that each
 * return the same launcher, then starts HBWebViewActivity with that object as the "intent_data"
 * extra. The short aliases forward to those setters. showTitle, showBack, showTitleBar,
 * showToolbar, serviceMode, paperMode and enableJavascript ignore their argument and only return
 * the launcher. Setters must run before launch, because launch attaches whatever the shared object
 * holds at that moment.
 */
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
     * One object shared by every setter, so a later call overwrites an earlier one. Calling launch
     * twice on one launcher sends the same settings again.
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
        webViewData.isShareEnable = shareEnable
        return this
    }

    fun withAdjustWindow(adjustWindow: Boolean): WebViewLauncher {
        webViewData.isAdjustWindow = adjustWindow
        return this
    }

    fun withSupportZoom(supportZoom: Boolean): WebViewLauncher {
        webViewData.isSupportZoom = supportZoom
        return this
    }

    fun withShowProgress(showProgress: Boolean): WebViewLauncher {
        webViewData.isShowProgress = showProgress
        return this
    }

    fun withShowReceivedTitle(showReceivedTitle: Boolean): WebViewLauncher {
        webViewData.isShowReceivedTitle = showReceivedTitle
        return this
    }

    // The names other callers use: the page always has its title bar with back; its right icon is share.
    fun url(webUrl: String) = withWebUrl(webUrl)
    fun title(title: String) = withTitle(title)
    fun showRightIv(show: Boolean) = withShareEnable(show)
    fun showTitle(show: Boolean) = this
    fun showBack(show: Boolean) = this
    fun showTitleBar(show: Boolean) = this
    fun showToolbar(show: Boolean) = this
    fun serviceMode(on: Boolean) = this
    fun paperMode(on: Boolean) = this
    /**
     * Inverts its flag: isHiddeShare(true) passes false to withShareEnable, which hides sharing.
     */
    fun isHiddeShare(hide: Boolean) = withShareEnable(!hide)
    fun enableZoom(enable: Boolean) = withSupportZoom(enable)
    fun enableJavascript(enable: Boolean) = this // the web view always runs JavaScript
    fun start() = launch()

    fun launch() {
        context.startActivity(Intent(context, HBWebViewActivity::class.java).apply {
            putExtra("intent_data", webViewData)
        })
    }
}
