// Stands in for the view properties kotlin-android-extensions generated for layout hb_activity_third_video_news (kotlinx.android.synthetic);
// only the views its callers use.
// The ids and view types must match res/layout/hb_activity_third_video_news.xml.
package kotlinx.android.synthetic.main.hb_activity_third_video_news

import android.app.Activity
import android.view.View
import com.dorrero.main.R
import com.dorrero.main.ui.widget.HBHeadTitleView
import com.dorrero.main.ui.widget.HBWebView

val Activity.headTitle get() = findViewById<View>(R.id.headTitle) as HBHeadTitleView
val Activity.webView get() = findViewById<View>(R.id.webView) as HBWebView
