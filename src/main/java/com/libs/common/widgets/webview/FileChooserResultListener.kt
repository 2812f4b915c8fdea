/*
 * Turns the picker's outcome into the answer for the client's stored file callback. Cancel sends
 * an empty array, a result sends one file Uri per picked media item, and both clear the callback.
 */
package com.libs.common.widgets.webview

import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import media.toFilePath
import java.io.File

class FileChooserResultListener(val client: BaseWebChromeClient) : OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {
        client.filePathCallback?.onReceiveValue(arrayOf())
        client.filePathCallback = null
    }

    override fun onResult(result: ArrayList<LocalMedia>?) {
        val list: ArrayList<Uri> = ArrayList()
        result?.forEach {
            val file = it.toFilePath()
            list.add(Uri.fromFile(File(file)))
        }
        client.filePathCallback?.onReceiveValue(list.toTypedArray())
        client.filePathCallback = null
    }
}
