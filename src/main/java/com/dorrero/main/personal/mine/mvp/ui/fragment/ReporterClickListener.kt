/*
 * Handles taps on the reporter tile by starting HBReporterListActivity from the fragment, without
 * a login check. A tap within intervalMillis of the last accepted tap on the same view is ignored.
 */
package com.dorrero.main.personal.mine.mvp.ui.fragment

import android.view.View
import com.dorrero.main.ui.reporter.HBReporterListActivity

class ReporterClickListener(private val targetView: View,private val fragment: HBPersonalFragment) : View.OnClickListener{

    private var intervalMillis: Long = 0

    constructor(intervalMillis: Long, targetView: View,fragment: HBPersonalFragment) : this(targetView,fragment) {
        this.intervalMillis = intervalMillis
    }

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // the time of the last accepted click is kept in the view's tag
        val lastClickTime = v.getTag(com.libs.common.R.id.tag_view_click_time) as? Long ?: 0L
        // The view's tag is written only when a tap is accepted, so a stream of rapid taps cannot
        // keep extending the wait.
        if (currentTime - lastClickTime > intervalMillis) {
            v.setTag(com.libs.common.R.id.tag_view_click_time,currentTime)
            fragment.startActivity(HBReporterListActivity.newIntent(fragment.requireContext()))
        }
    }
}
