package liveapi;

import com.dorrero.main.content.live.followcomment.LiveFollowCommentApiBean;
import com.dorrero.main.content.live.followcomment.LiveSubmitCommentApiBean;
import com.dorrero.main.net.BaseResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CommentApi {

    /**
     * 直播跟帖评论
     */
    @GET("live/follow/comments")
    Observable<BaseResponse<List<LiveFollowCommentApiBean>>> loadComments(@Query("followId") int followId,
                                                                          @Query("page") int page);

    /**
     * 发表直播跟帖评论
     */
    @GET("live/follow/comment")
    Observable<BaseResponse<LiveSubmitCommentApiBean>> submitComment(@Query("followId") int followId,
                                                                     @Query("comment") String comment,
                                                                     @Query("refCommentId") String refCommentId,
                                                                     @Query("superCommentId") String superCommentId);
}
