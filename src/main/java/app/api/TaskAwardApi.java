/*
 * Declares Retrofit endpoints that report a completed task action and return the reward earned: a
 * resource-bound read, collect or share task, the dynamic-post task, and an award lookup for a
 * clicked resource.
 */
package app.api;

import com.dorrero.main.model.content.information.ResultNoDateBean;
import com.dorrero.main.mvp.award.AwardResultBean;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * readTaskWithResource calls the same task/readTask path as MineApi.readTask but also sends type
 * and resourceId in the query.
 */
public interface TaskAwardApi {
    /**
     * 阅读签收,收藏分享任务
     *
     * @param type       任务ID
     */
    @GET("task/readTask")
    Observable<BaseResponse<AwardResultBean>> readTaskWithResource(
            @Query("uid") long uid,
            @Query("type") int type,
            @Query("resourceId") String resourceId);

    /**
     * Function: 动态任务奖励
     */
    @GET("task/dynamicTask")
    Observable<BaseResponse<AwardResultBean>> readDynamicTask(@Query("uid") long uid);

    /**
     * Function:获取赛事奖励结果
     *
     * @param type       1直播，2视频,3头条,4资源
     * @param resourceId 被点击资源id
     */
    @GET("operation/award")
    Observable<BaseResponse<ResultNoDateBean>> getAwardResult(@Query("uid") long uid,
                                                              @Query("resourceId") String resourceId,
                                                              @Query("type") int type);

}
