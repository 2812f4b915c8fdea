/*
 * Serializable options that HBWebViewActivity reads from its "intent_data" extra; every field
 * defaults to empty or false.
 */
package com.dorrero.main.ui.activity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class WebViewData(
    var webUrl: String = "",
    var title: String = "",
    var isShowProgress: Boolean = false,
    var isSupportZoom: Boolean = false,
    var isAdjustWindow: Boolean = false,
    var isShowReceivedTitle: Boolean = false,
    var isShareEnable: Boolean = false
) : Serializable
