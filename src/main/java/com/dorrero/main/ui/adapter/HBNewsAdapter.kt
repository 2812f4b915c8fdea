/*
 * Binds news items into a list with three row layouts chosen by item type: type 1 gets text only,
 * type 4 gets a big image, and any other value gets a small image. convert fills the title,
 * relative time and source, then attaches a click listener that opens the item through
 * ContentNavigator. It loads a cover only for the two image layouts. ItemTypeDelegate picks the
 * layout when a row is created, and convert asks it again to decide whether an ivCover exists to
 * load.
 */
package com.dorrero.main.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.dorrero.main.R
import com.dorrero.main.base.view.HBBaseListAdapter
import com.dorrero.main.model.content.ContentItemBean
import com.libs.common.widgets.RoundImageView
import app.date.DateUtils
import app.navigation.ContentNavigator
import com.dorrero.main.utils.ImageLoader2

class HBNewsAdapter : HBBaseListAdapter<ContentItemBean, BaseViewHolder>(0) {
    companion object {
        /**
         * These values only need to be distinct keys that pair each type with a layout in
         * registerItemType.
         */
        private const val TYPE_ONLY_TEXT = 10001
        private const val TYPE_SMALL_IMAGE = 10002
        private const val TYPE_BIG_IMAGE = 10003
    }

    init {
        // The delegate is assigned before registerItemType is called on it, and the base adapter
        // then uses it to map each item to a layout.
        multiTypeDelegate = ItemTypeDelegate()
        multiTypeDelegate
            .registerItemType(TYPE_SMALL_IMAGE, R.layout.hb_cell_news_one_small_image)
            .registerItemType(TYPE_ONLY_TEXT, R.layout.hb_cell_news_only_text)
            .registerItemType(TYPE_BIG_IMAGE, R.layout.hb_cell_news_one_big_image)
    }

    override fun convert(helper: BaseViewHolder, item: ContentItemBean) {
        helper.itemView.apply {
            findViewById<TextView>(R.id.tvTitle).text = item.title
            // The index is used only to ask the delegate for this item's type below. indexOf
            // matches by equality, so if equal items are present it returns the first one's index.
            val position = data.indexOf(item)
            findViewById<TextView>(R.id.tv_time).text = DateUtils.formatTimeAgo(item.issueTimestamp)
            findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
            // The text is cleared as well as hidden so that a reused row never keeps the previous
            // item's source.
            if (item.source.isBlank()) {
                findViewById<TextView>(R.id.tv_source).visibility = View.GONE
                findViewById<TextView>(R.id.tv_source).text = ""
            } else {
                findViewById<TextView>(R.id.tv_source).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_source).text = item.source
            }

            // A fresh listener is created on each bind, but the throttle time lives in the view's
            // tag, so it survives rebinding.
            setOnClickListener(ThrottledClickListener(
                500,
                this,
                this,
                item
            ))

            val type = multiTypeDelegate.getDefItemViewType(data, position)
            // The text-only layout has no ivCover, so the lookup only happens for the image
            // layouts.
            if (type == TYPE_SMALL_IMAGE || type == TYPE_BIG_IMAGE) {
                val ivCover = findViewById<RoundImageView>(R.id.ivCover)
                ImageLoader2.load(ivCover, item.coverImage)
            }
        }
    }

    private class ThrottledClickListener(
        private val intervalMillis: Long,
        private val clickedView: View,
        private val contextView: View,
        private val item: ContentItemBean
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            // A missing or non-Long tag reads as 0, so the first click always passes.
            val lastClickTime = view.getTag(com.libs.common.R.id.tag_view_click_time) as? Long ?: 0L

            // Taps at 1000 and 1300 ms differ by 300, which is not over 500, so the second is
            // ignored. A tap at 1600 differs by 600 from the last accepted one and opens the item.
            if (currentTime - lastClickTime > intervalMillis) {
                view.setTag(
                    com.libs.common.R.id.tag_view_click_time,
                    currentTime
                )
                // The context comes from the row view passed in as contextView.
                ContentNavigator.openContentItem(contextView.context, item)
            }
        }
    }

    class ItemTypeDelegate : MultiTypeDelegate<ContentItemBean>() {
        public override fun getItemType(itemBean: ContentItemBean): Int {
            // Only exact values 1 and 4 get their own layout, and any other type falls through to
            // the small-image layout.
            if (itemBean.type == 1) return TYPE_ONLY_TEXT
            if (itemBean.type == 4) return TYPE_BIG_IMAGE
            return TYPE_SMALL_IMAGE
        }
    }
}
