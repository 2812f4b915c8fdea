/*
 * Lets the user pick a reporter from a list and hands the choice back to the calling screen. The
 * screen first loads the full reporter list from the repository. Pressing the keyboard's search
 * key runs a keyword search, or reloads the full list when the field is blank. Each result
 * replaces the adapter's contents, and an empty or failed result shows the matching adapter state.
 * Tapping a row stores that reporter, returns it with RESULT_OK and closes the screen.
 */
package com.dorrero.main.ui.reporter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import com.dorrero.main.R
import com.dorrero.main.base.BaseActivity
import com.dorrero.main.ui.reporter.adapter.HBSearchReporterAdapter
import com.dorrero.main.ui.reporter.model.HBReporterModel
import com.dorrero.main.ui.reporter.repository.HBReporterRepository
import com.libs.common.core.net.base.NullOrEmptyResponse as EmptyResponse
import com.libs.common.core.net.base.FailedResponse
import com.libs.common.core.net.base.SuccessResponse
import com.libs.common.core.utils.AppUtils
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.hb_activity_search_reporter.*
import kotlinx.coroutines.launch

class HBSearchReporterActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun newIntent(context: Context, reporter: HBReporterModel): Intent {
            return Intent(context, HBSearchReporterActivity::class.java).apply {
                putExtra(
                    "intent_data",
                    reporter
                )
            }
        }
    }

    /**
     * Created on first use, which is the initial load in initViews.
     */
    private val repository by lazy { HBReporterRepository() }
    /**
     * Assigned in readIntentExtras, so that must run before initViews, or the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: HBSearchReporterAdapter
    /**
     * Starts as the reporter passed in, or a default instance if no extra is present, and is
     * replaced by the tapped row before being returned.
     */
    private var model = HBReporterModel()

    override fun initViews() {
        recyclerView.adapter = adapter
        // The loading state stays until the loadReporters coroutine replaces it with data, empty
        // or failure.
        adapter.showLoading()
        etSearch.setOnEditorActionListener { view, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    val query = view.text.toString()

                    // A whitespace-only query such as "   " counts as blank and reloads the
                    // unfiltered list.
                    if (query.isBlank()) {
                        loadReporters()
                    } else {
                        searchReporter(query)
                    }

                    AppUtils.hideSoftInput(etSearch)

                    // Returning true marks the search action as handled; any other action returns
                    // false.
                    true
                }
                else -> false
            }
        }
        loadReporters()
    }

    override fun readIntentExtras() {
        intent?.getSerializableExtra("intent_data")?.let { serializableExtra ->
            model = serializableExtra as HBReporterModel
        }

        adapter = HBSearchReporterAdapter {
            model = it
            returnResult()
        }
    }

    private fun loadReporters() {
        lifecycleScope.launch {
            when (val resp = repository.getReporterList()) {
                is SuccessResponse -> {
                    // Clearing first makes each response replace the list instead of appending to
                    // it.
                    adapter.clearData()
                    adapter.addData(resp.data)
                }
                is EmptyResponse -> {
                    adapter.clearData()
                    adapter.showEmpty()
                }
                is FailedResponse -> {
                    adapter.showLoadFail { loadReporters() }
                }
            }
        }
    }

    private fun returnResult() {
        val intent = Intent()
        // The caller reads the chosen reporter back under this key.
        intent.putExtra("intent_return_data", model)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun searchReporter(keyword: String) {
        // Unlike loadReporters, this coroutine is suspended while the screen is not resumed.
        lifecycleScope.launchWhenResumed {
            when (val resp = repository.searchReporter(keyword)) {
                is SuccessResponse -> {
                    adapter.clearData()
                    adapter.addData(resp.data)
                }
                is EmptyResponse -> {
                    adapter.clearData()
                    adapter.showEmpty()
                }
                is FailedResponse -> {
                    // The retry callback runs loadReporters, so it shows the unfiltered list
                    // rather than repeating the keyword search.
                    adapter.showLoadFail { loadReporters() }
                }
            }
        }
    }

    override fun isToolbarEnabled(): Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.hb_activity_search_reporter
    }
}
