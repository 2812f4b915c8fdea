package app.api;

import com.dorrero.main.model.comment.HotCommentBean;
import com.dorrero.main.model.comment.MoreCommentBean;
import com.dorrero.main.model.content.information.ResultNoDateBean;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 评论类接口地址类
 */
public interface CommentApi {
    /**
     * 评论接口
     *
     * @param type               评论类型 int
     * @param uid                用户id long
     * @param resourceId         资源id string
     * @param comment            评论内容 string
     */
    @GET("operation/comment")
    Observable<BaseResponse<Long>> addComment(
            @Query("type") int type,
            @Query("uid") long uid,
            @Query("resourceId") String resourceId,
            @Query("comment") String comment,
            @QueryMap HashMap<String, String> params
    );

    /**
     * 回复评论接口
     *
     * @param type           评论类型 int
     * @param uid            用户id long
     * @param resourceId     资源id string
     * @param superCommentId 父评论id long
     * @param refCommentId   引用评论id long
     * @param refUid         引用评论用户id long
     * @param comment        评论内容 string
     */
    @GET("operation/replyComment")
    Observable<BaseResponse<Long>> replyComment(
            @Query("type") int type,
            @Query("uid") long uid,
            @Query("resourceId") String resourceId,
            @Query("superCommentId") long superCommentId,
            @Query("refCommentId") long refCommentId,
            @Query("refUid") long refUid,
            @Query("comment") String comment,
            @QueryMap HashMap<String, String> params
    );

    /**
     * 点赞评论
     *
     * @param type           资源类型
     * @param uid            用户id
     * @param commentId      评论id
     * @param praise         点赞类型
     */
    @GET("operation/praiseComment")
    Observable<BaseResponse<List<ResultNoDateBean>>> praiseComment(
            @Query("type") int type,
            @Query("uid") long uid,
            @Query("commentId") long commentId,
            @Query("praiseType") int praise
    );

    //--------------------------视频-----------------------------

    /**
     * 获取视频评论
     *
     * @param videoId videoId
     * @param uid     uid
     * @param pgnum   pgnum
     */
    @GET("operation/comments/video/topic")
    Observable<BaseResponse<List<HotCommentBean>>> getTopicVideoComments(
            @Query("videoId") String videoId,
            @Query("uid") long uid,
            @Query("page") int pgnum
    );

    @GET("operation/comments/video/latest")
    Observable<BaseResponse<List<HotCommentBean>>> getLatestVideoComments(
            @Query("videoId") String videoId,
            @Query("uid") long uid,
            @Query("page") int pgnum
    );

    /**
     * 获取更多视频评论
     *
     * @param superCommentId superCommentId
     * @param superCommentUid superCommentUid
     * @param pgnum         pgnum
     */
    @GET("operation/comments/video/more")
    Observable<BaseResponse<List<MoreCommentBean>>> getMoreVideoComments(
            @Query("superCommentId") long superCommentId,
            @Query("superCommentUid") long superCommentUid,
            @Query("page") int pgnum
    );

    //--------------------------内容-----------------------------

    /**
     * 获取内容评论
     *
     * @param contentId id
     * @param uid       uid
     * @param pgnum     pgnum
     */
    @GET("operation/comments/content/topic")
    Observable<BaseResponse<List<HotCommentBean>>> getTopicContentComments(
            @Query("contentId") String contentId,
            @Query("uid") long uid,
            @Query("page") int pgnum
    );

    @GET("operation/comments/content/latest")
    Observable<BaseResponse<List<HotCommentBean>>> getLatestContentComments(
            @Query("contentId") String contentId,
            @Query("uid") long uid,
            @Query("page") int pgnum
    );

    /**
     * 获取更多内容评论
     *
     * @param superCommentId superCommentId
     * @param superCommentUid superCommentUid
     * @param pgnum      pgnum
     */
    @GET("operation/comments/content/more")
    Observable<BaseResponse<List<MoreCommentBean>>> getMoreContentComments(
            @Query("superCommentId") long superCommentId,
            @Query("superCommentUid") long superCommentUid,
            @Query("page") int pgnum
    );

    /**
     * 收藏內容
     *
     * @param type              收藏资源类型
     * @param uid               用户id
     * @param videoDuration     视频时长
     */
    @GET("collection/add")
    Observable<BaseResponse<Integer>> addCollection(
            @Query("uid") long uid,
            @Query("type") int type,
            @Query("videoDuration") int videoDuration,
            @Query("resourceImages") String coverImage,
            @QueryMap HashMap<String, String> params
    );

    /**
     * 取消收藏
     *
     * @param id String
     */
    @GET("collection/abolish")
    Observable<BaseResponse<List<ResultNoDateBean>>> cancelCollection(
            @Query("uid") long uid,
            @Query("id") String id,
            @Query("type") int type
    );

}
