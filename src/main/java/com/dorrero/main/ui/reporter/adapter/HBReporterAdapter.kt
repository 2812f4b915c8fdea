/*
 * Binds one reporter row: it loads the avatar with a default-head placeholder and shows the
 * nickname. Taps on the avatar, name and browse-articles label share one debounced handler that
 * opens the reporter detail screen. The ask-question label has its own tap throttle, kept in a
 * view tag, and opens FactTypeActivity for this reporter.
 */
package com.dorrero.main.ui.reporter.adapter

import android.app.Activity

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrero.main.R
import com.dorrero.main.base.view.HBBaseListAdapter
import com.dorrero.main.personal.mine.mvp.ui.activity.FactTypeActivity
import com.dorrero.main.ui.reporter.HBReporterDetailActivity
import com.dorrero.main.ui.reporter.model.HBReporterModel
import com.libs.common.core.utils.ViewUtils

import imageloader.loadImage

import kotlinx.android.synthetic.main.hb_cell_reporter_adapter.view.*

class HBReporterAdapter : HBBaseListAdapter<HBReporterModel, BaseViewHolder>(
    R.layout.hb_cell_reporter_adapter
) {
    override fun convert(helper: BaseViewHolder, item: HBReporterModel) {
        helper.itemView.run {
            this.ivAvatar.loadImage(item.avatar, placeholderRes = R.mipmap.ic_default_head)
            this.tvName.text = item.nickname

            ViewUtils.setDebouncedClick(
                listOf(
                    this.ivAvatar,
                    this.tvName,
                    this.tvBrowseArticles
                )
            ) {
                // The detail screen starts only when the view's context is an Activity; otherwise
                // the tap does nothing.
                if (context is Activity) {
                    context.startActivity(HBReporterDetailActivity.buildIntent(context, item))
                }
            }

            // Ignore clicks that come within 500 ms of the last accepted one
            this.tvAskQuestion.setOnClickListener { view ->
                val currentTimeMillis = System.currentTimeMillis()
                // A missing or non-Long tag reads as 0, so the first tap always passes.
                val lastClickTime = view.getTag(com.libs.common.R.id.tag_view_click_time) as? Long
                // Example: a tap accepted at 1000 ms and the next at 1400 ms gives 400, which is
                // dropped; a tap at 1600 ms gives 600 and opens the screen.
                if (currentTimeMillis - (lastClickTime ?: 0L) > 500L) {
                    view.setTag(com.libs.common.R.id.tag_view_click_time, currentTimeMillis)
                    FactTypeActivity.start(context, item)
                }
            }
        }
    }
}
