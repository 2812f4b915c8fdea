/*
 * Holds a video's url, level and size, and resolves the url to a Uri that prefers a non-empty
 * cached copy.
 */
package com.libs.common.video.model

import android.net.Uri
import java.io.Serializable
import ti.toUri
import ui.VideoCache

data class HBPlayInfoModel @JvmOverloads constructor(
    val url: String = "",
    val level: Int = 1,
    val height: Int = 0,
    val width: Int = 0,
) : Serializable {
    fun getPlayableUri(): Uri {
        var uri = Uri.parse(url)

        if (url.startsWith("http")) {
            val cacheFile = VideoCache.getCacheFile(url)

            // An empty cache file falls back to the network Uri.
            if (cacheFile.exists() && cacheFile.length() > 0) {
                uri = cacheFile.toUri()
            }
        }

        return uri
    }
}
