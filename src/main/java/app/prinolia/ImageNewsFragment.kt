/*
 * Shows a fixed web page in a WebView under a spacer sized to the status bar, and handles back
 * presses that arrive as EventBus events. The fragment subscribes to the bus in initData and
 * unsubscribes in onDestroy, so back events reach it only between those two calls. A back event
 * steps back through the WebView history, or sends the user to the home screen once that history
 * is empty.
 */
package app.prinolia

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dorrero.main.R
import com.dorrero.main.base.BaseFragment
import com.dorrero.main.model.event.HBImageNewsClickBackEvent
import com.libs.common.core.utils.ViewUtils
import com.libs.common.widgets.webview.BaseWedView
import app.date.ScreenUtils
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ImageNewsFragment : BaseFragment() {

    private val url: String = "http://paper.daily.example/html/2022-03/08/node_1.htm"

    override fun fetchData() {
    }

    override fun initData() {
        // Registration needs the matching unregister in onDestroy, or the bus would keep a
        // reference to the destroyed fragment.
        EventBus.getDefault().register(this)
        ViewUtils.setHeight(requireView().findViewById(R.id.viewStatus),
            ScreenUtils.getStatusBarHeight())
        requireView().findViewById<BaseWedView>(R.id.webView).loadUrl(url)
    }

    override fun getLayoutId2(): Int {
        return R.layout.hb_fragment_image_news_paper
    }

    companion object {
        @JvmStatic
        fun newInstance(): Fragment {
            val fragment = ImageNewsFragment()
            return fragment
        }

    }


    /**
     * The event is delivered on the main thread because the handler touches the WebView and starts
     * an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackEvent(event: HBImageNewsClickBackEvent) {
        if (requireView().findViewById<BaseWedView>(R.id.webView).canGoBack()) {
            requireView().findViewById<BaseWedView>(R.id.webView).goBack()
        } else {
            // With no page history left, this opens the home launcher, which puts the app in the
            // background instead of finishing the fragment.
            val launcherIntent = Intent(Intent.ACTION_MAIN)
            launcherIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            launcherIntent.addCategory(Intent.CATEGORY_HOME)
            startActivity(launcherIntent)
        }

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
