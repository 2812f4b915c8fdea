/*
 * Serializable record of start window, start position and auto-play flag.
 */
package com.libs.common.video.model

import java.io.Serializable

data class HBVideoPlayerStatusModel(
    var startWindow: Int = -1,
    var startPosition: Long = -9223372036854775807L,
    var startAutoPlay: Boolean = false,
) : Serializable
