/*
 * Hosts a web page from ApiUrls.shequbaoUrl() inside a fragment, with a header icon that opens the
 * same share flow as the activity: page JavaScript supplies share details that Gson parses for
 * ShareUtil. A bridge callback marks a failed load in reloadPending, and the page is reloaded once
 * the fragment is paused or becomes hidden. The web view is cleared and destroyed when the view is
 * torn down, and again in onDestroy.
 */
package com.dorrero.main.ui.shequbao

import android.webkit.WebResourceError
import android.webkit.WebView
import androidx.fragment.app.Fragment
import web.WebViewBridge
import com.google.gson.Gson
import env.ApiUrls
import com.dorrero.main.R
import com.dorrero.main.base.BaseFragment
import com.dorrero.main.ui.widget.model.HBShequbaoShareInfo
import com.dorrero.main.umeng.share.ShareDialog
import com.dorrero.main.umeng.share.ShareUtil
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.hb_fragment_shequbao_select.*
import app.share.ShareContent

class HBShequbaoSelectFragment : BaseFragment() {

    companion object {

        @JvmStatic
        fun newInstance(): Fragment {
            return HBShequbaoSelectFragment()
        }
    }

    // Set when the page fails to load, so it is reloaded later
    private var reloadPending = false

    override fun fetchData() {

    }

    override fun getLayoutId2(): Int {
        return R.layout.hb_fragment_shequbao_select
    }

    override fun onInitView() {
        // The bridge is installed before loadUrl, so an error in the very first load still sets
        // the flag.
        webView.setWebViewBridge(object : WebViewBridge {
            override fun onReceivedError(view: WebView, request: WebResourceError?) {
                super.onReceivedError(view, request)
                reloadPending = true
            }
        })
        webView.loadUrl(ApiUrls.shequbaoUrl())
        webView.showProgress(true)

        headTitle.setOnClickRightIcon {
            showShequbaoShareDialog()
        }
    }

    /**
     * 显示社区宝分享弹窗.
     */
    private fun showShequbaoShareDialog() {
        webView.callJsMethod("getShequbaoShareInfo") { value ->
            val shareInfo: HBShequbaoShareInfo = Gson().fromJson<HBShequbaoShareInfo>(value, HBShequbaoShareInfo::class.java)
                    ?: return@callJsMethod
            // requireContext and requireActivity throw if the fragment is no longer attached when
            // the JavaScript result arrives.
            ShareDialog.Builder(requireContext())
                    .setShareItems(ShareUtil.getDefaultShareItems())
                    .setListener { bean ->
                        ShareUtil.shareWebPage(bean.type,
                                ShareContent(shareInfo.title, shareInfo.imgUrl, shareInfo.title, shareInfo.desc, shareInfo.link), requireActivity(), null)
                    }
                    .create()
                    .show()
        }
    }

    override fun onDestroyView() {
        webView?.clearCache(false)
        webView?.destroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view may already be gone here
        webView?.clearCache(false)
        webView?.destroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The reload happens only as the fragment becomes hidden, not when it is shown again.
        // Clearing the flag first limits it to one reload per recorded error.
        if (hidden && reloadPending) {
            reloadPending = false
            webView.reload()
        }
    }

    override fun onPause() {
        super.onPause()
        if (reloadPending) {
            reloadPending = false
            webView.reload()
        }
    }
}
