/*
 * Handles taps on the disclosure tile by opening FactTypeActivity with a null argument. A tap
 * within intervalMillis of the last accepted tap on the same view is dropped. There is no
 * LoginChecker step.
 */
package com.dorrero.main.personal.mine.mvp.ui.fragment

import android.view.View
import com.dorrero.main.personal.mine.mvp.ui.activity.FactTypeActivity

class FactTypeClickListener(private val targetView: View,private val fragment: HBPersonalFragment) : View.OnClickListener{

    /**
     * Stays 0 when the two-argument constructor is used, so only taps in the same millisecond are
     * dropped.
     */
    private var intervalMillis: Long = 0

    constructor(intervalMillis: Long, targetView: View,fragment: HBPersonalFragment) : this(targetView,fragment) {
        this.intervalMillis = intervalMillis
    }

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // the time of the last accepted click is kept in the view's tag
        val lastClickTime = v.getTag(com.libs.common.R.id.tag_view_click_time) as? Long ?: 0L
        // The comparison is strict. With 500 ms and the last tap at 1000, a tap at 1500 is dropped
        // and one at 1501 passes. An untagged view reads 0, so its first tap passes.
        if (currentTime - lastClickTime > intervalMillis) {
            v.setTag(com.libs.common.R.id.tag_view_click_time,currentTime)
            FactTypeActivity.start(fragment.requireContext(),null)
        }
    }
}
