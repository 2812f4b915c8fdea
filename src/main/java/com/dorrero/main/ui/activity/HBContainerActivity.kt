/*
 * Shows any Fragment inside a generic screen. createIntent puts the fragment class and an optional
 * Bundle into the intent, and initViews reads them back, creates the fragment, gives it the bundle
 * as arguments and places it in R.id.container.
 */
package com.dorrero.main.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorrero.main.R
import com.dorrero.main.base.BaseActivity

/**
 * 容器Activity
 */
class HBContainerActivity : BaseActivity() {

    companion object {
        fun createIntent(
            context: Context,
            fragmentClass: Class<out Fragment>,
            bundle: Bundle? = null
        ): Intent {
            val intent = Intent(context, HBContainerActivity::class.java)
            // A Class object is Serializable, so it goes in as a serializable extra and is read
            // back under the same key in initViews.
            intent.putExtra("intent_type", fragmentClass)
            intent.putExtra("intent_data", bundle)
            return intent
        }
    }

    override fun initViews() {
        val fragClass = intent?.getSerializableExtra("intent_type") as? Class<*>
        val bundle = intent?.getBundleExtra("intent_data")
        // getConstructor() needs a public no-argument constructor, or it throws. If the extra is
        // absent, fragClass is null and nothing is shown.
        val fragment = fragClass?.getConstructor()?.newInstance() as Fragment?
        fragment?.let {
            if (bundle != null) {
                it.arguments = bundle
            }
            // The fragment's class name is used as its tag. commitAllowingStateLoss does not throw
            // after the state has been saved.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, it, fragment::class.java.name)
                .commitAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.hb_activity_container
    }

    override fun initListeners() {
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

}
