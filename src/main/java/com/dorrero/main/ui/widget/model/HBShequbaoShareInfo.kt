/*
 * Keep-annotated share data; all fields are nullable and default to empty strings.
 */
package com.dorrero.main.ui.widget.model

import androidx.annotation.Keep

@Keep
data class HBShequbaoShareInfo(
    var title: String? = "",
    var desc: String? = "",
    var link: String? = "",
    var imgUrl: String? = ""
)
