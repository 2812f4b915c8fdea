/*
 * Retrofit endpoints for the dynamic module: lists, details, publishing, comments, praise and
 * deletion. Three paths are declared twice with different result types, so the same response can
 * be read as DynamicBean or as DynamicSubBean. Publishing has four shapes. Three are POSTs to
 * dynamic/release: one with a MultipartBody plus video format and duration, one with a
 * MultipartBody only, and one with no body. The fourth is a POST to dynamic/releaseNew, where
 * illustrations and videoFile travel as String query values. Top-level comments are paged with
 * getDynamicComments and expanded per parent with getMoreDynamicComments through superCommentId
 * and superCommentUid; replyDynamic sends those same parent ids.
 */
package app.api;

import com.dorrero.main.dynamic.entity.DynamicSubBean;
import com.dorrero.main.dynamic.main.compete.DynamicCompeteBean;
import com.dorrero.main.model.comment.HotCommentBean;
import com.dorrero.main.model.comment.MoreCommentBean;
import com.dorrero.main.model.dynamic.CityBean;
import com.dorrero.main.model.dynamic.DynamicBean;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 动态接口地址类
 */
public interface DynamicApi {

    /**
     * 获取城市（动态模块）
     */
    @GET("dynamic/cities")
    Observable<BaseResponse<List<CityBean>>> getCities();

    /**
     * 按标签获取动态列表
     *
     * @param uid    用户id
     * @param tag    标签
     * @param pgnum  分页页数
     */
    @GET("dynamic/listByTag")
    Observable<BaseResponse<List<DynamicBean>>> getDynamicsByTag(
            @Query("uid") long uid,
            @Query("tag") int tag,
            @Query("page") int pgnum
    );

    /**
     * 获取动态列表（动态模块）
     *
     * @param uid    用户id
     * @param cityId 城市id
     * @param pgnum  分页页数
     */
    @GET("dynamic/list")
    Observable<BaseResponse<List<DynamicBean>>> getDynamics(
            @Query("uid") long uid,
            @Query("cityId") long cityId,
            @Query("page") int pgnum
    );

    /**
     * Uses the same path and query names as getDynamicsByTag (uid, tag, page), so both address one
     * endpoint; only the converted element type differs, which is List<DynamicSubBean> here. The
     * pgnum argument goes out under the name page. A change to the path or query names here
     * belongs in getDynamicsByTag too, or the two callers stop reading the same data. The same
     * pairing exists between getPersonalDynamics and getSubPersonalDynamics on
     * dynamic/personal/list.
     */
    @GET("dynamic/listByTag")
    Observable<BaseResponse<List<DynamicSubBean>>> getSubDynamicsByTag(
            @Query("uid") long uid,
            @Query("tag") int tag,
            @Query("page") int pgnum
    );

    /**
     * 获取个人动态（个人中心）
     *
     * @param uid   用户id
     * @param pgnum 分页页数
     */
    @GET("dynamic/personal/list")
    Observable<BaseResponse<List<DynamicBean>>> getPersonalDynamics(
            @Query("uid") long uid,
            @Query("page") int pgnum
    );

    /**
     * Reads dynamic/detail/info just as getDynamicDetail does, with identical uid and dynamicId
     * parameters, but converts the body into a single DynamicSubBean. The request sent is the same
     * either way; choosing between the two methods only decides the bean type returned. dynamicId
     * is a long here and in deleteDynamic, praiseDynamic and the comment calls, so every dynamic
     * id passed through this interface must fit a long.
     */
    @GET("dynamic/detail/info")
    Observable<BaseResponse<DynamicSubBean>> getSubDynamicDetail(
            @Query("uid") long uid,
            @Query("dynamicId") long dynamicId
    );

    /**
     * 获取个人动态（个人中心）
     *
     * @param uid   用户id
     * @param pgnum 分页页数
     */
    @GET("dynamic/personal/list")
    Observable<BaseResponse<List<DynamicSubBean>>> getSubPersonalDynamics(
            @Query("uid") long uid,
            @Query("page") int pgnum
    );

