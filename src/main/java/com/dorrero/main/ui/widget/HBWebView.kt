/*
 * Embeds a web page and runs a two-way message bridge between it and the app. The page calls the
 * "_dsbridge" interface's call with a method name and a JSON argument string; the matching branch
 * parses the payload and either posts UI work (sharing, opening detail, image preview, comments,
 * login, home, Shequbao) to the main thread or returns header values. Every reply is wrapped as a
 * code/data JSON object. Native-to-page calls go through callJsMethod, which stores a handler
 * under a new id; the page later answers through "_dsb.returnValue" with that id, which runs and
 * then removes the handler.
 */
package com.dorrero.main.ui.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.dorrero.main.app.App
import com.dorrero.main.base.BaseActivity
import com.dorrero.main.content.info.bean.HBOpenInfoDetailBean
import com.dorrero.main.login.LoginActivity
import com.dorrero.main.model.content.information.InformationDetailBean
import com.dorrero.main.model.jsbean.InformationDetailImageBean
import com.dorrero.main.model.jsbean.RequestHeaderJsBean
import com.dorrero.main.model.jsbean.SpecialTopicValueJsBean
import com.dorrero.main.model.webview.HBWebViewNewsBean
import com.dorrero.main.ui.activity.MainActivity
import com.dorrero.main.ui.activity.PreviewInformationImageActivity
import com.dorrero.main.ui.dialog.NewsCommentDialog
import com.dorrero.main.ui.repository.HBInfoDetailRepository
import com.dorrero.main.ui.shequbao.HBShequbaoActivity
import com.dorrero.main.umeng.share.ShareClickListener
import com.dorrero.main.umeng.share.ShareUtil
import com.libs.common.core.net.base.SuccessResponse
import com.libs.common.widgets.webview.BaseWedView
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import app.date.AppContextHolder
import app.mine.MinePrefs
import app.navigation.ContentNavigator
import bridge.CallData
import channel.apk.ApkChannelReader
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger
import org.json.JSONArray
import org.json.JSONException
import app.share.ShareContent
import share.ShareListenerAdapter

/**
 * webview 调用js，封装
 */
class HBWebView : BaseWedView {

