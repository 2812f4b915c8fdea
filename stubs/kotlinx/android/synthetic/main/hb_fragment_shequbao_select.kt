// Stands in for the view properties kotlin-android-extensions generated for layout hb_fragment_shequbao_select (kotlinx.android.synthetic);
// only the views its callers use; as generated, a Fragment's are null once its view is gone (platform types).
// The ids and view types must match res/layout/hb_fragment_shequbao_select.xml.
package kotlinx.android.synthetic.main.hb_fragment_shequbao_select

import android.view.View
import androidx.fragment.app.Fragment
import com.dorrero.main.R
import com.dorrero.main.ui.widget.HBHeadTitleView
import com.dorrero.main.ui.widget.HBWebView

val Fragment.headTitle get() = HBHeadTitleView::class.java.cast(view?.findViewById<View>(R.id.headTitle))
val Fragment.webView get() = HBWebView::class.java.cast(view?.findViewById<View>(R.id.webView))
