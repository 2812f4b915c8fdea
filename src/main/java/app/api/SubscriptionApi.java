package app.api;

import com.dorrero.main.model.content.information.ResultNoDateBean;
import com.dorrero.main.model.hainanchannel.HaiNanChannelBean;
import com.dorrero.main.model.hainanchannel.PublisherCenterBean;
import com.dorrero.main.model.hainanchannel.PublisherCenterInformationBean;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SubscriptionApi {

    /**
     * 获取推荐订阅列表
     *
     * @param uid   用户id
     * @param pgnum 分页页数
     */
    @GET("subscription/recommend/list")
    Observable<BaseResponse<List<HaiNanChannelBean>>> getRecommendedSubscriptions(
            @Query("uid") long uid,
            @Query("page") int pgnum
    );


    /**
     * 获取个人订阅列表
     *
     * @param uid 用户id
     */
    @GET("subscription/personal/list")
    Observable<BaseResponse<List<HaiNanChannelBean>>> getPersonalSubscriptions(
            @Query("uid") long uid
    );

    /**
     * 订阅号订阅或者取消订阅
     *
     * @param uid             用户id
     * @param subscriptionId  订阅号id
     * @param eventType       类型
     */
    @GET("subscription/subscribe")
    Observable<BaseResponse<ResultNoDateBean>> subscribe(
            @Query("uid") long uid,
            @Query("subscriptionId") int subscriptionId,
            @Query("eventType") int eventType
    );

    /**
     * 根据订阅号id获取订阅号信息
     *
     * @param uid            用户id
     * @param subscriptionId 订阅号id
     */
    @GET("subscription/center")
    Observable<BaseResponse<PublisherCenterBean>> getPublisherCenter(
            @Query("uid") long uid,
            @Query("subscriptionId") int subscriptionId
    );

    /**
     * 根据订阅号id和资源类型获取资源
     *
     * @param subscriptionId  订阅号id
     * @param resourceType    资源类型
     * @param pgnum           分页页数
     * @param lastIssueTime   最后一条的发布时间
     */
    @GET("subscription/center/resources")
    Observable<BaseResponse<PublisherCenterInformationBean>> getPublisherCenterResources(
            @Query("subscriptionId") int subscriptionId,
            @Query("resourceType") int resourceType,
            @Query("page") int pgnum,
            @Query("lastItemIssueTime") String lastIssueTime
    );
}
