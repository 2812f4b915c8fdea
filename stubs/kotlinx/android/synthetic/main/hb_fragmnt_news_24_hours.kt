// Stands in for the view properties kotlin-android-extensions generated for layout hb_fragmnt_news_24_hours (kotlinx.android.synthetic);
// only the views its callers use; as generated, a Fragment's are null once its view is gone (platform types).
// The ids and view types must match res/layout/hb_fragmnt_news_24_hours.xml.
package kotlinx.android.synthetic.main.hb_fragmnt_news_24_hours

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dorrero.main.R
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Fragment.appBarLayout get() = AppBarLayout::class.java.cast(view?.findViewById<View>(R.id.appBarLayout))
val Fragment.ivTopBG get() = ImageView::class.java.cast(view?.findViewById<View>(R.id.ivTopBG))
val Fragment.llTitle get() = LinearLayout::class.java.cast(view?.findViewById<View>(R.id.llTitle))
val Fragment.viewTitleBg get() = View::class.java.cast(view?.findViewById<View>(R.id.viewTitleBg))
val Fragment.llTimeTitle get() = LinearLayout::class.java.cast(view?.findViewById<View>(R.id.llTimeTitle))
val Fragment.tvTimeTitle get() = TextView::class.java.cast(view?.findViewById<View>(R.id.tvTimeTitle))
val Fragment.recyclerView get() = RecyclerView::class.java.cast(view?.findViewById<View>(R.id.recyclerView))
val Fragment.srLayout get() = SmartRefreshLayout::class.java.cast(view?.findViewById<View>(R.id.srLayout))
