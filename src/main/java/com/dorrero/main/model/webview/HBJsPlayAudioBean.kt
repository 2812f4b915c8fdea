package com.dorrero.main.model.webview

import androidx.annotation.Keep

/**
 * 播放音频的实体
 *
 * @property url String
 * @property state Int
 * @property title String
 */
@Keep
data class HBJsPlayAudioBean @JvmOverloads constructor(
    var url: String = "",
    var state: Int = 1,
    var title: String = ""
)
