// Stands in for the view properties kotlin-android-extensions generated for layout hb_activity_webview (kotlinx.android.synthetic);
// only the views its callers use.
// The ids and view types must match res/layout/hb_activity_webview.xml.
package kotlinx.android.synthetic.main.hb_activity_webview

import android.app.Activity
import android.view.View
import com.dorrero.main.R
import com.dorrero.main.ui.widget.HBHeadTitleView
import com.dorrero.main.ui.widget.HBWebView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Activity.headTitle get() = findViewById<View>(R.id.headTitle) as HBHeadTitleView
val Activity.refreshLayout get() = findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout
val Activity.webView get() = findViewById<View>(R.id.webView) as HBWebView
