/*
 * Logs the WebView's chrome callbacks, mostly passes them on to the default handling, and answers
 * page file inputs with a media picker. For a file request it stores WebView's callback and
 * chooses image, video or all media from the accepted types. It then asks for storage permission
 * on the main thread before opening the picker. Later, the picker's listener or a fallback branch
 * answers the stored callback and clears it.
 */
package com.libs.common.widgets.webview

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import com.google.gson.Gson
import com.libs.common.core.utils.AppUtils
import com.luck.picture.lib.config.SelectMimeType
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger

class BaseWebChromeClient(val context: Context) : WebChromeClient() {
    companion object {
        private const val TAG = "BaseWedView"
    }

    /**
     * Returns an empty, full-size FrameLayout as the view shown while a video loads.
     */
    override fun getVideoLoadingProgressView(): View? {
        Logger.log(TAG, "getVideoLoadingProgressView")
        val f = FrameLayout(context)
        f.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return f
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        Logger.log(TAG, "onConsoleMessage--${consoleMessage?.messageLevel()}--${consoleMessage?.message()}")
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onHideCustomView() {
        Logger.log(TAG, "onHideCustomView")
        super.onHideCustomView()
    }

    override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
        Logger.log(TAG, "onJsPrompt--$url--$message")
        return super.onJsPrompt(view, url, message, defaultValue, result)
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        super.onPermissionRequest(request)
        Logger.log(TAG, "onPermissionRequest--$request")
    }

    /**
     * Only logs the progress and does not call the base method.
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        Logger.log(TAG, "onProgressChanged--$newProgress")
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        Logger.log(TAG, "onReceivedTitle--$title")
        super.onReceivedTitle(view, title)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        Logger.log(TAG, "onShowCustomView")
        super.onShowCustomView(view, callback)
    }

    /**
     * Holds the pending answer for the open file request. It is internal so the picker listener
     * can answer it, and every answer path sets it back to null.
     */
    internal var filePathCallback: ValueCallback<Array<Uri>>? = null
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        Logger.log("HBWedView", "onShowFileChooser--mode-${Gson().toJson(fileChooserParams?.acceptTypes)}")
        this.filePathCallback = filePathCallback
        var requestSelectMode = SelectMimeType.ofAll()
        var isImage = false
        var isVideo = false
        fileChooserParams?.acceptTypes?.forEach {
            if (it.contains("image")) isImage = true
            if (it.contains("video")) isVideo = true
        }
        if (isImage && isVideo) {
            requestSelectMode = SelectMimeType.ofAll()
        }
        if (isImage && !isVideo) {
            requestSelectMode = SelectMimeType.ofImage()
        }
        if (!isImage && isVideo) {
            requestSelectMode = SelectMimeType.ofVideo()
        }
        val requestSelectModeFinal = requestSelectMode
        // The picker allows one item. When the context is not an Activity, or when the trailing
        // lambda runs, WebView gets an empty array so the page's input is not left waiting.
        MainScope().launch {
            AppUtils.getPermissionsWithDenied(context, permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), {
                if (context is Activity) {
                    AppUtils.getImageSelector(context, 1, requestSelectModeFinal)
                        .forResult(FileChooserResultListener(this@BaseWebChromeClient))
                } else {
                    this@BaseWebChromeClient.filePathCallback?.onReceiveValue(arrayOf())
                    this@BaseWebChromeClient.filePathCallback = null
                }
            }) {
                this@BaseWebChromeClient.filePathCallback?.onReceiveValue(arrayOf())
                this@BaseWebChromeClient.filePathCallback = null
            }
        }
        // Returning true tells WebView that this client is responsible for calling the stored
        // callback.
        return true
    }
}
