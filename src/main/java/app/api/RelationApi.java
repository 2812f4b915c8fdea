package app.api;

import com.dorrero.main.model.dynamic.AttentionOperationBean;
import com.dorrero.main.model.otherscenter.AttentionBean;
import com.dorrero.main.model.otherscenter.FansBean;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RelationApi {
    /**
     * 获取对方的粉丝列表
     *
     * @param ownid  其他人的uid
     * @param uid    自己的uid
     * @param offset 每页条数
     * @param page   页码
     */
    @GET("relation/api/fansList")
    Observable<BaseResponse<FansBean>> getFansList(@Query("uid") long uid,
                                                   @Query("ownid") long ownid,
                                                   @Query("page") int page,
                                                   @Query("size") int offset);

    /**
     * 获取对方的关注列表
     *
     * @param ownid  其他人的uid
     * @param uid    自己的uid
     * @param offset 每页条数
     * @param page   页码
     */
    @GET("relation/api/followList")
    Observable<BaseResponse<List<AttentionBean>>> getFollowList(@Query("uid") long uid,
                                                                @Query("ownid") long ownid,
                                                                @Query("page") int page,
                                                                @Query("size") int offset);

    /**
     * 关注或取消关注
     *
     * @param follow_id 对方的id
     * @param flag      1是关注，0是取消关注
     * @param uid       自己的id
     */
    @POST("relation/api/haibai-follow")
    Observable<BaseResponse<AttentionOperationBean>> toggleFollow(@Query("uid") long uid,
                                                                  @Query("follow_id") long follow_id,
                                                                  @Query("flag") int flag);
}
