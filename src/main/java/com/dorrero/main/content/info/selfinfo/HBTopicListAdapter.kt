/*
 * Shows topic entries as title-and-cover cells. Tapping a cell opens SpecialTopicActivity with the
 * item's url, id, originId, title and first image url, after the same view-tag debounce used by
 * the single-image adapter.
 */
package com.dorrero.main.content.info.selfinfo

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrero.main.R
import com.dorrero.main.model.content.ContentItemBean
import com.dorrero.main.ui.activity.SpecialTopicActivity
import com.libs.common.widgets.RoundImageView
import imageloader.loadImage

class HBTopicListAdapter(data: List<ContentItemBean>) : BaseQuickAdapter<ContentItemBean, BaseViewHolder>(
    R.layout.hb_cell_topic_list, data) {
    override fun convert(holder: BaseViewHolder, item: ContentItemBean) {

        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = item.title
        // With an empty imgList, the cover URL passed to loadImage is an empty string.
        holder.itemView.findViewById<RoundImageView>(R.id.image).loadImage(item.imgList.firstOrNull()?.url ?: "")
        holder.itemView.setOnClickListener {
            val clickTime = System.currentTimeMillis()
            // Example: a tap at 1000 ms is handled, a tap at 1400 ms is dropped (400 is not over
            // 500), and a tap at 1600 ms is handled.
            val lastClickTime = it.getTag(com.libs.common.R.id.tag_view_click_time) as? Long
            // ignore clicks within 500 ms of the last handled one
            if (clickTime - (lastClickTime
                            ?: 0L) >
                500L) {
                it.setTag(com.libs.common.R.id.tag_view_click_time, clickTime)
                // mContext is the context field inherited from BaseQuickAdapter. The cover
                // argument falls back to an empty string when imgList is null or empty.
                SpecialTopicActivity.launch(mContext,item.url,item.id,item.originId,item.title,if(item.imgList!=null && item.imgList.size >0)item.imgList[0].url else "")
            }
        }
    }
}
