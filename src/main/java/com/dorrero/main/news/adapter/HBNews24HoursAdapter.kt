/*
 * Shows a list of content items in one of three row layouts, picked from each item's type field:
 * text only, one big image, or one small image. The init block installs ItemTypeDelegate and maps
 * each view type to its layout. convert then fills each row from the item: title, clock time,
 * relative time, source and cover image. It also shows a day header when the item's date differs
 * from the date of the item before it in the adapter data. Each row opens its item through
 * ContentNavigator on click, and a click within 500 ms of the last accepted one is dropped.
 */
package com.dorrero.main.news.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.dorrero.main.R
import com.dorrero.main.base.view.HBBaseListAdapter
import com.dorrero.main.model.content.ContentItemBean
import com.libs.common.R as CommonR
import com.libs.common.widgets.RoundImageView
import date.formatMillisWithPattern
import date.formatTimeAgo
import imageloader.load
import app.navigation.ContentNavigator

/**
 * 24小时资讯列表
 */
class HBNews24HoursAdapter : HBBaseListAdapter<ContentItemBean, BaseViewHolder>(0) {

    /**
     * View type ids returned by ItemTypeDelegate; convert matches against the same values to
     * decide whether to load a cover.
     */
    companion object {
        private const val TYPE_ONLY_TEXT = 10001
        private const val TYPE_ONE_SMALL_IMAGE = 10002
        private const val TYPE_ONE_BIG_IMAGE = 10003
    }

    init {
        // The delegate has to be assigned before registerItemType is called on it.
        multiTypeDelegate = ItemTypeDelegate()
        multiTypeDelegate.registerItemType(TYPE_ONE_SMALL_IMAGE, R.layout.hb_cell_24_hours_one_small_image)
            .registerItemType(TYPE_ONLY_TEXT, R.layout.hb_cell_24_hours_only_text)
            .registerItemType(TYPE_ONE_BIG_IMAGE, R.layout.hb_cell_24_hours_one_big_image)
    }

    class ItemTypeDelegate : MultiTypeDelegate<ContentItemBean>() {

        /**
         * type 为 1：纯文字
         * type 为 4：一张大图
         * 其余：一张小图
         */
        override fun getItemType(itemBean: ContentItemBean): Int {
            return when {
                // Type 1 maps to text, type 4 to big image, and any other value (0, 2, 3, ...) to
                // the small image layout.
                itemBean.type == 1 -> TYPE_ONLY_TEXT
                itemBean.type == 4 -> TYPE_ONE_BIG_IMAGE
                else -> TYPE_ONE_SMALL_IMAGE
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ContentItemBean) {
        helper.itemView.apply {
            // 标题
            findViewById<TextView>(R.id.tvTitle).text = item.title

            // indexOf returns the first equal element, or -1 when the item is not found; both -1
            // and 0 leave the day header hidden.
            val index = data.indexOf(item)
            // 日期 yyyy.MM.dd，仅在与上一条不在同一天时显示
            if (index > 0) {
                // The formatted day strings are compared, not the timestamps, so items at 01:00
                // and 23:00 of the same day share a header.
                val thisDate = item.issueTimestamp.formatMillisWithPattern("yyyy.MM.dd")
                val lastDate = data[index - 1].issueTimestamp.formatMillisWithPattern("yyyy.MM.dd")
                if (thisDate != lastDate) {
                    // 这个和上一条不在同一天
                    findViewById<TextView>(R.id.tvTimeDay).text = thisDate
                    findViewById<TextView>(R.id.tvTimeDay).visibility = View.VISIBLE
                } else {
                    // Visibility is reset on every branch because a recycled row keeps whatever it
                    // showed for its previous item.
                    findViewById<TextView>(R.id.tvTimeDay).visibility = View.GONE
                }
            } else {
                findViewById<TextView>(R.id.tvTimeDay).visibility = View.GONE
            }
            // 日期 HH:MM
            findViewById<TextView>(R.id.tvTimeHHMM).text = item.issueTimestamp.formatMillisWithPattern("HH:mm")
            // 时间
            findViewById<TextView>(R.id.tv_time).apply {
                text = item.issueTimestamp.formatTimeAgo()
                visibility = View.VISIBLE
            }
            // 来源
            if (item.source.isBlank()) {
                findViewById<TextView>(R.id.tv_source).visibility = View.GONE
                // The text is cleared as well, so a recycled row holds no stale source.
                findViewById<TextView>(R.id.tv_source).text = ""
            } else {
                findViewById<TextView>(R.id.tv_source).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_source).text = item.source
            }

            // A new listener replaces the old one on each bind. The last-click tag lives on the
            // view itself, so throttling carries across rebinds of the same row.
            setOnClickListener(ItemClickListener(500L, this, this, item))

            // 根据viewType来设置封面图
            when (multiTypeDelegate.getDefItemViewType(data, data.indexOf(item))) {
                TYPE_ONE_SMALL_IMAGE, TYPE_ONE_BIG_IMAGE -> {
                    findViewById<RoundImageView>(R.id.ivCover).load(item.coverImage)
                }
            }
        }
    }

    private class ItemClickListener(
        private val delay: Long,
        private val itemView: View,
        private val container: View,
        private val item: ContentItemBean
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // 距上次点击不超过 delay 毫秒的点击被忽略
            val now = System.currentTimeMillis()
            // A missing or non-Long tag counts as 0, so the first click on a row always goes
            // through.
            val lastClickTime = view.getTag(CommonR.id.tag_view_click_time) as? Long ?: 0L
            // Only accepted clicks update the tag. With a last accepted click at 1000 and delay
            // 500, a click at 1400 is dropped, and one at 1501 opens the item.
            if (now - lastClickTime > delay) {
                view.setTag(CommonR.id.tag_view_click_time, now)
                ContentNavigator.openContentItem(container.context, item)
            }
        }
    }
}
