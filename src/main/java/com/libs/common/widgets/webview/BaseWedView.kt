/*
 * A WebView subclass that sets fixed web settings at construction and installs its own page and
 * browser clients, which pass errors, titles and progress on to an optional WebViewBridge. Links
 * go first to the bridge; http(s) links stay in this view and other schemes go to openThirdApp.
 * Fullscreen video is placed in a lazily built container over the activity's content frame, with
 * customView and customViewCallback recording what is shown. For file inputs, the chooser callback
 * is stored in fileCallback, and an asynchronous permission check and media picker later answer it
 * once and clear it.
 */
package com.libs.common.widgets.webview

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.google.gson.Gson
import com.libs.common.R
import com.libs.common.core.utils.AppUtils
import com.libs.kit.utils.ToastUtils
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import kotlinx.coroutines.launch
import dialog.CommonDialog
import web.WebViewBridge
import logging.Logger
import wo.Scopes

open class BaseWedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {
    /**
     * Non-null while a fullscreen view is shown, and onShowCustomView refuses a second one until
     * onHideCustomView clears it.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Stays null until showProgress(true) inflates it, so until then onProgressChanged only
     * reports progress to the bridge.
     */
    private var progressBar: ProgressBar? = null
    private var webViewBridge: WebViewBridge? = null
    /**
     * Built on first use by the custom-view callbacks, and only then added to the activity's
     * content frame, where it sits above earlier children; with a non-Activity context it is never
     * attached, so video added to it is not shown.
     */
    private val videoContainer by lazy {
        FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            if (context is Activity) {
                val conView: ViewGroup =
                    context.findViewById(Window.ID_ANDROID_CONTENT) as ViewGroup
                conView.addView(
                    this,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }
    /**
     * Holds the pending chooser callback until the picker path answers it; each answer is followed
     * by setting it to null.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    /** The page shown, set on the main thread as each page starts, so the page bridge can check it. */
    @Volatile
    var pageUrl: String? = null
        /**
         * Only the onPageStarted callback writes it.
         */
        private set

    init {
        initViewOrWebSettings(context)
    }

    private fun initViewOrWebSettings(context: Context) {
        settings.apply {
            javaScriptEnabled = true
            isFocusable = true
            isFocusableInTouchMode = true
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            // Every load goes to the network and none is served from the cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true  //开启DOM storage API 功能
            databaseEnabled = true    //开启database storage API功能
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE; //允许在https页面中加载http的图片、音视频等内容
            blockNetworkImage = false
            useWideViewPort = true      //将图片调整到适合webview的大小
            loadWithOverviewMode = true  // 缩放至屏幕的大小
            displayZoomControls = false
        }

        // Every callback reads webViewBridge afresh, so a bridge set after construction takes
        // effect on the next event.
        webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView,
                                         request: WebResourceRequest?,
                                         error: WebResourceError?) {
                Logger.debug(TAG, "onReceivedError")
                super.onReceivedError(view, request, error)
                webViewBridge?.onReceivedError(view, error)
            }

            override fun onReceivedSslError(view: WebView?,
                                            handler: SslErrorHandler?,
                                            error: SslError?) {
                // Any certificate error stops that load, with no prompt and no bridge call.
                handler?.cancel()
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pageUrl = url
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Logger.debug(TAG, "shouldOverrideUrlLoading--$url")
                // The bridge gets the first say, and returning true keeps the WebView from
                // handling the URL itself.
                if (webViewBridge != null && (webViewBridge?.shouldOverrideUrlLoading(url) == true)) return true
                return if (url.startsWith("http")) {
                    view.loadUrl(url)
                    true
                } else {
                    openThirdApp(context, url)
                }
            }
        }

        webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                Logger.debug(TAG, "onReceivedTitle--$title")
                if (title != null) {
                    webViewBridge?.onReceivedTitle(view, title)
                }
                super.onReceivedTitle(view, title)
            }

