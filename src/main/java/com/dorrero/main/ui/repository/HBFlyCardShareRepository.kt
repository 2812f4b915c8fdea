package com.dorrero.main.ui.repository

import api.InformationApi
import com.dorrero.main.model.content.information.InformationDetailBean
import com.libs.common.core.net.base.ApiResponse
import com.libs.common.core.net.base.BaseRepository
import com.libs.common.core.net.base.RetrofitManager

class HBFlyCardShareRepository : BaseRepository() {
    /**
     * Built on the first request, then reused by both detail calls.
     */
    private val service by lazy {
        RetrofitManager.create(InformationApi::class.java)
    }

    /**
     * 获取详情
     */
    suspend fun getDetails(id: Int): ApiResponse<InformationDetailBean> = apiCall {
        // Article and video details share one response type.
        service.getDetails(id)
    }
    /**
     * 视频详情
     */
    suspend fun getVideoDetails(id: Int): ApiResponse<InformationDetailBean> = apiCall {
        service.getVideoDetails(id)
    }
}
