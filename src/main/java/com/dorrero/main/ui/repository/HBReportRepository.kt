/*
 * Fetches one page of reports by running the Retrofit call inside the base repository's
 * executeHttp, which yields an ApiResponse.
 */
package com.dorrero.main.ui.repository

import com.dorrero.main.ui.model.HBReportModel
import com.libs.common.core.net.base.ApiResponse
import com.libs.common.core.net.base.BaseRepository
import com.libs.common.core.net.base.RetrofitManager

import api.HBReportService

class HBReportRepository : BaseRepository() {

    /**
     * Built on first use, so the Retrofit service is created only when a request is made.
     */
    private val service by lazy {
        RetrofitManager.createService(HBReportService::class.java)
    }

    suspend fun getReportList(page: Int): ApiResponse<List<HBReportModel>> {
        return executeHttp {
            service.getReportList(page)
        }
    }
}
