/*
 * Holds app-wide constants and builds the header set that goes on outgoing HTTP requests. The
 * cache paths are lazy, so each directory lookup runs once, on first access, and the result is
 * kept. addNetworkHeaders copies a freshly built getNetworkHeaders map into an OkHttp
 * Request.Builder, so token and device id are read again on every call.
 */
package com.dorrero.main.config

import channel.apk.ApkChannelReader
import com.dorrero.main.app.App
import com.dorrero.main.app.AppConfig
import app.file.AppDirs
import app.file.FileUtils
import app.mine.MinePrefs
import okhttp3.Request

class AppConfigs {

    companion object {

        @JvmField
        val FIXED_KEY = "kdkdkdkd"

        @JvmField
        val CACHE_DIR_NAME = "yz_news_cache"

        @JvmField
        val MAX_RETRY_COUNT = 20

        /**
         * 400 * 1024 * 1024 evaluates to 419,430,400 bytes.
         */
        @JvmField
        val CACHE_SIZE_BYTES = 400 * 1024 * 1024

        @JvmStatic
        val DEFAULT_CACHE_PATH: String by lazy {
            AppDirs.getDir(CACHE_DIR_NAME).absolutePath
        }

        @JvmStatic
        val DEFAULT_SAVE_OK_HTTP_PATH: String by lazy {
            val dir = FileUtils.getOrCreateDir(AppDirs.getDir(CACHE_DIR_NAME), "okhttp")
            dir.absolutePath
        }

        @JvmStatic
        fun addNetworkHeaders(requestBuilder: Request.Builder): Request.Builder {
            for ((key, value) in getNetworkHeaders()) {
                // addHeader appends and does not replace, so a builder that already carries one of
                // these names ends up with both values.
                requestBuilder.addHeader(key, value)
            }
            return requestBuilder
        }

        @JvmStatic
        fun getNetworkHeaders(): HashMap<String, String> {
            return hashMapOf<String, String>().apply {
                this["token"] = MinePrefs.getToken()
                // When the channel reader returns null, the channel header falls back to "gw_1".
                this["channel"] =
                        ApkChannelReader.getChannel(App.getInstance().applicationContext) ?: "gw_1"
                this["source"] = "2"
                this["version"] = "3.4.3"
                this["version_code"] = "343"
                this["system"] = "android"
                this["device_id"] = AppConfig.getDeviceId()
            }
        }
    }
}