    /**
     * Id handed to the next callJsMethod call; it starts at 1 and only grows, so ids within one
     * view do not repeat.
     */
    private var nextCallbackId = 1
    /**
     * Handlers waiting for a page reply, keyed by callback id; entries leave on reply or when the
     * view is destroyed.
     */
    private val callbacks = HashMap<Int, (String) -> Unit>()
    /**
     * Passed to every shareWebPage call from share.
     */
    private val mUMShareListener: UMShareListener by lazy {
        object : ShareListenerAdapter() {
            override fun onStart(share_media: SHARE_MEDIA) {
            }

            override fun onResult(share_media: SHARE_MEDIA) {
            }
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Appends to the existing user agent rather than replacing it, so the page still sees the
        // default WebView agent plus the app marker.
        settings.userAgentString = settings.userAgentString + "/newsapp-3.4.3"
        // The page reaches JSInterface.call as window._dsbridge.call.
        addJavascriptInterface(JSInterface(), "_dsbridge")
    }

    /**
     * Returns the "data" member as text, or null when the key is absent; e.g. {"data":{"id":"5"}}
     * yields the inner object's JSON, which the branches then parse again.
     */
    private fun extractData(retStr: String): String? {
        val uglyJson: JSONObject = JSON.parseObject(retStr)
        var result: String?
        if (uglyJson.containsKey("data")) {
            result = uglyJson.getString("data")
        } else {
            result = null
        }
        return result
    }

    /**
     * Shares only when the id is non-blank and the view sits in an Activity; otherwise nothing
     * happens.
     */
    private fun share(contentId: String, channelId: Int, article: InformationDetailBean) {
        val shareData = buildShareData(contentId, channelId, article)
        val context = context
        if (!contentId.isNullOrBlank() && context is Activity) {
            // The dialog reports the chosen platform, and only then is the prepared share data
            // sent to it.
            val onStateChangedListener = ShareClickListener.ShareCallback { shareBean ->
                ShareUtil.shareWebPage(
                    shareBean.type,
                    shareData,
                    context,
                    mUMShareListener
                )
            }
            ShareUtil.showShareDialog(
                context,
                onStateChangedListener,
                shareData.url ?: "",
                2
            )
        }
    }

    /**
     * For id "12" and channel 3 the link is flyCardUrl() + "#/?contentId=12&channelId=3"; an empty
     * title or introduction is replaced by the fixed fallback text.
     */
    private fun buildShareData(
        newsId: String,
        subNewsId: Int,
        article: InformationDetailBean
    ): ShareContent {
        val shareUrl =
            env.ApiUrls.flyCardUrl() + "#/?contentId=" + newsId + "&channelId=" + subNewsId
        return ShareContent(
            article.title,
            article.thumUrl,
            if (TextUtils.isEmpty(article.title)) "【分享示例快报飞卡资讯】" else "分享示例快报《" + article.title + "》",
            if (TextUtils.isEmpty(article.introduction)) "【分享示例快报飞卡资讯】" else article.introduction,
            shareUrl
        )
    }

    private fun showNewsDialog(newsBean: HBWebViewNewsBean) {
        val contentId = newsBean.id
        val context = context
        // The comment dialog needs a BaseActivity and a non-blank news id; otherwise the request
        // is dropped.
        if (!contentId.isNullOrBlank() && context is BaseActivity) {
            NewsCommentDialog(context, newsBean).show()
        }
    }

    /**
     * Returns the file name of the url's last path segment without its extension,
     * "-1" if it has no extension.
     */
    private fun extractPageName(retStr: String): String {
        if (retStr.isBlank()) {
            return ""
        }

        val array = retStr.split(regex = "\\?".toRegex())
        val pathStr = array[0].substring(array[0].lastIndexOf("/") + 1)
        val pos = pathStr.indexOf(".")
        return if (pos == -1) {
            "-1"
        } else {
            pathStr.substring(0, pos)
        }
    }


    /** The user's token and phone go only to pages of the app's own server. */
    private fun isOwnPage(): Boolean =
        Uri.parse(pageUrl ?: "").host == Uri.parse(env.ApiUrls.getBaseUrl()).host

    /**
     * WebView methods must run on the main thread, while bridge calls may arrive on another
     * thread, so the script is run inside a main-thread coroutine.
     */
    private fun dispatchJavascriptCall(callData: CallData) {
        MainScope().launch {
            val callStatement = String.format("window._handleMessageFromNative(%s)", callData.toString())
            Logger.d(TAG2, "dispatchJavascriptCall-$callStatement")
            // evaluateJavascript exists from KitKat on; older versions run the same statement as a
            // javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                evaluateJavascript(callStatement, null)
            } else {
                loadUrl("javascript:$callStatement")
            }
        }
    }

    override fun destroy() {
        super.destroy()
        Logger.d(TAG2, "destroy")
        // Pending handlers are dropped, so replies arriving after destroy find nothing to run.
        callbacks.clear()
    }

    /**
     * Args become a JSON array, e.g. arrayOf("a", 1) gives ["a",1]; the handler is stored before
     * dispatch so a fast reply can find it.
     */
    fun callJsMethod(method: String, args: Array<Any> = arrayOf(), handler: (String) -> Unit) {
        val list = args.toList()
        val jsonArray = JSONArray(list)
        val callbackId = nextCallbackId++
        val callData = CallData(jsonArray.toString(), callbackId, method)
        callbacks[callbackId] = handler
        dispatchJavascriptCall(callData)
    }

