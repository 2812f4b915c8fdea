/*
 * Pairs an image string with a uuid, both nullable and defaulting to empty.
 */
package com.dorrero.main.model.login

import androidx.annotation.Keep

@Keep
data class HBPicCodeBean(val img: String? = "", val uuid: String? = "")
