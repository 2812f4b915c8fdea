/*
 * Builds configured PictureSelector models for camera capture and gallery picking, returns
 * permission lists chosen by API level, runs permission requests, and shows or hides the soft
 * keyboard. Both selector builders follow the same flow. The picker's permission hook forwards to
 * getPermissionsWithDenied, which reports back through the library callback with true or false.
 * The sandbox hook hands each chosen path to copyCameraPathToSandbox or copyImagePathToSandbox.
 * The start helpers build a gallery model through getImageSelector and launch it for a result, and
 * no state is held anywhere, since the companion declares no fields.
 */
package com.libs.common.core.utils

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.z_2
import com.libs.kit.app.KitApplication
import com.luck.picture.lib.basic.PictureSelectionCameraModel
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import kotlinx.coroutines.launch
import media.util.SelectorImageEngine
import x7.d

class AppUtils {
    
    /**
     * Functions marked JvmStatic can also be called from Java as static methods on AppUtils; the
     * others are reached through the Companion object.
     */
    companion object {

        /**
         * Camera capture without cropping; it delegates with enableCrop set to false.
         */
        @JvmStatic
        fun getCameraImageSelector(context: Context): PictureSelectionCameraModel {
            return getCameraImageSelector(context, false)
        }

        /**
         * The value is in raw pixels from the given context's display metrics, not in
         * density-independent units.
         */
        fun getScreenHeight(context: Context): Int {
            val resources = context.resources
            val dm = resources.displayMetrics
            val density = dm.density
            val screenHeight = dm.heightPixels
            return screenHeight
        }

        /**
         * The value is in raw pixels from the given context's display metrics, like
         * getScreenHeight.
         */
        fun getScreenWidth(context: Context): Int {
            val resources = context.resources
            val dm = resources.displayMetrics
            val density = dm.density
            val screenWidth = dm.widthPixels
            return screenWidth
        }

        /**
         * Opens the camera for images only. A captured file goes through copyCameraPathToSandbox,
         * and permission requests are routed to getPermissionsWithDenied.
         */
        @JvmStatic
        fun getCameraImageSelector(context: Context, enableCrop: Boolean): PictureSelectionCameraModel {
            return PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setSandboxFileEngine { context, srcPath, mineType, call ->
                    copyCameraPathToSandbox(context, srcPath, mineType, call)
                }
                .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                    // Returning false reports the permissions as not held, which leaves obtaining
                    // them to requestPermission below.
                    override fun hasPermissions(fragment: Fragment?, permissionArray: Array<out String>?): Boolean {
                        return false
                    }

                    override fun requestPermission(fragment: Fragment?, permissionArray: Array<String>, call: OnRequestPermissionListener) {
                        // When the fragment or its context is null, nothing runs and call.onCall
                        // is not invoked for this request.
                        fragment?.context?.let {
                            // A grant maps to onCall(array, true) and a denial to onCall(array,
                            // false). Because onDenied is non-null here, the default denial toast
                            // is not shown.
                            getPermissionsWithDenied(it, permissionArray, {
                                call.onCall(
                                    permissionArray,
                                    true
                                )
                            }, {
                                call.onCall(
                                    permissionArray,
                                    false
                                )
                            })
                        }
                    }
                })
        }

        /**
         * From API 33 (TIRAMISU), granular READ_MEDIA_IMAGES and READ_MEDIA_VIDEO replace
         * WRITE_EXTERNAL_STORAGE. Audio and camera appear in both branches, so the list has four
         * entries on 33 and above and three below.
         */
        @JvmStatic
        fun getCameraPermissions(): Array<String> {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf("android.permission.RECORD_AUDIO",
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO",
                    "android.permission.CAMERA")
            } else {
                arrayOf("android.permission.RECORD_AUDIO",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA")
            }
        }

        /**
         * One entry: READ_MEDIA_IMAGES on API 33 and above, WRITE_EXTERNAL_STORAGE below.
         */
        @JvmStatic
        fun getImagePermissions(): Array<String> {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf("android.permission.READ_MEDIA_IMAGES")
            } else {
                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
            }
        }

        /**
         * Single-image picking, with maxNum set to 1 and an image MIME type.
         */
        @JvmStatic
        fun getImageSelector(context: Context): PictureSelectionModel {
            return getImageSelector(context, 1, SelectMimeType.ofImage())
        }

        @JvmStatic
        fun getImageSelector(context: Context, maxNum: Int): PictureSelectionModel {
            return getImageSelector(context, maxNum, SelectMimeType.ofImage())
        }

        /**
         * mimeType is a SelectMimeType value such as ofImage(), and maxNum caps how many items can
         * be chosen. Thumbnails load through SelectorImageEngine, preview is enabled, and
         * orientation is left to the system.
         */
        @JvmStatic
        fun getImageSelector(context: Context, maxNum: Int, mimeType: Int): PictureSelectionModel {
            return PictureSelector.create(context)
                .openGallery(mimeType)
                .setImageEngine(SelectorImageEngine())
                .setMaxSelectNum(maxNum)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isPreviewImage(true)
                .setSandboxFileEngine { context, srcPath, mineType, call ->
                    copyImagePathToSandbox(context, srcPath, mineType, call)
                }
                .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                    override fun hasPermissions(fragment: Fragment?, permissionArray: Array<out String>?): Boolean {
                        return false
                    }

                    override fun requestPermission(fragment: Fragment?, permissionArray: Array<String>, call: OnRequestPermissionListener) {
                        permissionArray.forEach {
                        }
                        // As in the camera builder, a null fragment or context means call.onCall
                        // never runs.
                        fragment?.context?.let {
                            getPermissionsWithDenied(it, permissionArray, {
                                call.onCall(
                                    permissionArray,
                                    true
                                )
                            }, {
                                call.onCall(
                                    permissionArray,
                                    false
                                )
                            })
                        }
                    }
                })
        }

        /**
         * On API 33 and above this covers both images and videos (two entries); below, it is the
         * single storage permission.
         */
        @JvmStatic
        fun getVideoPermissions(): Array<String> {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf("android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO")
            } else {
                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
            }
        }

        /**
         * Video only: READ_MEDIA_VIDEO on API 33 and above, storage below.
         */
        @JvmStatic
        fun getVideoOnlyPermissions(): Array<String> {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf("android.permission.READ_MEDIA_VIDEO")
            } else {
                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
            }
        }

        /**
         * Passes null for onDenied, so a denial shows the default toast.
         */
        @JvmStatic
        fun requestPermissions(context: Context?, permissions: Array<String>, onGranted: Function0<Unit>) {
            getPermissionsWithDenied(context, permissions, onGranted, null)
        }

        @JvmStatic
        @JvmOverloads
        fun getPermissionsWithDenied(context: Context?, permissions: Array<String>, onGranted: Function0<Unit>, onDenied: Function0<Unit>? = null) {
            // With a null context nothing happens, and neither callback runs.
            context?.let {
                // If z_2.k returns true for the whole array, onGranted runs synchronously and no
                // request is built.
                if (z_2.k(context, permissions)) {
                    onGranted.invoke()
                } else {
                    // Otherwise a request is built over the same array, and its outcome arrives
                    // through the object passed to s.
                    z_2.a0(context)
                        .r(permissions)
                        .s(object : d {
                            // The fixed toast is shown only when no onDenied was supplied; a
                            // supplied handler replaces it.
                            override fun a(permissions: List<String>, doNotAskAgain: Boolean) {
                                context?.let {
                                    if (onDenied == null) {
                                        Toast.makeText(context, "你拒绝了权限申请", Toast.LENGTH_SHORT).show()
                                    }
                                    onDenied?.invoke()
                                }
                            }

                            override fun b(permissions: List<String>, allGranted: Boolean) {
                                // onGranted runs only when allGranted is true, so a partial grant
                                // invokes nothing here.
                                if (allGranted) context?.let {
                                    if (context is ComponentActivity) {
                                        // For a ComponentActivity the callback is launched in its
                                        // lifecycleScope, so it is dropped if that scope was
                                        // already cancelled on destroy. Other contexts call it
                                        // directly.
                                        context.lifecycleScope.launch {
                                            onGranted.invoke()
                                        }
                                    } else {
                                        onGranted.invoke()
                                    }
                                }
                            }
                        })
                }
            }
        }

        /**
         * Uses the view's window token to hide the keyboard, then clears the view's focus.
         */
        fun hideSoftInput(view: View?) {
            if (view == null) {
                return
            }
            val imm: InputMethodManager =
                KitApplication.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            view.clearFocus()
        }

       fun postShowSoftInput(view: View?) {
            if (null == view) {
                return
            }
            // Waits 100 ms on the view's own message queue before calling showSoftInput2. The
            // posted task keeps a reference to the view until it runs.
            view.postDelayed({ showSoftInput2(view) }, 100)
        }

        private fun showSoftInput2(view: View?) {
            if (view != null) {
                // Focus is requested first because showSoftInput is aimed at this view.
                view.requestFocus()
                val imm = KitApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, 0)
            }
        }


        /**
         * Copies srcPath into the app sandbox and reports the original path together with the
         * copied one through call. If call is null, the safe call skips the copy entirely, because
         * the arguments are not evaluated.
         */
        private fun copyCameraPathToSandbox(context: Context, srcPath: String?, mineType: String?, call: OnKeyValueResultCallbackListener?) {
            call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
        }

        /**
         * Same as the camera version, but takes a nullable context.
         */
        private fun copyImagePathToSandbox(context: Context?, srcPath: String?, mineType: String?, call: OnKeyValueResultCallbackListener?) {
            call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
        }

        /**
         * Launches single-image picking, with results returned under requestCode.
         */
        @JvmStatic
        fun startImageSelector(activity: Activity, requestCode: Int) {
            startImageSelectorForResult(activity, requestCode, 1, SelectMimeType.ofImage())
        }

        @JvmStatic
        fun startImageSelectorWithLimit(activity: Activity, requestCode: Int, maxNum: Int) {
            startImageSelectorForResult(activity, requestCode, maxNum, SelectMimeType.ofImage())
        }

        /**
         * Builds the gallery model, and forResult launches it from the activity, which receives
         * the selection under requestCode.
         */
        @JvmStatic
        fun startImageSelectorForResult(activity: Activity, requestCode: Int, maxNum: Int, mimeType: Int) {
            val selector = getImageSelector(activity, maxNum, mimeType)
            selector.forResult(requestCode)
        }
    }
}
