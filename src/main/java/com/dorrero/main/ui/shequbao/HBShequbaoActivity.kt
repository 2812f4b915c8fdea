/*
 * Shows a web page in a full-screen activity whose header title follows the page's own title and
 * whose right header icon opens a share dialog. The URL arrives as an intent extra set by
 * newIntent and is loaded in initViews, which also installs the bridge callback. Sharing asks the
 * page's JavaScript for share details, parses them into HBShequbaoShareInfo and passes them to
 * ShareUtil. Back presses step through the page history before closing, and the web view is
 * destroyed in onDestroy.
 */
package com.dorrero.main.ui.shequbao

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import web.WebViewBridge
import com.google.gson.Gson
import com.dorrero.main.R
import com.dorrero.main.base.BaseActivity
import com.dorrero.main.ui.widget.model.HBShequbaoShareInfo
import com.dorrero.main.umeng.share.ShareDialog
import com.dorrero.main.umeng.share.ShareUtil
import com.dorrero.main.utils.ActivityUtils
import kotlinx.android.synthetic.main.hb_activity_shequbao.*
import app.share.ShareContent

class HBShequbaoActivity : BaseActivity() {

    private var title = ""
    private var url = ""

    companion object {

        fun newIntent(context: Context, url: String): Intent {
            val intent = Intent(context, HBShequbaoActivity::class.java)
            // The key must match the one read in initViews.
            intent.putExtra("intent_url", url)
            return intent
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.hb_activity_shequbao
    }

    override fun initData() {

    }

    override fun initViews() {
        // A missing extra leaves url empty, and that empty string is still passed to loadUrl.
        url = intent?.getStringExtra("intent_url") ?: ""

        headTitle.setOnClickRightIcon {
            showShequbaoShareDialog()
        }

        ActivityUtils.initStatusBar(this)

        webView.showProgress(true)
        webView.loadUrl(url)
        webView.settings.apply {
            setSupportZoom(true)
            builtInZoomControls = true
        }
        webView.setWebViewBridge(object : WebViewBridge {

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // Each time the page reports a title, it is kept in the field and shown as the
                // header title.
                this@HBShequbaoActivity.title = title
                headTitle.setTitleAndBack(this@HBShequbaoActivity.title)
            }
        })
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    /**
     * 显示社区宝分享弹窗.
     */
    private fun showShequbaoShareDialog() {
        webView.callJsMethod("getShequbaoShareInfo") { value ->
            val shareInfo: HBShequbaoShareInfo = Gson().fromJson<HBShequbaoShareInfo>(value, HBShequbaoShareInfo::class.java)
                    ?: return@callJsMethod
            ShareDialog.Builder(this)
                    .setShareItems(ShareUtil.getDefaultShareItems())
                    .setListener { bean ->
                        ShareUtil.shareWebPage(bean.type,
                                ShareContent(shareInfo.title, shareInfo.imgUrl, shareInfo.title, shareInfo.desc, shareInfo.link), this@HBShequbaoActivity, null)
                    }
                    .create()
                    .show()
        }
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.clearCache(false)
        webView.destroy()
    }
}
