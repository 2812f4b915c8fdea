/*
 * Produces device identifiers and a share path, keeping them in SpUtils so later calls can reuse
 * the stored values. getDeviceId first takes a non-empty value from NetworkHelper. Otherwise it
 * asks for phone-state permission and tries the IMEI, falling back to getUuid. getUuid tries a
 * saved value first, then the Android ID, then a random UUID. getSharePath keeps the first
 * timestamp string it generates.
 */
package com.dorrero.main.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import com.dorrero.main.app.App
import com.libs.common.core.utils.AppUtils
import app.date.NetworkHelper
import kotlin.jvm.JvmStatic
import media.util.SpUtils
import java.util.UUID

class HBUtils {
    companion object {


        @SuppressLint("MissingPermission")
        private fun readImei(context: Context): String? {
            // Any exception while reading gives null, and getDeviceId then falls back to getUuid.
            return try {
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val imei = telephonyManager.deviceId
                // The IMEI is also stored under phone_imei; nothing in this class reads that key
                // back.
                SpUtils.put("phone_imei", imei)
                imei
            } catch (e: Exception) {
                null
            }
        }



        @JvmStatic
        fun getUuid(): String {
            var uuid: String
            /**
             * 优先使用已保存的uuid
             */
            uuid = SpUtils.get("phone_uuid", "")
            // A stored value wins, so once set the id stays the same across calls.
            if (uuid.isNotEmpty()) {
                return uuid
            }
            // The Android ID is the next choice, and it is saved so later calls take the cached
            // branch.
            uuid =
                Settings.System.getString(App.getInstance().contentResolver, Settings.Secure.ANDROID_ID) //Android ID
            if (uuid.isNotEmpty()) {
                SpUtils.put("phone_uuid", uuid)
                return uuid
            }
            // As a last resort, a random UUID is stored, so it is generated only while no value is
            // saved.
            uuid = UUID.randomUUID().toString() //GUID
            SpUtils.put("phone_uuid", uuid)
            return uuid
        }


        @JvmStatic
        /**
         * 获取手机设备的唯一标识
         */
        fun getDeviceId(context: Context, callback: (String) -> Unit) {
            // A non-empty value from NetworkHelper goes straight to the callback and is not saved
            // under "phone_device_id".
            val oaid = NetworkHelper.getDeviceId()

            // An empty string from NetworkHelper leads to the permission request path.
            if (oaid.isNotEmpty()) {
                callback(oaid)
            } else {
                /**
                 * 使用动态申请的方式申请权限
                 */
                AppUtils.getPermissionsWithDenied(
                    context,
                    arrayOf(Manifest.permission.READ_PHONE_STATE),
                    onGranted = {
                        let {
                            var imei = readImei(context)
                            // A null or blank IMEI is replaced by the uuid chain.
                            if (imei.isNullOrBlank()) {
                                imei = getUuid()
                            }
                            // When permission is granted or denied, the chosen id is stored under
                            // phone_device_id before the callback runs.
                            SpUtils.put("phone_device_id", imei)
                            callback(imei)
                        }
                    },
                    onDenied = {
                        var imei = getUuid()
                        SpUtils.put("phone_device_id", imei)
                        callback(imei)

                    }
                )
            }
        }

        @JvmStatic
        /**
         * 获取分享路径
         */
        fun getSharePath():String{
            var path = SpUtils.get("path_share", "")
            // A blank value, including the empty default on first use, is replaced by the current
            // time in milliseconds. Later calls return that same saved string.
            if(path.isBlank()){
                path = System.currentTimeMillis().toString()
                SpUtils.put("path_share",path)
            }
            return path
        }

    }


}
