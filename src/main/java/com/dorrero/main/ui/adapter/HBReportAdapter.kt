/*
 * Binds each report to an hb_cell_report row with its title, labelled content, time and an
 * optional labelled manual reply, and shows a divider line only on the first row.
 */
package com.dorrero.main.ui.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrero.main.R
import com.dorrero.main.base.view.HBBaseListAdapter
import com.dorrero.main.ui.model.HBReportModel

class HBReportAdapter : HBBaseListAdapter<HBReportModel, BaseViewHolder>(R.layout.hb_cell_report) {

    override fun convert(helper: BaseViewHolder, item: HBReportModel) {
        val view = helper.itemView
        // Position is found by a linear search that compares by value, since this is a data class,
        // so any later item equal to the first also gets the divider. Both branches set visibility
        // because recycled rows keep old state.
        if (data.indexOf(item) == 0) {
            view.findViewById<View>(R.id.viewLine).visibility = View.VISIBLE
        } else {
            view.findViewById<View>(R.id.viewLine).visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.tvTitle).text = item.newsTitle.toString()
        view.findViewById<TextView>(R.id.tvContent).text = "举报内容：${item.content}"
        view.findViewById<TextView>(R.id.tvTime).text = item.createTime

        // A null, empty or whitespace-only reply hides the reply view.
        if (item.manualReply.isNullOrBlank()) {
            view.findViewById<TextView>(R.id.tvReply).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.tvReply).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvReply).text = "人工回复：${item.manualReply}"
        }
    }
}
