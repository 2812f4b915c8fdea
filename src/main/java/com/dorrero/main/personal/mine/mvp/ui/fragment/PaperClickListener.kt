/*
 * Handles taps on the paper tile by opening HBWebViewActivity on AppConstants.PAPER_URL, titled
 * from a string resource, with a title bar and zoom enabled. A tap within intervalMillis of the
 * last accepted tap is dropped, using a timestamp kept in the view's tag. No login check is made.
 */
package com.dorrero.main.personal.mine.mvp.ui.fragment

import android.view.View
import com.dorrero.main.R
import com.dorrero.main.app.AppConstants
import com.dorrero.main.ui.activity.HBWebViewActivity

class PaperClickListener(private val targetView: View,private val fragment: HBPersonalFragment) : View.OnClickListener{

    private var intervalMillis: Long = 0

    constructor(intervalMillis: Long, targetView: View,fragment: HBPersonalFragment) : this(targetView,fragment) {
        this.intervalMillis = intervalMillis
    }

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // the time of the last accepted click is kept in the view's tag
        val lastClickTime = v.getTag(com.libs.common.R.id.tag_view_click_time) as? Long ?: 0L
        // With a 500 ms interval, a tap exactly 500 ms after the last accepted one is still
        // dropped, since the check is strictly greater.
        if (currentTime - lastClickTime > intervalMillis) {
            v.setTag(com.libs.common.R.id.tag_view_click_time,currentTime)
            // The launcher is configured step by step, and start launches the page.
            HBWebViewActivity.newLauncher(fragment.requireContext())
                .url(AppConstants.PAPER_URL)
                .title(fragment.requireContext().getString(R.string.hb_string_web_view_paper))
                .showTitleBar(true)
                .enableZoom(true)
                .start()
        }
    }
}