    /**
     * Its call method is the single entry point the page uses; the method name selects a branch
     * and the branch's string becomes the reply's data.
     */
    inner class JSInterface {
        @JavascriptInterface
        @Keep
        @Throws(JSONException::class)
        fun call(methodName: String, argStr: String): String {
            Logger.d("webView-call", "$methodName--$argStr")

            // Blank results mean "nothing to return" and are turned into code -1 below; branches
            // that only trigger actions return "".
            val returnValue: String = when (methodName) {
                shareToSocialPlatformDicKey -> {
                    val data = extractData(argStr)
                    if (data != null) {
                        val webBean = Gson().fromJson(data, HBWebViewNewsBean::class.java)
                        MainScope().launch {
                            // An id like "12" becomes 12; a non-numeric id stops the coroutine,
                            // and a missing id falls back to 0.
                            val contentId = (webBean?.id ?: "0").toIntOrNull() ?: return@launch
                            val response =
                                if (webBean.isVideo()) {
                                    HBInfoDetailRepository().getVideoDetails(contentId)
                                } else {
                                    HBInfoDetailRepository().getDetails(contentId)
                                }
                            if (response is SuccessResponse) {
                                share(webBean?.id ?: "0", webBean.channelId, response.data)
                            }
                        }
                    }
                    ""
                }
                // The page's answer to callJsMethod; both "id" and "data" must be present or the
                // reply is ignored.
                returnValueKey -> {
                    var id: Int
                    var dataStr: String
                    var callback: ((String) -> Unit)?
                    val data = extractData(argStr)
                    if (data != null) {
                        val uglyJson: JSONObject = JSON.parseObject(data)
                        if (uglyJson.containsKey("id") &&
                            uglyJson.containsKey("data")
                        ) {
                            id = uglyJson.getIntValue("id")
                            dataStr = uglyJson.getString("data")

                            // Lookup and removal run on the main thread, so each handler runs at
                            // most once and an unknown id only triggers a harmless remove.
                            MainScope().launch {
                                callback = callbacks[id]
                                if (callback != null) {
                                    callback?.invoke(dataStr)
                                }

                                callbacks.remove(id)
                            }
                        }
                    }
                    ""
                }
                gotoLoginKey -> {
                    AppContextHolder.getApplication().apply {
                        val intent = Intent(this, LoginActivity::class.java).apply {
                            // The application context is not an Activity, so starting an Activity
                            // from it needs FLAG_ACTIVITY_NEW_TASK.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        startActivity(intent)
                    }
                    ""
                }
                // Returns the channel, token, source and version as JSON only when isOwnPage
                // holds, comparing the page host with the base API host; pages elsewhere get ""
                // and so code -1.
                getHeaderValueKey -> if (!isOwnPage()) "" else {
                    val headerBean = RequestHeaderJsBean()
                    headerBean.setChannel(ApkChannelReader.getChannelOrDefault(App.getInstance().applicationContext, "gw_1"))
                    headerBean.setToken(MinePrefs.getToken())
                    headerBean.setSource(2)
                    headerBean.setVersion(343)
                    Gson().toJson(headerBean)
                }

                // Same host check as getHeaderValue; this reply adds the uid and mobile number to
                // the header fields.
                getSpecialTopicValueKey -> if (!isOwnPage()) "" else {
                    val bean = SpecialTopicValueJsBean()
                    bean.setChannel(ApkChannelReader.getChannelOrDefault(App.getInstance().applicationContext, "gw_1"))
                    bean.setToken(MinePrefs.getToken())
                    bean.setSource(2)
                    bean.setVersion(343)
                    bean.setUid(MinePrefs.getUid())
                    bean.setMobile(MinePrefs.getMobile())
                    Gson().toJson(bean)
                }

                // Rebuilds the page's news item as an HBOpenInfoDetailBean, turning null title,
                // url and source into "" and re-serializing imgList to a JSON string, then opens
                // the detail screen.
                detailToSocialPlatformModelDicKey -> {
                    val data = extractData(argStr)
                    if (data != null) {
                        val gson = Gson()
                        val webNewsBean = gson.fromJson(data, HBWebViewNewsBean::class.java)

                        MainScope().launch {
                            val type = webNewsBean.type
                            val id = webNewsBean.id
                            val title = webNewsBean.title
                            val originId = webNewsBean.originId
                            val url = webNewsBean.url
                            val source = webNewsBean.source
                            val contentImg = webNewsBean.getContentImg()
                            val imgList = gson.toJson(webNewsBean.imgList)
                            val isLinks = webNewsBean.isLinks
                            val linksUrl = webNewsBean.linksUrl

                            val infoDetailBean = HBOpenInfoDetailBean(
                                type, id, title ?: "", originId, url ?: "", source ?: "",
                                contentImg, imgList, isLinks, linksUrl
                            )

                            ContentNavigator.openDetail(context, infoDetailBean)
                        }
                    }
                    ""
                }

                sendImgDataKey -> {
                    val data = extractData(argStr)
                    if (data != null) {
                        val bean: InformationDetailImageBean =
                            Gson().fromJson(data, InformationDetailImageBean::class.java)
                        MainScope().launch {
                            // Opens the preview with the page's image data, starting at curIndex.
                            PreviewInformationImageActivity.launch(context, bean.data, bean.curIndex)
                        }
                    }
                    ""
                }

                // The dialog is shown on the main thread; showNewsDialog then applies its own id
                // and context checks.
                openNewsCommentsKey -> {
                    val data = extractData(argStr)
                    if (data != null) {
                        val newsData = Gson().fromJson(data, HBWebViewNewsBean::class.java)
                        MainScope().launch {
                            showNewsDialog(newsData)
                        }
                    }
                    ""
                }

                // Always replies "" and opens MainActivity with 0.
                backToHomeKey -> {
                    MainScope().launch {
                        MainActivity.start(context, 0)
                    }
                    ""
                }

                appOpenShequbaoKey -> {
                    val data = extractData(argStr)
                    if (data != null) {
                        val jsonObject: JSONObject = JSON.parseObject(data)
                        // A payload without "url" does nothing; otherwise HBShequbaoActivity is
                        // started with that url.
                        if (jsonObject.containsKey("url")) {
                            MainScope().launch {
                                val url = jsonObject.getString("url")
                                val intent = HBShequbaoActivity.newIntent(context, url)
                                context.startActivity(
                                    intent
                                )
                            }
                        }
                    }
                    ""
                }
                else -> {
                    ""
                }
            }

            // The returned value may carry the user's token, so only the method is logged
            Logger.d("webview", "returnValue--$methodName")
            // E.g. returnValue "" gives {"code":-1,"data":"{}"}, while a JSON header string gives
            // code 0 with that string as data.
            val ret = org.json.JSONObject()
            if (returnValue.isBlank()) {
                ret.put("code", -1)
                ret.put("data", "{}")
            } else {
                ret.put("code", 0)
                ret.put("data", returnValue)
            }
            return ret.toString()
        }

    }

    /**
     * The keys are compared exactly with the method name the page sends, so each constant must
     * match the page's spelling.
     */
    companion object {
        private const val TAG2 = "HBWebView"

        private const val printLogKey = "printLog"
        private const val shareToSocialPlatformDicKey = "shareToSocialPlatformDic"
        private const val detailToSocialPlatformModelDicKey = "detaiToSocialPlatformModelDic"
        private const val openNewsCommentsKey = "openNewsComments"
        private const val backToHomeKey = "backToHome"
        private const val sendImgDataKey = "sendImgData"
        private const val gotoLoginKey = "gotoLogin"
        private const val getHeaderValueKey = "getHeaderValue"
        private const val getSpecialTopicValueKey = "getSpecialTopicValue"
        /**
         * Not a page action but the reply channel that completes callJsMethod calls.
         */
        private const val returnValueKey = "_dsb.returnValue"
        private const val appOpenShequbaoKey = "appOpenShequbao"
    }

}
