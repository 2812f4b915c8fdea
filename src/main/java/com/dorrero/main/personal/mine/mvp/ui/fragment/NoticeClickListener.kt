package com.dorrero.main.personal.mine.mvp.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dorrero.main.R
import com.dorrero.main.personal.message.mvp.ui.activity.MessageCenterActivity
import login.LoginChecker

/**
 * Opens the message center, at most once per interval. The unread badge is hidden on every
 * accepted click, before LoginChecker runs, so it stays hidden even if login is not completed.
 */
class NoticeClickListener(private val targetView: View,private val fragment: HBPersonalFragment) : View.OnClickListener{

    private var intervalMillis: Long = 0

    constructor(intervalMillis: Long, targetView: View,fragment: HBPersonalFragment) : this(targetView,fragment) {
        this.intervalMillis = intervalMillis
    }

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // the time of the last accepted click is kept in the view's tag
        val lastClickTime = v.getTag(com.libs.common.R.id.tag_view_click_time) as? Long ?: 0L
        // A view with no stored time counts as 0, so its first click passes.
        if (currentTime - lastClickTime > intervalMillis) {
            v.setTag(com.libs.common.R.id.tag_view_click_time,currentTime)
            fragment.requireView().findViewById<TextView>(R.id.tvUnreadCount).visibility = View.GONE
            LoginChecker.check(fragment.requireContext()) {
                fragment.startActivity(Intent(fragment.context, MessageCenterActivity::class.java))
            }
        }
    }
}
