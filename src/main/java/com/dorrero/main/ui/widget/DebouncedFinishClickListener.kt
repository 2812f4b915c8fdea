/*
 * Click listener that finishes the host Activity, debounced by a click-time tag on the clicked
 * view; it does nothing when the context is not an Activity.
 */
package com.dorrero.main.ui.widget

import android.app.Activity
import android.content.Context
import android.view.View
import com.libs.common.R

/**
 * 防抖退出点击监听器
 *
 *
 * @param intervalMillis 防抖间隔时间（毫秒）
 * @param target 目标视图
 * @param hostContext 宿主Context，用于对宿主Activity执行finish操作
 */
class DebouncedFinishClickListener(
    private val intervalMillis: Long,
    private val target: View,
    private val hostContext: Context
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        val last = v.getTag(R.id.tag_view_click_time) as? Long ?: 0L
        if (now - last > intervalMillis) {
            // Recorded before the Activity check, so a non-Activity context still opens a debounce
            // window.
            v.setTag(R.id.tag_view_click_time, now)
            if (hostContext is Activity) {
                hostContext.finish()
            }
        }
    }
}
