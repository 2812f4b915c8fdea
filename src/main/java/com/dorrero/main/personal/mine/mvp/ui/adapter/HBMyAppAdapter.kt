/*
 * Renders the personal center's app shortcuts in the same cell layout as the convenience list.
 * Each cell shows the MyAppItem's image and title, and a debounced tap is routed by the item's
 * numeric type. Types 1 to 3 open the collection, comment and notification screens behind
 * LoginChecker.requireLogin, while types 4 and 5 open web pages directly; any other type does
 * nothing.
 */
package com.dorrero.main.personal.mine.mvp.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrero.main.R
import com.dorrero.main.app.AppConstants
import login.LoginChecker
import myapp.MyAppItem
import com.dorrero.main.ui.activity.HBWebViewActivity
import com.dorrero.main.ui.activity.MyCollectionActivity
import com.dorrero.main.ui.activity.MyCommentActivity
import com.dorrero.main.ui.activity.MyNotificationActivity
import com.libs.common.core.utils.ViewUtils
import com.libs.common.widgets.RoundImageView
import com.dorrero.main.utils.ImageLoader2

class HBMyAppAdapter : BaseQuickAdapter<MyAppItem, BaseViewHolder>(R.layout.hb_cell_my_app) {

    override fun convert(helper: BaseViewHolder, item: MyAppItem) {
        helper.itemView.apply {
            findViewById<RoundImageView>(R.id.ivIcon).apply {
                ImageLoader2.loadImage(
                    imageView = this,
                    uri = item.imageUrl,
                    placeholder = R.color.white
                )
            }

            findViewById<TextView>(R.id.tvName).apply {
                text = item.title
            }

            // Both the icon and the title call openMyApp with the cell view's context.
            ViewUtils.setDebouncedClick(
                listOf<View>(
                findViewById<RoundImageView>(R.id.ivIcon),
                findViewById<TextView>(R.id.tvName))) {
                openMyApp(context,item.type)
            }
        }
    }

    private fun openMyApp(context: Context, type: Int){
        when(type){
            1 -> {
                // Each launch happens inside the block passed to requireLogin, so these three
                // routes go through the login check.
                LoginChecker.requireLogin(context) {
                    context.startActivity(Intent(context, MyCollectionActivity::class.java))
                }
            }
            2 -> {
                LoginChecker.requireLogin(context) {
                    val intent = Intent(context, MyCommentActivity::class.java)
                    // Passes comment_intent_way as 1, so MyCommentActivity receives that value in
                    // its extras.
                    intent.putExtra("comment_intent_way", 1)
                    context.startActivity(intent)
                }
            }
            3 -> {
                LoginChecker.requireLogin(context) {
                    context.startActivity(Intent(context, MyNotificationActivity::class.java))
                }
            }
            // Opens the paper address from AppConstants under its title string, with the title bar
            // and back button shown.
            4 -> {
                HBWebViewActivity.newLauncher(context)
                    .url(AppConstants.PAPER_URL)
                    .title(context.getString(R.string.hb_string_web_view_paper))
                    .showTitle(true)
                    .showBack(true)
                    .launch()
            }
            // Unlike type 4, this page sets no back flag and shows the right icon instead.
            5 -> {
                //联系客服
                HBWebViewActivity.newLauncher(context)
                    .url("https://www.bangwo8.com/osp2016/im/pc/index.php?vendorID=YOUR_VENDOR_ID&uid=YOUR_VENDOR_ID")
                    .title(context.getString(R.string.hb_string_service))
                    .showTitle(true)
                    .showRightIv(true)
                    .launch()
            }
        }

    }


}
