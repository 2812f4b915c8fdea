/*
 * Loads the detail record for a content item or a video by its numeric id. Each request goes
 * through a Retrofit service that is built once, on first use, and is wrapped by executeHttp.
 */
package com.dorrero.main.ui.repository

import com.dorrero.main.model.content.information.InformationDetailBean
import com.libs.common.core.net.base.ApiResponse
import com.libs.common.core.net.base.BaseRepository
import com.libs.common.core.net.base.RetrofitManager
import app.network.InformationApi

class HBInfoDetailRepository : BaseRepository() {

    private val service by lazy { RetrofitManager.createService(InformationApi::class.java) }

    suspend fun getDetails(contentId: Int) = executeHttp {
        service.getContentDetails(contentId)
    }

    suspend fun getVideoDetails(videoId: Int): ApiResponse<InformationDetailBean> = executeHttp {
        service.getVideoDetails(videoId)
    }
}
