/*
 * Carries one convenience entry's nullable label, value and image address, kept from shrinking by
 * @Keep.
 */
package com.dorrero.main.personal.mine.mvp.model

import androidx.annotation.Keep

@Keep
data class HBConvenienceModel(
    var keyStr: String? ,
    var valueStr: String? ,
    var imageUrl: String?
)
