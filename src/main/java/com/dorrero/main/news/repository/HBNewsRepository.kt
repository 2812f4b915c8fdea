/*
 * Fetches one page of content through ContentApi.getContent inside executeHttp. Besides page and
 * size, it passes the user id from MinePrefs, the device id from AppConfig and a fixed 0L.
 */
package com.dorrero.main.news.repository

import app.content.ContentApi
import com.dorrero.main.app.AppConfig
import com.dorrero.main.model.content.ContentItemBean
import com.dorrero.main.model.content.information.InformationListBean
import com.libs.common.core.net.base.ApiResponse
import com.libs.common.core.net.base.BaseRepository
import com.libs.common.core.net.base.RetrofitManager
import app.mine.MinePrefs

class HBNewsRepository : BaseRepository() {

    /**
     * The service is built lazily, on the first call to getNewsList.
     */
    private val service: ContentApi by lazy { RetrofitManager.createService(ContentApi::class.java) }

    suspend fun getNewsList(page: Int, size: Int): ApiResponse<InformationListBean<ContentItemBean>> {
        return executeHttp {
            service.getContent(MinePrefs.getUid(), page, size, AppConfig.getPhoneDeviceId(), 0L)
        }
    }

}
