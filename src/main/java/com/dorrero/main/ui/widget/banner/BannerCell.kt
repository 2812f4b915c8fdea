/*
 * Adapter for the banner view: each page shows the bean's title and image, and a tap opens a
 * screen chosen by the bean's type. Taps are throttled per image view by a timestamp kept in a
 * view tag. Any type other than 1, 2, 4 or 5 opens the web view screen with the bean's link.
 */
package com.dorrero.main.ui.widget.banner

import android.content.Intent
import android.widget.TextView
import com.dorrero.main.R
import com.dorrero.main.content.gallery.GalleryAct
import com.dorrero.main.content.live.main.LiveDetailActivity
import com.dorrero.main.model.content.information.BannerBean
import com.dorrero.main.ui.activity.InformationDetailActivity
import com.dorrero.main.ui.activity.SpecialTopicActivity
import com.dorrero.main.ui.activity.WebviewActivity
import com.libs.common.widgets.RoundImageView
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import imageloader.loadImage

class BannerCell : BaseBannerAdapter<BannerBean>() {

    override fun getLayoutId(viewType: Int) = R.layout.hb_banner_cell

    override fun bindData(
        holder: BaseViewHolder<BannerBean>, bean: BannerBean?, position: Int, pageSize: Int
    ) {
        // The title is set only when a bean is present; with a null bean the TextView keeps
        // whatever text it already held.
        bean?.let { holder.itemView.findViewById<TextView>(R.id.tvTitle).text = it.title }

        val view = holder.itemView.findViewById<RoundImageView>(R.id.ivBanner)

        view.loadImage(bean?.imageUrl ?: "")

        view.setOnClickListener { clickedView ->
            // 500ms 内的重复点击忽略
            val tagId = com.libs.common.R.id.tag_view_click_time
            val currentTime = System.currentTimeMillis()
            // The last accepted tap time lives in a tag on the clicked view; a missing or non-Long
            // tag counts as 0, so the first tap always passes.
            val lastClickTime = clickedView.getTag(tagId) as? Long ?: 0L
            // The time is updated only for accepted taps, so ignored taps never extend the window:
            // taps at 1000, 1400 and 1600 ms give gaps of 400 (ignored) and 600 (accepted).
            if (currentTime - lastClickTime > 500L) {
                clickedView.setTag(tagId, currentTime)
                bean?.let {
                    // Type 1 opens information detail, 2 a special topic, 4 a gallery and 5 a live
                    // detail screen; every other value, including 3, falls to the else branch.
                    when (it.type) {
                        1 -> {
                            InformationDetailActivity.launchDetailByUrl(
                                view.context, "${it.resourceId}", it.linkUrl, it.title, it.imageUrl, "", ""
                            )
                        }

                        2 -> {//专题
                            SpecialTopicActivity.launch(
                                view.context,
                                it.linkUrl,
                                it.id.toString(),
                                it.resourceId,
                                it.title,
                                it.imageUrl
                            )
                        }

                        4 -> {
                            GalleryAct.launch(view.context, it.photoId, "${it.resourceId}", it.title,
                                it.linkUrl, "")
                        }

                        5 -> LiveDetailActivity.start2(
                            view.context,
                            it.broadcastId,
                            "${it.resourceId}",
                            it.linkUrl,
                            it.imageUrl,
                            it.title,
                            true
                        )

                        else -> {
                            val intent = Intent(view.context, WebviewActivity::class.java)
                            // Only the link goes to the web view, under the "url" extra; the title
                            // and image are not passed.
                            intent.putExtra("url", it.linkUrl)
                            view.context.startActivity(intent)
                        }
                    }
                }
            }
        }


    }
}
