/*
 * Hosts one DynamicFragment inside a plain container layout and sets up no title bar of its own.
 */
package com.dorrero.main.ui.dynamic

import android.content.Context
import android.content.Intent
import com.dorrero.main.R
import com.dorrero.main.base.BaseActivity
import com.dorrero.main.dynamic.main.DynamicFragment

class HBDynamicActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, HBDynamicActivity::class.java)
        }
    }

    override fun readIntentExtras() = Unit

    override fun initViews() {
        val fragment = DynamicFragment.newInstance().apply {
            setUserVisibleHint(true)
        }
        // The fragment's class simple name is its tag, and commitAllowingStateLoss lets the commit
        // go through even after state was saved, at the risk of losing it on restore.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.frameLayout, fragment, fragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    override fun hasTitleBar(): Boolean = false

    override fun getLayoutId(): Int = R.layout.hb_activity_container

    /**
     * Calls the base class to show the title bar and hide the error view once loading starts.
     */
    override fun loadData() {
        showTitleBar()
        hideErrorView(true)
    }

}
