/*
 * Same debounce as the no-argument variant, but the callback receives the constructor's target
 * view rather than the clicked view.
 */
package com.dorrero.main.ui.widget

import android.view.View
import com.libs.common.R

/**
 * 防抖View点击事件ViewClick回调
 *
 * @param intervalMillis 防抖时间间隔，单位毫秒
 * @param target 回调时传入的View
 * @param callback 点击事件回调函数
 */
class DebouncedClickWithViewCallback(
    private val intervalMillis: Long,
    private val target: View,
    private val callback: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        val last = v.getTag(R.id.tag_view_click_time) as? Long ?: 0L
        // Interval 500, last accepted at 1000: a click at 1400 is ignored without touching the
        // tag, so one at 1501 passes.
        if (now - last > intervalMillis) {
            v.setTag(R.id.tag_view_click_time, now)
            callback(target)
        }
    }
}
