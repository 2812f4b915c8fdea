/*
 * Shows a full-screen bottom sheet whose image buttons either open the publish screen with
 * competeTag or simply close the sheet. onCreate sets the content view first, then stretches the
 * window to match its parent, and only then wires the listeners, because findViewById needs the
 * inflated layout. Every button goes through singleClick, which stores the time of the last
 * handled click in a tag on that view to drop quick repeats.
 */
package com.dorrero.main.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorrero.main.R
import com.dorrero.main.ui.activity.PublishActivity
import com.libs.common.R.id as ViewIds

class PublishTypeDialog(
    context: Context,
    val competeTag: String,
) : BottomSheetDialog(context, R.style.BottomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hb_dialog_publish_type)
        window?.apply {
            attributes = attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // The double-bang means the layout must contain each of these ids, or opening the dialog
        // throws.
        findViewById<ImageView>(R.id.ivTextVideo)!!.singleClick {
            // The tag given to the constructor goes straight to the publish screen, and the sheet
            // closes after that screen has been started.
            PublishActivity.start4(context, competeTag)
            dismiss()
        }

        findViewById<ImageView>(R.id.ivVideo)!!.singleClick {
            dismiss()
        }

        findViewById<ImageView>(R.id.ivRecordVideo)!!.singleClick {
            dismiss()
        }

        findViewById<ImageView>(R.id.ivClose)!!.singleClick {
            dismiss()
        }
    }

    // 防止快速重复点击：距上次处理不足 interval 毫秒的点击会被忽略
    private inline fun View.singleClick(
        interval: Long = 500L,
        crossinline action: () -> Unit,
    ) {
        setOnClickListener { view ->
            val now = System.currentTimeMillis()
            val lastClick = view.getTag(ViewIds.tag_view_click_time) as? Long
            // The time is stored only when a click runs, so with clicks at 1000, 1400 and 1600 ms,
            // the 1400 click is dropped (400 is not more than 500) and the 1600 click runs (600 is
            // more than 500).
            if (now - (lastClick ?: 0L) > interval) {
                view.setTag(ViewIds.tag_view_click_time, now)
                action()
            }
        }
    }
}
