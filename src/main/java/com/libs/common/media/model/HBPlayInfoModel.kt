package com.libs.common.media.model

import android.net.Uri
import app.file.AppDirs
import app.file.UriUtils
import java.io.Serializable

data class HBPlayInfoModel @JvmOverloads constructor(
        val url: String = "",
        val level: Int = 1,
        val height: Int = 0,
        val width: Int = 0): Serializable{

    // Remote media is played from its downloaded copy when that copy is present and not empty.
    val playableUri: Uri
        get() {
            // Non-http urls, and http urls with no usable download, are played from the url as
            // given.
            var uri = Uri.parse(url)
            if (url.startsWith("http")) {
                val file = AppDirs.getDownloadFile(url)
                // A zero-length download counts as absent, so the remote url is used instead.
                if (file.exists() && file.length() > 0) {
                    uri = UriUtils.fromFile(file)
                }
            }
            return uri
        }
}
