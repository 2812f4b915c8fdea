/*
 * Retry click listener running its callback only when more than intervalMillis has passed since
 * the view's last accepted click.
 */
package com.dorrero.main.ui.widget

import android.view.View
import com.libs.common.R

/**
 * 带防抖动的重试点击事件监听器
 *
 * @param intervalMillis 防抖间隔时间，单位毫秒
 * @param target 目标视图
 * @param callback 点击事件回调函数
 */
class DebouncedRetryClickListener(
    private val intervalMillis: Long,
    private val target: View,
    private val callback: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // A missing or non-Long tag reads as 0, so a first click passes.
        val last = v.getTag(R.id.tag_view_click_time) as? Long ?: 0L
        if (now - last > intervalMillis) {
            v.setTag(R.id.tag_view_click_time, now)
            callback()
        }
    }
}
