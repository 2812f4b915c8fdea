/*
 * Retrofit endpoints for channels and content, whose paths resolve against the client's base URL.
 * The channel calls take a columnType, and the per-user ones also take a uid; editChannels sends
 * the chosen ids as one String. The two content/list methods share a path and the same paging
 * inputs, pgnum plus lastItemIssueTime, and differ only in whether channelId is sent. Extra
 * filters go in through the HashMap, whose entries Retrofit adds as further query parameters.
 * getFastenedContent pages with the query names page and size instead, and getBanners takes its
 * channelId as an int while the list calls use a long.
 */
package app.api;

import com.dorrero.main.model.content.ContentItemBean;
import com.dorrero.main.model.content.information.BannerBean;
import com.dorrero.main.model.content.information.InformationDetailBean;
import com.dorrero.main.model.content.information.InformationListBean;
import com.dorrero.main.model.content.information.ResultNoDateBean;
import com.dorrero.main.model.content.information.TabBean;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 内容接口地址类
 */
public interface ContentApi {

    /**
     * 获取全部栏目
     *
     * @param columnType 栏目类型
     */
    @GET("channel/all")
    Observable<BaseResponse<List<TabBean>>> getAllChannels(
            @Query("columnType") int columnType
    );

    /**
     * Takes the same query inputs as getOtherChannels. Both return the same TabBean list type and
     * differ only in path: channel/mine here, channel/other there.
     */
    @GET("channel/mine")
    Observable<BaseResponse<List<TabBean>>> getMyChannels(
            @Query("uid") long uid,
            @Query("columnType") int columnType
    );

    /**
     * Unlike getAllChannels, this and getMyChannels both send the uid, so the server can answer
     * for one user. The result is converted into the same TabBean list as the other channel reads.
     */
    @GET("channel/other")
    Observable<BaseResponse<List<TabBean>>> getOtherChannels(
            @Query("uid") long uid,
            @Query("columnType") int columnType
    );

    /**
     * 编辑我的栏目
     *
     * @param uid        用户id
     * @param ids        栏目id
     * @param columnType 栏目类型
     */
    @GET("channel/edit")
    Observable<BaseResponse<List<ResultNoDateBean>>> editChannels(
            @Query("uid") long uid,
            @Query("ids") String ids,
            @Query("columnType") int columnType
    );

    /**
     * 获取栏目内容列表
     *
     * @param uid     用户id
     * @param channel 栏目id
     * @param httpMap 其他请求参数
     * @param pgnum   pgnum
     */
    @GET("content/list")
    Observable<BaseResponse<InformationListBean<ContentItemBean>>> getContentList(
            @Query("uid") long uid,
            @Query("channelId") long channel,
            @Query("pgnum") int pgnum,
            @QueryMap HashMap<String, String> httpMap,
            @Query("lastItemIssueTime") long lastItemIssueTime
    );

    // 不带栏目id的内容列表
    @GET("content/list")
    Observable<BaseResponse<InformationListBean<ContentItemBean>>> getContentListWithoutChannel(
            @Query("uid") long uid,
            @Query("pgnum") int pgnum,
            @QueryMap HashMap<String, String> httpMap,
            @Query("lastItemIssueTime") long lastItemIssueTime
    );

    /**
     * 获取置顶内容
     *
     * @param uid       用户ID
     * @param channelId 频道ID
     */
    @GET("content/topList")
    Observable<BaseResponse<InformationListBean<ContentItemBean>>> getTopContent(
            @Query("uid") long uid,
            @Query("channelId") long channelId
    );

    /**
     * 获取内容详情
     *
     * @param uid       用户id
     * @param contentId 内容id
     */
    @GET("content/details")
    Observable<BaseResponse<InformationDetailBean>> getContentDetails(
            @Query("uid") long uid,
            @Query("contentId") String contentId
    );

    /**
     * 获取专区栏目列表
     *
     * @param channel 栏目id
     * @param type    类型
     * @param pgnum   页码
     * @param size    每页数量
     */
    @GET("content/fastenList")
    Observable<BaseResponse<InformationListBean<ContentItemBean>>> getFastenedContent(
            @Query("channel") long channel,
            @Query("type") int type,
            @Query("page") int pgnum,
            @Query("size") int size
    );

    /**
     * 获取轮播图
     *
     * @param channelId 栏目id
     */
    @GET("app/bannerNew")
    Observable<BaseResponse<List<BannerBean>>> getBanners(
            @Query("channelId") int channelId
    );

}