    /**
     * 发布带视频信息的动态
     *
     * @param uid         操作用户id
     * @param competition 动态类型
     * @param brand       手机型号
     * @param cityId      城市id
     * @param content     动态内容
     */
    @POST("dynamic/release")
    Observable<BaseResponse<Object>> releaseDynamicWithMedia(
            @Body MultipartBody body,
            @Query("uid") long uid,
            @Query("type") int competition,
            @Query("brand") String brand,
            @Query("cityId") long cityId,
            @Query("videoFormat") String videoFormat,
            @Query("videoDuration") int videoDuration,
            @Query("content") String content
    );

    /**
     * 发布图文动态
     *
     * @param uid         操作用户id
     * @param competition 动态类型
     * @param brand       手机型号
     * @param cityId      城市id
     * @param content     动态内容
     */
    @POST("dynamic/release")
    Observable<BaseResponse<Object>> releaseDynamic(
            @Body MultipartBody body,
            @Query("uid") long uid,
            @Query("type") int competition,
            @Query("brand") String brand,
            @Query("cityId") long cityId,
            @Query("content") String content
    );

    /**
     * 发布不带图片的动态（动态模块）
     */
    @POST("dynamic/release")
    Observable<BaseResponse<Object>> publishDynamic(
            @Query("uid") long uid,
            @Query("type") int competition,
            @Query("brand") String brand,
            @Query("cityId") long cityId,
            @Query("content") String content
    );

    /**
     * 发布动态（新接口）
     *
     * @param uid        操作用户id
     * @param type       动态类型
     * @param brand      手机型号
     * @param city       城市
     * @param address    地点
     * @param content    动态内容
     */
    @POST("dynamic/releaseNew")
    Observable<BaseResponse<Object>> releaseDynamicNew(
            @Query("illustrations") String illustrations,
            @Query("videoFile") String videoFile,
            @Query("competition_tag") String competition_tag,
            @Query("uid") long uid,
            @Query("type") int type,
            @Query("brand") String brand,
            @Query("city") String city,
            @Query("address") String address,
            @Query("content") String content
    );

    /**
     * 发送评论（动态模块）
     *
     * @param dynamicId      动态id
     * @param uid            用户id
     * @param content        评论文字
     */
    @GET("dynamic/comment")
    Observable<BaseResponse<Object>> commentDynamic(
            @Query("dynamicId") long dynamicId,
            @Query("uid") long uid,
            @Query("comment") String content
    );

    /**
     * 回复动态评论
     */
    @GET("dynamic/reply")
    Observable<BaseResponse<Object>> replyDynamic(
            @Query("uid") long uid,
            @Query("dynamicId") long dynamicId,
            @Query("comment") String comment,
            /*父评论id*/
            @Query("superCommentId") long superCommentId,
            /*引用评论id*/
            @Query("refCommentId") long toCommentId,
            /*引用评论用户id*/
            @Query("refUid") long toUserId
    );

    //动态点赞
    @GET("dynamic/praise")
    Observable<BaseResponse<Object>> praiseDynamic(
            @Query("dynamicId") long dynamicId,
            @Query("uid") long uid,
            @Query("type") int type
    );

    //获取动态评论
    @GET("dynamic/comments/list")
    Observable<BaseResponse<List<HotCommentBean>>> getDynamicComments(
            @Query("dynamicId") long dynamicId,
            @Query("page") int page
    );

    /**
     * 获取更多动态评论
     */
    @GET("dynamic/comments/more")
    Observable<BaseResponse<List<MoreCommentBean>>> getMoreDynamicComments(
            @Query("superCommentId") long superCommentId,
            @Query("superCommentUid") long superCommentUid,
            @Query("page") int page
    );

    /**
     * 获取动态详情
     */
    @GET("dynamic/detail/info")
    Observable<BaseResponse<DynamicBean>> getDynamicDetail(
            @Query("uid") long uid,
            @Query("dynamicId") long dynamicId
    );

    /**
     * 删除一条动态
     *
     * @param uid       用户的唯一标识
     * @param dynamicId 动态id
     */
    @GET("dynamic/personal/delete")
    Observable<BaseResponse<Object>> deleteDynamic(
            @Query("uid") long uid,
            @Query("dynamicId") long dynamicId
    );

    /**
     * 获取比赛动态分阶段信息（动态模块）
     */
    @GET("huodong/stage")
    Observable<BaseResponse<DynamicCompeteBean>> getCompeteStage();

}
