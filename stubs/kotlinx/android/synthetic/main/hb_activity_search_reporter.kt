// Stands in for the view properties kotlin-android-extensions generated for layout hb_activity_search_reporter (kotlinx.android.synthetic);
// only the views its callers use.
// The ids and view types must match res/layout/hb_activity_search_reporter.xml.
package kotlinx.android.synthetic.main.hb_activity_search_reporter

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dorrero.main.R

val Activity.etSearch get() = findViewById<View>(R.id.etSearch) as EditText
val Activity.recyclerView get() = findViewById<View>(R.id.recyclerView) as RecyclerView