            override fun onProgressChanged(view: WebView, progress: Int) {
                Logger.debug(TAG, "onProgressChanged--$progress")
                progressBar?.apply {
                    // Any value below 100 shows the bar at that value, for example 45; 100 hides
                    // it, and the bridge still gets every value.
                    if (progress != 100) {
                        visibility = View.VISIBLE
                        this.progress = progress
                    } else {
                        visibility = View.GONE
                    }
                }
                webViewBridge?.onProgressChanged(view, progress)
            }

            override fun onJsPrompt(view: WebView?,
                                    url: String?,
                                    message: String?,
                                    defaultValue: String?,
                                    result: JsPromptResult?): Boolean {
                Logger.debug(TAG, "onJsPrompt--$url--$message")
                return super.onJsPrompt(view, url, message, defaultValue, result)
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                Logger.debug(TAG,
                    "onConsoleMessage--" + consoleMessage?.messageLevel() + "--" + consoleMessage?.message())
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onPermissionRequest(request: PermissionRequest?) {
                super.onPermissionRequest(request)
                Logger.debug(TAG, "onPermissionRequest--$request")
            }

            //视频播放相关的方法
            override fun getDefaultVideoPoster(): Bitmap? {
                var videoPoster: Bitmap? = null
                try {
                    // A 1x1 bitmap is the poster, in place of the platform's default one; if
                    // creating it throws, the platform's poster is used.
                    videoPoster = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                } catch (e: Exception) {
                    return super.getDefaultVideoPoster()
                }
                return videoPoster
            }

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                Logger.debug(TAG, "onShowCustomView")
                // A second request while one is shown is turned away at once by telling its
                // callback the view is hidden.
                if (customView != null) {
                    callback?.onCustomViewHidden()
                    return
                }
                customView = view
                customView?.visibility = View.VISIBLE
                customViewCallback = callback
                // Adding the view to the container puts it over the page, since the container was
                // attached to the content frame after it.
                videoContainer.addView(customView)
                videoContainer.visibility = View.VISIBLE
            }

            override fun onHideCustomView() {
                Logger.debug(TAG, "onHideCustomView")
                super.onHideCustomView()
                if (customView != null) {
                    customView?.visibility = View.GONE
                    videoContainer.removeView(customView)
                    videoContainer.visibility = View.GONE
                    customView = null
                    customViewCallback?.onCustomViewHidden()
                    customViewCallback = null
                    // Brings the web view back to the front of its parent once the video view is
                    // gone.
                    this@BaseWedView.bringToFront()
                }
            }

