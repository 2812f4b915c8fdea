/*
 * Click listener that runs a no-argument callback only when more than intervalMillis has passed
 * since the last accepted click, whose time is kept in a tag on the clicked view.
 */
package com.dorrero.main.ui.widget

import android.view.View
import com.libs.common.R

/**
 * 防抖自定义点击事件回调
 * 设置click事件回调，同时设置防抖时间过滤多次触发
 *
 * @param intervalMillis 防抖时间间隔，单位毫秒
 * @param target 点击的目标View
 * @param callback 点击事件回调函数
 */
class DebouncedClickWithCallback(
    private val intervalMillis: Long,
    private val target: View,
    private val callback: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        val last = v.getTag(R.id.tag_view_click_time) as? Long ?: 0L
        if (now - last > intervalMillis) {
            v.setTag(R.id.tag_view_click_time, now)
            callback()
        }
    }
}
