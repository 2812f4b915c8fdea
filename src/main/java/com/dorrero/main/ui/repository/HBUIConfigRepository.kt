/*
 * Requests a value from the news endpoint and, when the response is a success, stores its data in
 * AppConstants.PAPER_URL for other code to read.
 */
package com.dorrero.main.ui.repository

import com.dorrero.main.app.AppConstants
import com.libs.common.core.net.base.BaseRepository
import com.libs.common.core.net.base.RetrofitManager
import com.libs.common.core.net.base.SuccessResponse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.network.NewsApi

class HBUIConfigRepository : BaseRepository() {

    private val service by lazy { RetrofitManager.createService(NewsApi::class.java) }

    suspend fun getDorreRo() = executeHttp {
        service.getNews()
    }

    fun getDorreRoConfig() {
        // Runs in a new main-thread scope without waiting, so the caller returns at once and any
        // failed response leaves PAPER_URL unchanged.
        MainScope().launch {
            val result = getDorreRo()
            if (result is SuccessResponse) {
                AppConstants.PAPER_URL = result.data
            }
        }
    }
}
