/*
 * Routes a URL string to in-app screens. handleSchema parses it and checks its scheme and
 * authority. It then hands the Uri to handleHbNative, which picks a target by the path from
 * routePath: either a detail page with an id from the query or the main screen. The Boolean result
 * tells the caller whether the URL was taken here.
 */
package schema

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.dorrero.main.model.intent.HBInfoDetailIntentBean
import com.dorrero.main.ui.activity.InformationDetailActivity
import com.dorrero.main.ui.activity.MainActivity
import logging.Logger
import util.routePath

object SchemaRouter {
    private const val TAG = "HBSchema"
    const val PARAM_CONTENT = ""
    const val PARAM_TITLE = ""
    const val PARAM_ID = ""
    const val PARAM_PATH = ""

    /**
     * getQueryParameter throws on non-hierarchical URIs. Such failures are logged and turned into
     * null, so routing goes on.
     */
    private fun queryParam(uri: Uri, name: String): String? {
        return try {
            uri.getQueryParameter(name)
        } catch (e: Exception) {
            Logger.error(TAG, e.message)
            null
        }
    }

    private fun handleHbNative(context: Context, uri: Uri) {
        val path = uri.routePath()
        Logger.debug(TAG, "handleHbNative--path--$path")
        // A path matching no branch does nothing, yet handleSchema still returns true.
        when(path) {
            "" -> {
                // A missing query value becomes an empty id, so contentId is never null.
                val id = queryParam(uri, "") ?: ""
                val intentBean = HBInfoDetailIntentBean().apply {
                    contentId = id
                }
                InformationDetailActivity.launchDetail(context, intentBean)
            }
            "" -> {
                MainActivity.start(context, 0)
            }
            "" -> {
                MainActivity.start(context, 1)
            }
        }
    }

    fun handleSchema(context: Context, url: String ?): Boolean {
        Logger.debug(TAG, "handleSchema--url--$url")
        // A null URL is rejected before Uri.parse, which would throw on null.
        if (url == null) {
            return false
        }
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        val authority = uri.authority
        if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(authority) && scheme == "") {
            handleHbNative(context, uri)
            return true
        }
        return false
    }
}
