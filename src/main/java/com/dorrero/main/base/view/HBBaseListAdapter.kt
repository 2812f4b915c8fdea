/*
 * Extends BaseQuickAdapter with a shared status layout for loading, load-failed and empty states,
 * shown as the adapter's empty view, plus helpers that clear or replace the backing list. Each
 * status method first calls ensureEmptyView so the hb_layout_status layout is installed. It then
 * sets the visibility of the same five children inside clStatus, so each call fully overwrites the
 * state left by the previous one. showLoadFail also wires a throttled retry click that switches
 * back to loading and calls the caller's callback.
 */
package com.dorrero.main.base.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrero.main.R
import com.dorrero.main.ui.widget.HBLoadingView
import com.dorrero.main.ui.widget.common.CommonViewFactory
import com.libs.common.R as CommonR

/**
 * When data is omitted, the adapter starts from a new empty ArrayList.
 */
abstract class HBBaseListAdapter<T, K : BaseViewHolder?> @JvmOverloads constructor(
    layoutResId: Int,
    data: List<T> = ArrayList()
) : BaseQuickAdapter<T, K>(
    layoutResId, data
) {
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Binds only when no RecyclerView is held yet, so an adapter that is already bound is left
        // as is.
        if (this.recyclerView == null) {
            bindToRecyclerView(recyclerView)
        }
        // Installs the shared load-more footer each time the adapter is attached.
        setLoadMoreView(CommonViewFactory.createLoadMoreView())
    }

    private fun ensureEmptyView() {
        // Replaces the empty view when it is missing, or when it is some other layout that lacks
        // clStatus, so the lookups below find their targets.
        if (emptyView == null || emptyView.findViewById<View?>(R.id.clStatus) == null) {
            setEmptyView(R.layout.hb_layout_status)
        }
    }


    fun clearData() {
        data.clear()
        notifyDataSetChanged()
    }

    fun hideStatus() {
        ensureEmptyView()
        val emptyLayout: View? = emptyView
        if (emptyLayout != null) {
            val status: ConstraintLayout? = emptyLayout.findViewById(R.id.clStatus)
            if (status != null) {
                // Hides all five children, which leaves the status area blank.
                status.findViewById<HBLoadingView>(R.id.ivLoading).visibility = View.GONE
                status.findViewById<ImageView>(R.id.ivLoadFail).visibility = View.GONE
                status.findViewById<TextView>(R.id.tvLoadFail).visibility = View.GONE
                status.findViewById<ImageView>(R.id.ivEmpty).visibility = View.GONE
                status.findViewById<TextView>(R.id.tvEmpty).visibility = View.GONE
            }
        }
    }

    fun replaceData(newData: MutableList<out T>) {
        // Copies first: if newData is the adapter's own list, clear() would otherwise empty it
        // before addAll reads it.
        val items = ArrayList<T>(newData)
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    fun showEmpty() {
        ensureEmptyView()
        val emptyLayout: View? = emptyView
        if (emptyLayout != null) {
            val status: ConstraintLayout? = emptyLayout.findViewById(R.id.clStatus)
            if (status != null) {
                status.findViewById<HBLoadingView>(R.id.ivLoading).visibility = View.GONE
                status.findViewById<ImageView>(R.id.ivLoadFail).visibility = View.GONE
                status.findViewById<TextView>(R.id.tvLoadFail).visibility = View.GONE
                status.findViewById<ImageView>(R.id.ivEmpty).visibility = View.VISIBLE
                status.findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
            }
        }
    }

    fun showLoadFail(onClickRetry: () -> Unit) {
        ensureEmptyView()
        val emptyLayout: View? = emptyView
        if (emptyLayout != null) {
            val status: ConstraintLayout? = emptyLayout.findViewById(R.id.clStatus)
            if (status != null) {
                status.findViewById<HBLoadingView>(R.id.ivLoading).visibility = View.GONE
                status.findViewById<ImageView>(R.id.ivLoadFail).visibility = View.VISIBLE
                status.findViewById<TextView>(R.id.tvLoadFail).visibility = View.VISIBLE
                // Ignore clicks that come within 500 ms of the last accepted one
                status.findViewById<TextView>(R.id.tvLoadFail).setOnClickListener { view ->
                    val currentTimeMillis = System.currentTimeMillis()
                    // A missing or non-Long tag counts as 0, so the first click always passes. For
                    // example, clicks at t=1000 and t=1300 differ by 300 ms, so the second is
                    // ignored; a click at t=1600 is 600 ms later and goes through.
                    val lastClickTime = view.getTag(CommonR.id.tag_view_click_time) as? Long
                    if (currentTimeMillis - (lastClickTime ?: 0L) > 500L) {
                        view.setTag(CommonR.id.tag_view_click_time, currentTimeMillis)
                        // Shows loading before the callback runs, so a later showEmpty or
                        // showLoadFail from the retry replaces that state.
                        showLoading()
                        onClickRetry.invoke()
                    }
                }
                status.findViewById<ImageView>(R.id.ivEmpty).visibility = View.GONE
                status.findViewById<TextView>(R.id.tvEmpty).visibility = View.GONE
            }
        }
        // When items already exist, the failure is also reported to the load-more footer through
        // loadMoreFail.
        if (data.size > 0) loadMoreFail()
    }

    fun showLoading() {
        ensureEmptyView()
        val emptyLayout: View? = emptyView
        if (emptyLayout != null) {
            val status: ConstraintLayout? = emptyLayout.findViewById(R.id.clStatus)
            if (status != null) {
                // Leaves only the loading indicator visible.
                status.findViewById<HBLoadingView>(R.id.ivLoading).visibility = View.VISIBLE
                status.findViewById<ImageView>(R.id.ivLoadFail).visibility = View.GONE
                status.findViewById<TextView>(R.id.tvLoadFail).visibility = View.GONE
                status.findViewById<ImageView>(R.id.ivEmpty).visibility = View.GONE
                status.findViewById<TextView>(R.id.tvEmpty).visibility = View.GONE
            }
        }
    }
}
