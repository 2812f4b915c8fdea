/*
 * Handles taps on the service area by opening HBWebViewActivity on a fixed address. The page has a
 * title bar and a title from a string resource. Taps are debounced through the view-tag timestamp,
 * and no login check is made.
 */
package com.dorrero.main.personal.mine.mvp.ui.fragment

import android.view.View
import com.dorrero.main.R
import com.dorrero.main.ui.activity.HBWebViewActivity

class ServiceClickListener(private val targetView: View,private val fragment: HBPersonalFragment) : View.OnClickListener{

    private var intervalMillis: Long = 0

    constructor(intervalMillis: Long, targetView: View,fragment: HBPersonalFragment) : this(targetView,fragment) {
        this.intervalMillis = intervalMillis
    }

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // the time of the last accepted click is kept in the view's tag
        val lastClickTime = v.getTag(com.libs.common.R.id.tag_view_click_time) as? Long ?: 0L
        if (currentTime - lastClickTime > intervalMillis) {
            v.setTag(com.libs.common.R.id.tag_view_click_time,currentTime)
            // JavaScript is enabled for this page, while the paper page enables zoom instead.
            HBWebViewActivity.newLauncher(fragment.requireContext())
                .url("https://www.bangwo8.com/osp2016/im/pc/index.php?vendorID=YOUR_VENDOR_ID&uid=YOUR_VENDOR_ID")
                .title(fragment.requireContext().getString(R.string.hb_string_service))
                .showTitleBar(true)
                .enableJavascript(true)
                .start()
        }
    }
}
