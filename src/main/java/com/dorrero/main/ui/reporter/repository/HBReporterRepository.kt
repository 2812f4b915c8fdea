/*
 * Offers suspend calls for the reporter list, paged report content, one reporter's news and
 * reporter search. Each call forwards to ReporterService inside BaseRepository's executeHttp, and
 * results come back as ApiResponse.
 */
package com.dorrero.main.ui.reporter.repository

import com.dorrero.main.model.content.ContentItemBean
import com.dorrero.main.ui.reporter.model.HBReporterModel
import com.libs.common.core.net.base.ApiResponse
import com.libs.common.core.net.base.BaseRepository
import com.libs.common.core.net.base.RetrofitManager

import api.ReporterService

class HBReporterRepository : BaseRepository() {

    /**
     * Built lazily, so the Retrofit service is created on the first request and reused by every
     * method after that.
     */
    private val service by lazy {
        RetrofitManager.createService(ReporterService::class.java)
    }

    suspend fun getReporterList(): ApiResponse<List<HBReporterModel>> = executeHttp {
        service.getReporterList()
    }

    suspend fun getReportContentList(page: Int, pageSize: Int): ApiResponse<List<ContentItemBean>> = executeHttp {
        service.getReportContentList(page, pageSize)
    }

    /**
     * Unlike getReportContentList, this call sends only a page number and no page size.
     */
    suspend fun getReporterNews(reporterId: Int, page: Int): ApiResponse<List<ContentItemBean>> = executeHttp {
        service.getReporterNews(reporterId, page)
    }

    suspend fun searchReporter(query: String): ApiResponse<List<HBReporterModel>> = executeHttp {
        service.searchReporter(query)
    }
}
