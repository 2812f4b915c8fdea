package app.statistics;

import com.dorrero.main.content.api.statistics.CollectResultBean;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Both calls are GET requests with query parameters and share the result bean. The praise call
 * sends its type under the key "praise_type", while collect sends it under "type".
 */
public interface StatisticsApi {
    /**
     * 收藏/取消收藏
     *
     * @param resourceId   资源ID
     * @param resourceType 资源类型
     * @param type         操作类型
     */
    @GET("statistics/collect")
    Observable<BaseResponse<CollectResultBean>> collectResource(@Query("resource_id") String resourceId,
                                                                @Query("resource_type") String resourceType, @Query("type") String type);

    /**
     * 点赞/取消点赞
     *
     * @param resourceId   资源ID
     * @param resourceType 资源类型
     * @param type         点赞类型
     */
    @GET("statistics/praise")
    Observable<BaseResponse<CollectResultBean>> praiseResource(@Query("resource_id") String resourceId,
                                                               @Query("resource_type") String resourceType, @Query("praise_type") String type);
}