            @SuppressLint("CheckResult")
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onShowFileChooser(webView: WebView?,
                                           filePathCallback: ValueCallback<Array<Uri>>?,
                                           fileChooserParams: FileChooserParams?): Boolean {
                Logger.debug(TAG,
                    "onShowFileChooser--mode-" + Gson().toJson(fileChooserParams?.acceptTypes))
                // Stored so that the picker listeners, which run later, can answer it.
                fileCallback = filePathCallback
                var mOptType = SelectMimeType.ofAll()
                var imageOpt = false
                var videoOpt = false
                fileChooserParams?.acceptTypes?.forEach { type ->
                    if (type.contains("image")) {
                        imageOpt = true
                    }
                    if (type.contains("video")) {
                        videoOpt = true
                    }
                }
                if (imageOpt && videoOpt) mOptType = SelectMimeType.ofAll()
                if (imageOpt && !videoOpt) mOptType = SelectMimeType.ofImage()
                if (!imageOpt && videoOpt) mOptType = SelectMimeType.ofVideo()
                // The check and picker run after this method returns; returning true tells the
                // WebView that fileCallback will be answered later.
                Scopes.main().launch {
                    AppUtils.getPermissionsWithDenied(context, AppUtils.getVideoPermissions(),
                        {
                            if (context is Activity) {
                                // The picker needs an Activity; with any other context the input
                                // is answered with an empty array.
                                AppUtils.getImageSelector(context, 1, mOptType).forResult(object : OnResultCallbackListener<LocalMedia> {
                                    override fun onResult(result: ArrayList<LocalMedia>?) {
                                        val array = ArrayList<Uri>()
                                        // Each picked item's availablePath is wrapped as a file
                                        // URI, in the order the picker returned them.
                                        result?.forEachIndexed { index, localMedia ->
                                            Logger.debug("dddddddddd", "" + localMedia.availablePath)
                                            val uri = Uri.fromFile(File(localMedia.availablePath))
                                            array.add(uri)
                                        }
                                        fileCallback?.onReceiveValue(array.toTypedArray())
                                        fileCallback = null
                                    }

                                    override fun onCancel() {
                                        // Cancelling answers with an empty array, so the page's
                                        // file input is not left waiting.
                                        fileCallback?.onReceiveValue(arrayOf())
                                        fileCallback = null
                                    }
                                })
                            } else {
                                fileCallback?.onReceiveValue(arrayOf())
                                fileCallback = null
                            }
                        },
                        {
                            // The second lambda answers with an empty array too, as in the cancel
                            // path.
                            fileCallback?.onReceiveValue(arrayOf())
                            fileCallback = null
                        }
                    )
                }
                return true
            }

        }
    }

    override fun canGoBack(): Boolean {
        Logger.debug(TAG, "canGoBack")
        return super.canGoBack()
    }

    override fun getUrl(): String {
        // The platform getUrl can return null before any page loads; this override gives ""
        // instead, so Kotlin callers get a non-null String.
        return super.getUrl() ?: ""
    }

    override fun goBack() {
        Logger.debug(TAG, "goBack")
        super.goBack()
    }

    override fun loadUrl(url: String) {
        Logger.debug(TAG, "loadUrl-$url")
        super.loadUrl(url)
    }

    /**
     * Asks the package manager whether any activity handles the URL; with a handler and an
     * Activity context, the intent starts only after the user confirms in the dialog, and
     * otherwise a toast is shown.
     */
    fun openThirdApp(context: Context, openUrl: String): Boolean {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(openUrl))
            //验证是否安装第三方app
            val activityInfo = intent.resolveActivity(context.packageManager)
            Logger.debug(TAG, "activityInfo---$activityInfo")
            if (activityInfo != null && context is Activity) {
                CommonDialog(context, content = "即将离开示例资讯\n打开第三方应用", confirmCallback = {
                    context.startActivity(intent)
                }).show()
            } else {
                ToastUtils.show("未安装该第三方应用")
            }
            // True even when only the toast was shown; false only when something inside the try
            // throws, and the startActivity in the dialog callback runs later, outside this try.
            return true
        } catch (e: Exception) {
            Logger.error(TAG, e.message)
            return false
        }
    }

    fun showProgress(show: Boolean) {
        if (show) {
            // Inflated once with attachToRoot true, so the layout becomes a child of this web view
            // and the progress view is found inside it.
            if (progressBar == null) {
                progressBar = LayoutInflater.from(context)
                    .inflate(R.layout.layout_webview_progress, this, true)
                    .findViewById(R.id.progress)
            }
            progressBar?.visibility = View.VISIBLE
        } else {
            progressBar?.visibility = View.GONE
        }
    }

    /**
     * Replaces any earlier bridge; nothing is passed to the old one after this.
     */
    fun setWebViewBridge(webViewBridge: WebViewBridge) {
        this.webViewBridge = webViewBridge
    }

    companion object {
        private const val TAG = "BaseWedView"
        const val BRIDGE_NAME = "_dsbridge"
    }

    /**
     * Passes the URL and headers straight to WebView, with no logging, unlike the one-argument
     * loadUrl.
     */
    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        super.loadUrl(url, additionalHttpHeaders)
    }

    //按id缓存已查找到的子View
    var viewCache = mutableMapOf<Int, View>()
    /**
     * Needed after child views are removed or replaced, or findViewCached keeps returning the old
     * instances.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    fun findViewCached(id: Int): View? {
        // The return null leaves the function before getOrPut stores anything, so an id not found
        // now is looked up again on the next call, while a found view is cached and reused.
        return viewCache.getOrPut(id) {
            findViewById<View>(id) ?: return null
        }
    }
}
