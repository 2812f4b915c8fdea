// Stands in for the view properties kotlin-android-extensions generated for layout hb_cell_reporter_adapter (kotlinx.android.synthetic);
// only the views its callers use.
// The ids and view types must match res/layout/hb_cell_reporter_adapter.xml.
package kotlinx.android.synthetic.main.hb_cell_reporter_adapter.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorrero.main.R

val View.ivAvatar get() = findViewById<View>(R.id.ivAvatar) as ImageView
val View.tvName get() = findViewById<View>(R.id.tvName) as TextView
val View.tvBrowseArticles get() = findViewById<View>(R.id.tvBrowseArticles) as TextView
val View.tvAskQuestion get() = findViewById<View>(R.id.tvAskQuestion) as TextView
