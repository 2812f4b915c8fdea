/*
 * Shows a full-screen dialog with a title, a body text and confirm and cancel buttons. Each button
 * runs its optional callback and then closes the dialog. onCreate inflates the layout before
 * bindButtons looks up its views.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import com.libs.common.R

class CommonDialog @JvmOverloads constructor(
    val activity: Activity,
    val title: String = "",
    val content: String = "",
    private val confirmCallback: (() -> Unit)? = null,
    private val cancelCallback: (() -> Unit)? = null
) : Dialog(activity, R.style.CommonDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.hb_dialog_common)
        // The attributes are changed and then assigned back to the window, which is the step that
        // applies the new full-screen size.
        if (window != null) {
            val window = window
            val lp = window?.attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = lp
        }
        bindButtons()
    }

    private fun bindButtons() {
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvContent).text = content
        // Clicks within 500 ms of the last accepted click are ignored
        findViewById<TextView>(R.id.btnConfirm).setOnClickListener { view ->
            val now = System.currentTimeMillis()
            // A missing or non-Long tag counts as 0, so a button's first click always passes.
            val lastClickTime = view.getTag(R.id.tag_view_click_time) as? Long ?: 0L
            // Example: a click at 1,000 ms after one accepted at 700 ms gives 300, which is not
            // above 500. It is dropped and the stored 700 stays.
            if (now - lastClickTime > 500L) {
                view.setTag(R.id.tag_view_click_time, now)
                // The callback runs before dismiss, while the dialog is still showing.
                confirmCallback?.invoke()
                dismiss()
            }
        }
        findViewById<TextView>(R.id.btnCancel).setOnClickListener { view ->
            val now = System.currentTimeMillis()
            val lastClickTime = view.getTag(R.id.tag_view_click_time) as? Long ?: 0L
            if (now - lastClickTime > 500L) {
                view.setTag(R.id.tag_view_click_time, now)
                cancelCallback?.invoke()
                dismiss()
            }
        }
    }
}
