/*
 * Wraps ContentQueryApi calls in BaseRepository.executeHttp and returns their ApiResponse results.
 * When page 1 of the 24-hour list succeeds with a non-empty list, it is also saved through SpUtils
 * under one key. getCachedNews24Hours reads that key back, so it returns the most recently saved
 * first page.
 */
package com.dorrero.main.news.repository

import app.content.ContentQueryApi
import com.dorrero.main.model.content.ContentItemBean
import com.libs.common.core.net.base.ApiResponse
import com.libs.common.core.net.base.BaseRepository
import com.libs.common.core.net.base.RetrofitManager
import com.libs.common.core.net.base.SuccessResponse
import media.util.SpUtils

class HBNews24HoursRepository : BaseRepository() {

    companion object {
        private const val SP_24_HOURS_LIST = "SP_24_HOURS_LIST"
    }

    /**
     * The Retrofit service is created on first use.
     */
    private val mService: ContentQueryApi by lazy { RetrofitManager.createService(ContentQueryApi::class.java) }

    /**
     * 获取24小时资讯列表
     */
    suspend fun getNews24Hours(page: Int): ApiResponse<List<ContentItemBean>> {
        val result = executeHttp { mService.queryContentByPage(page) }
        // A failed request, any later page or an empty list leaves the earlier cache in place.
        if (page == 1 && result is SuccessResponse && result.data.isNotEmpty()) {
            // Save errors are swallowed, so the network result is returned either way.
            try {
                SpUtils.saveListData(SP_24_HOURS_LIST, result.data)
            } catch (e: Exception) {
                // 缓存失败时忽略
            }
        }
        return result
    }

    /**
     * 获取缓存的24小时资讯列表
     */
    fun getCachedNews24Hours(): List<ContentItemBean> {
        return SpUtils.getListData(SP_24_HOURS_LIST, ContentItemBean::class.java)
    }

    /**
     * 获取24小时资讯背景图
     */
    suspend fun get24HoursBgImageUrl(): ApiResponse<String> {
        return executeHttp {
            mService.getImageUrl()
        }
    }

    /**
     * 获取所选时间段内的资讯
     */
    suspend fun getNewsBySelectTime(type: Int, startTime: Long, endTime: Long): ApiResponse<List<ContentItemBean>> {
        return executeHttp {
            mService.queryContentByDate(type, startTime, endTime)
        }
    }

}
