/*
 * Acts as a pass-through entry screen: each time it receives an intent it runs app initialization,
 * starts MainActivity if it is not already running, routes the intent's URI or "intent_url" extra
 * through SchemaRouter.handleSchema, and then closes itself. Both onCreate and onNewIntent follow
 * this path, so it applies to the first launch and to later intents.
 */
package com.dorrero.main.schema

import android.content.Intent
import android.os.Bundle
import com.dorrero.main.R
import com.dorrero.main.app.App
import com.dorrero.main.app.HBAppInitManager
import com.dorrero.main.base.BaseActivity
import com.dorrero.main.ui.activity.MainActivity
import logging.Logger
import schema.SchemaRouter
import com.dorrero.main.utils.ActivityUtils

/**
 * 跳转处理页面
 */
class HBSchemaActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.hb_activity_schema
    }

    override fun initViews() {
    }

    override fun initListeners() {
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    /**
     * The data URI is routed when present; otherwise the "intent_url" extra is routed, so an intent
     * carrying both is handled once.
     */
    private fun handleIntent(intent: Intent) {
        val url = intent.getStringExtra("intent_url")
        Logger.log(TAG, "handleIntent-url-$url-dataString-${intent.dataString}")
        intent.dataString?.let {
            SchemaRouter.handleSchema(this, it)
        }

        // takeIf yields null whenever a data URI exists, so the extra is skipped; a missing extra
        // is also skipped by the ?.let.
        url.takeIf { intent.dataString == null }
            ?.let {
                SchemaRouter.handleSchema(this, it)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the MainActivity check and before routing, so both of those steps happen
        // after initialization.
        HBAppInitManager.init(App.getInstance())
        Logger.log(TAG, "onCreate")
        // MainActivity is started only when no instance is running, so a routed page opens above
        // one existing MainActivity and never above a duplicate.
        if (!ActivityUtils.activityIsRunning(this, MainActivity::class.java)) {
            Logger.log(TAG, "startMainActivity")
            MainActivity.start(this, 0)
        }

        intent?.let {
            handleIntent(it)
        }
        // Finishing straight after routing means this screen never stays open.
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.log(TAG, "onNewIntent")
        intent?.let {
            handleIntent(it)
        }

        // A reused instance also closes once the new intent is routed.
        finish()
    }
}
