/*
 * Binds a search-result row with avatar and nickname, and passes that row's model to the onSelect
 * callback when the select label is tapped. Taps are limited to one accepted tap per 500 ms, kept
 * in a view tag.
 */
package com.dorrero.main.ui.reporter.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrero.main.R
import com.dorrero.main.base.view.HBBaseListAdapter
import com.dorrero.main.ui.reporter.model.HBReporterModel

import imageloader.loadImage

import kotlinx.android.synthetic.main.hb_cell_search_reporter_adapter.view.*

class HBSearchReporterAdapter(
    private val onSelect: (HBReporterModel) -> Unit
) : HBBaseListAdapter<HBReporterModel, BaseViewHolder>(
    R.layout.hb_cell_search_reporter_adapter
) {
    override fun convert(helper: BaseViewHolder, item: HBReporterModel) {
        helper.itemView.run {
            this.ivAvatar.loadImage(item.avatar, placeholderRes = R.mipmap.ic_default_head)
            this.tvName.text = item.nickname

            // Ignore clicks that come within 500 ms of the last accepted one
            this.tvSelect.setOnClickListener { view ->
                val currentTimeMillis = System.currentTimeMillis()
                // The tag lives on the view, not the item; a missing or non-Long value reads as 0,
                // so the first tap passes.
                val lastClickTime = view.getTag(com.libs.common.R.id.tag_view_click_time) as? Long
                if (currentTimeMillis - (lastClickTime ?: 0L) > 500L) {
                    // The time is saved before the callback runs, so a tap 300 ms later gives 300,
                    // not over 500, and is dropped.
                    view.setTag(com.libs.common.R.id.tag_view_click_time, currentTimeMillis)
                    onSelect.invoke(item)
                }
            }
        }
    }
}
