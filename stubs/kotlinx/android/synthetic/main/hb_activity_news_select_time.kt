// Stands in for the view properties kotlin-android-extensions generated for layout hb_activity_news_select_time (kotlinx.android.synthetic);
// only the views its callers use.
// The ids and view types must match res/layout/hb_activity_news_select_time.xml.
package kotlinx.android.synthetic.main.hb_activity_news_select_time

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorrero.main.R
import com.dorrero.main.ui.widget.HBHeadTitleView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Activity.headTitle get() = findViewById<View>(R.id.headTitle) as HBHeadTitleView
val Activity.recyclerView get() = findViewById<View>(R.id.recyclerView) as RecyclerView
val Activity.srLayout get() = findViewById<View>(R.id.srLayout) as SmartRefreshLayout
