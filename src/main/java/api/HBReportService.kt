package api

import com.dorrero.main.ui.model.HBReportModel
import com.libs.common.core.net.base.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface HBReportService {

    /**
     * 我的举报/爆料 of the signed-in user, 20 a page.
     */
    @GET("user/report/list")
    suspend fun getReportList(@Query("page") page: Int): ApiResponse<List<HBReportModel>>
}
