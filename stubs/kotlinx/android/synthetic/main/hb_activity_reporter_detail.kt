// Stands in for the view properties kotlin-android-extensions generated for layout hb_activity_reporter_detail (kotlinx.android.synthetic);
// only the views its callers use.
// The ids and view types must match res/layout/hb_activity_reporter_detail.xml.
package kotlinx.android.synthetic.main.hb_activity_reporter_detail

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrero.main.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Activity.ivBgTop get() = findViewById<View>(R.id.ivBgTop) as ImageView
val Activity.ivAvatar get() = findViewById<View>(R.id.ivAvatar) as ImageView
val Activity.tvName get() = findViewById<View>(R.id.tvName) as TextView
val Activity.ivIWantAsk get() = findViewById<View>(R.id.ivIWantAsk) as ImageView
val Activity.recyclerView get() = findViewById<View>(R.id.recyclerView) as RecyclerView
val Activity.srLayout get() = findViewById<View>(R.id.srLayout) as SmartRefreshLayout
