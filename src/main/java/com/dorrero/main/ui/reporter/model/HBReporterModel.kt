/*
 * Serializable reporter record used by both adapters and the repository's reporter lists.
 */
package com.dorrero.main.ui.reporter.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class HBReporterModel(
    var id: Int = 0,
    var nickname: String? = "",
    var avatar: String? = "",
) : Serializable
