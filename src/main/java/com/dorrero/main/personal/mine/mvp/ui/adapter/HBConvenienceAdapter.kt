/*
 * Binds each convenience entry to the shared app cell: the icon comes from imageUrl and the label
 * from keyStr. A debounced tap on either view opens the entry's valueStr in the in-app web view,
 * with the title and back button shown and sharing hidden.
 */
package com.dorrero.main.personal.mine.mvp.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrero.main.R
import com.dorrero.main.personal.mine.mvp.model.HBConvenienceModel
import com.dorrero.main.ui.activity.HBWebViewActivity
import com.libs.common.core.utils.ViewUtils
import com.libs.common.widgets.RoundImageView
import com.dorrero.main.utils.ImageLoader2

class HBConvenienceAdapter : BaseQuickAdapter<HBConvenienceModel, BaseViewHolder>(R.layout.hb_cell_my_app) {

    override fun convert(helper: BaseViewHolder, item: HBConvenienceModel) {
        helper.itemView.apply {
                findViewById<RoundImageView>(R.id.ivIcon).apply {
                    // A null imageUrl is passed as an empty string, and the placeholder is the
                    // white color resource.
                    ImageLoader2.loadImage(
                        imageView = this,
                        uri = item.imageUrl ?: "",
                        placeholder = R.color.white
                    )
                }

                findViewById<TextView>(R.id.tvName).apply {
                    text = item.keyStr ?: ""
                }

                // The icon and the name share one debounced handler, so tapping either opens the
                // same page.
                ViewUtils.setDebouncedClick(
                    listOf<View>(
                    findViewById<RoundImageView>(R.id.ivIcon),
                    findViewById<TextView>(R.id.tvName))){
                    HBWebViewActivity.newLauncher(context)
                        .url(item.valueStr ?: "")
                        .showTitle(true)
                        .showBack(true)
                        .isHiddeShare(true)
                        .launch()
                }
            }
    }
}
