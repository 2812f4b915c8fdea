/*
 * Holds a color, an image URL and an integer image type, all non-null with defaults.
 */
package com.dorrero.main.model.mine

import androidx.annotation.Keep

@Keep
data class AppTopSetBean @JvmOverloads constructor(
    val color: String = "",
    val imageUrl: String = "",
    val imageType: Int = 0
)
