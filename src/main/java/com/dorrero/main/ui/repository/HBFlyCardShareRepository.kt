/*
 * Fetches detail data for a content or video item by id from InformationApi. Each call goes
 * through the base repository's executeHttp, so callers get an ApiResponse wrapping an
 * InformationDetailBean.
 */
package com.dorrero.main.ui.repository

import app.network.InformationApi
import com.dorrero.main.model.content.information.InformationDetailBean
import com.libs.common.core.net.base.ApiResponse
import com.libs.common.core.net.base.BaseRepository
import com.libs.common.core.net.base.RetrofitManager

class HBFlyCardShareRepository : BaseRepository() {
    /**
     * Built on first use and then shared by both detail methods.
     */
    private val service by lazy {
        RetrofitManager.createService(InformationApi::class.java)
    }

    /**
     * 获取详情
     */
    suspend fun getDetails(id: Int): ApiResponse<InformationDetailBean> = executeHttp {
        service.getContentDetails(id)
    }
    /**
     * 视频详情
     */
    suspend fun getVideoDetails(id: Int): ApiResponse<InformationDetailBean> = executeHttp {
        service.getVideoDetails(id)
    }
}
