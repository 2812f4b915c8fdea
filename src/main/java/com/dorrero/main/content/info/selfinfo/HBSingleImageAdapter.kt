/*
 * Binds each ImgBean to a rounded image cell and forwards taps to the owner's onClick. The
 * callback receives no item or position, so every image reports the same event.
 */
package com.dorrero.main.content.info.selfinfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrero.main.R
import com.dorrero.main.model.general.ImgBean
import com.libs.common.widgets.RoundImageView
import imageloader.loadImage

class HBSingleImageAdapter(data: List<ImgBean>, val onClick: () -> Unit) :
    BaseQuickAdapter<ImgBean, BaseViewHolder>(R.layout.hb_cell_single_image, data) {

    override fun convert(holder: BaseViewHolder, item: ImgBean) {
        holder.itemView.findViewById<RoundImageView>(R.id.image).loadImage(item.url)
        // A new listener is set on every bind and replaces the one left by the previous item.
        holder.itemView.findViewById<RoundImageView>(R.id.image).setOnClickListener {
            val clickTime = System.currentTimeMillis()
            // The last handled time is kept as a tag on the view itself. A missing or non-Long tag
            // counts as 0, so the first tap always passes, and a recycled view keeps its
            // timestamp.
            val lastClickTime = it.getTag(com.libs.common.R.id.tag_view_click_time) as? Long
            // ignore clicks within 500 ms of the last handled one
            if (clickTime - (lastClickTime
                            ?: 0L) > 500L) {
                it.setTag(com.libs.common.R.id.tag_view_click_time, clickTime)
                onClick.invoke()
            }
        }
    }
}
