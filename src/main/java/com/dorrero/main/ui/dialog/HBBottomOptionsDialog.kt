/*
 * Builds a bottom sheet menu from text options added with addOption, each paired with a callback
 * at the same index. show clears the options container and rebuilds one centered TextView per
 * option, with a thin divider before every option except the first, then displays the sheet.
 * Options added while the sheet is showing are appended right away. Tapping an option runs its
 * callback and then dismisses the sheet, and tapping cancel only dismisses it. Both kinds of tap
 * accept at most one tap per 500 ms, using a timestamp stored in the tapped view's tag.
 */
package com.dorrero.main.ui.dialog

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorrero.main.R
import app.date.DensityUtils

/**
 * BottomSheet Option
 */
class HBBottomOptionsDialog(
    val context: Context
) {
    /**
     * Parallel to optionClicks: addOption appends to both, so index i in one list pairs with index
     * i in the other.
     */
    private val options = arrayListOf<String>()
    private val optionClicks = arrayListOf<(() -> Unit)>()

    private val dialog = BottomSheetDialog(context, R.style.BottomDialog)
    private val dialogView = LayoutInflater.from(context).inflate(R.layout.hb_dialog_option, null)

    init {
        // The inflated view becomes the sheet's content once, here, and is never replaced, so
        // later option rows can be added to it directly.
        dialog.setContentView(dialogView)
        val tvCancel = dialogView.findViewById<TextView>(R.id.tvCancel)
        tvCancel.setOnClickListener(
            CancelClickListener(
                500,
                tvCancel,
                this
            )
        )
    }

    /**
     * Expects index to be valid in options. It adds the divider, then the option text, then wires
     * the listener by index.
     */
    private fun showOption(index: Int) {
        // Dividers go only between rows: index 0 gets none, so three options produce two dividers.
        if (index > 0) {
            val divide = View(context).apply {
                setBackgroundColor(ContextCompat.getColor(context, R.color.color_EEEEEE))
            }
            dialogView.findViewById<LinearLayout>(R.id.llOptions).addView(
                divide,
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(context, 0.5f)
            )
        }

        val optionView = TextView(context).apply {
            text = options[index]
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            setTextColor(ContextCompat.getColor(context, R.color.color_575779))
            gravity = Gravity.CENTER
            setPadding(
                DensityUtils.dpToPx(context, 16f),
                DensityUtils.dpToPx(context, 15f),
                DensityUtils.dpToPx(context, 16f),
                DensityUtils.dpToPx(context, 15f)
            )
        }

        dialogView.findViewById<LinearLayout>(R.id.llOptions).addView(
            optionView,
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The listener keeps the index rather than the callback, and looks the callback up in
        // optionClicks when tapped.
        optionView.setOnClickListener(
            OptionClickListener(
                500,
                optionView,
                this,
                index
            )
        )
    }

    private class OptionClickListener(
        private val intervalMillis: Long,
        private val clickedView: View,
        private val owner: HBBottomOptionsDialog,
        private val option: Int
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = view.getTag(com.libs.common.R.id.tag_view_click_time) as? Long ?: 0L

            if (currentTime - lastClickTime > intervalMillis) {
                view.setTag(
                    com.libs.common.R.id.tag_view_click_time,
                    currentTime
                )

                // The callback runs before dismiss, so it executes while the sheet is still
                // showing.
                val optionClick = owner.optionClicks[option]
                optionClick?.invoke()
                owner.dialog.dismiss()
            }
        }
    }

    private class CancelClickListener(
        private val intervalMillis: Long,
        private val clickedView: View,
        private val owner: HBBottomOptionsDialog
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = view.getTag(com.libs.common.R.id.tag_view_click_time) as? Long ?: 0L

            if (currentTime - lastClickTime > intervalMillis) {
                view.setTag(
                    com.libs.common.R.id.tag_view_click_time,
                    currentTime
                )

                owner.dialog?.dismiss()
            }
        }
    }

    fun addOption(option: String, optionClick: () -> Unit) {
        options.add(option)
        optionClicks.add(optionClick)

        // While the sheet is showing, only the new row is appended. Otherwise the next show call
        // builds all rows.
        if (dialog.isShowing && dialogView != null) {
            showOption(options.size - 1)
        }
    }

    fun show() {
        // Clearing first means calling show again does not duplicate rows that an earlier show or
        // a live addOption already added.
        dialogView.findViewById<LinearLayout>(R.id.llOptions).removeAllViews()
        options.forEachIndexed { index, option ->
            showOption(index)
        }
        dialog.show()
    }
}
