package app.api;

import com.dorrero.main.model.content.information.InformationDetailBean;
import com.dorrero.main.model.content.information.ResultNoDateBean;
import com.dorrero.main.model.content.information.TabBean;
import com.dorrero.main.model.content.video.VideoListBean;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 频道相关接口(包括视频及资讯的频道管理)
 */

public interface ChannelApi {
    /**
     * 资讯频道编辑接口
     *
     * @param ids   需要上传的频道id（,隔开）
     */
    @GET("channel/edit")
    Observable<BaseResponse<List<ResultNoDateBean>>> getChannelEdit(@Query("uid") long uid,
                                                                    @Query("ids") String ids,
                                                                    @Query("columnType") int columnType);

    /**
     * 获取用户其他频道推荐
     */
    @GET("channel/other")
    Observable<BaseResponse<List<TabBean>>> getOtherChannels(@Query("uid") long uid,
                                                             @Query("columnType") int columnType);

    /**
     * 获取视频详情页内容
     */
    @GET("video/details")
    Observable<BaseResponse<InformationDetailBean>> getVideoDetails(@Query("uid") long uid,
                                                                    @Query("videoId") String videoId);

    /**
     * 获取后台配置的所有频道
     */
    @GET("channel/all")
    Observable<BaseResponse<List<TabBean>>> getAllChannels(@Query("columnType") int columnType);

    /**
     * 获取我的频道
     */
    @GET("channel/mine")
    Observable<BaseResponse<List<TabBean>>> getMineChannels(@Query("uid") long uid,
                                                            @Query("columnType") int columnType);

    /**
     * 根据频道获取频道视频列表
     */
    @GET("video/list")
    Observable<BaseResponse<VideoListBean>> getVideoList(@Query("uid") long uid,
                                                         @Query("channelId") long channelId,
                                                         @Query("pgnum") int pageNum,
                                                         @QueryMap HashMap<String, String> querys,
                                                         @Query("lastItemIssueTime") long lastItemIssueTime);


    /**
     * 根据频道获取置顶视频(第一页)
     */
    @GET("video/topList")
    Observable<BaseResponse<VideoListBean>> getVideoTopList(@Query("uid") long uid, @Query("channelId") long channelId);
}
