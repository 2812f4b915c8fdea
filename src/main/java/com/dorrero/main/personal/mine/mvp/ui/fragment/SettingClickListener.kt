/*
 * Handles taps on the settings icon by starting SettingActivity from the fragment, with no login
 * check. A tap within intervalMillis of the last accepted tap on that view is dropped.
 */
package com.dorrero.main.personal.mine.mvp.ui.fragment

import android.content.Intent
import android.view.View
import com.dorrero.main.ui.activity.SettingActivity

class SettingClickListener(private val targetView: View,private val fragment: HBPersonalFragment) : View.OnClickListener{

    private var intervalMillis: Long = 0

    constructor(intervalMillis: Long, targetView: View,fragment: HBPersonalFragment) : this(targetView,fragment) {
        this.intervalMillis = intervalMillis
    }

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // the time of the last accepted click is kept in the view's tag
        val lastClickTime = v.getTag(com.libs.common.R.id.tag_view_click_time) as? Long ?: 0L
        // The first tap reads 0 from the untagged view, so it passes and stores its time for later
        // comparisons.
        if (currentTime - lastClickTime > intervalMillis) {
            v.setTag(com.libs.common.R.id.tag_view_click_time,currentTime)
            fragment.startActivity(Intent(fragment.context, SettingActivity::class.java))
        }
    }
}
