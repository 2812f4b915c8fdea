/*
 * Retrofit suspend calls for reporters: listing and searching them, and paging through the content
 * they publish. getReporterNews fixes size=20 in the path's query string and adds reporterId and
 * page, while getReportContentList takes the page size from its caller. Each result comes wrapped
 * in ApiResponse.
 */
package api

import com.dorrero.main.model.content.ContentItemBean
import com.dorrero.main.ui.reporter.model.HBReporterModel
import com.libs.common.core.net.base.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ReporterService {

    /**
     * 记者列表
     */
    @GET("reporter/list")
    suspend fun getReporterList(): ApiResponse<List<HBReporterModel>>

    /**
     * 记者发布的内容
     */
    @GET("reporter/contents")
    suspend fun getReportContentList(@Query("page") page: Int, @Query("size") pageSize: Int): ApiResponse<List<ContentItemBean>>

    /**
     * 某位记者发布的内容, 20 a page
     */
    @GET("reporter/contents?size=20")
    suspend fun getReporterNews(@Query("reporterId") reporterId: Int, @Query("page") page: Int): ApiResponse<List<ContentItemBean>>

    /**
     * 搜索记者
     */
    @GET("reporter/search")
    suspend fun searchReporter(@Query("keyword") keyword: String): ApiResponse<List<HBReporterModel>>
}
