/*
 * Retrofit interface for complaint data: two parameterless GETs fetch the dislike options and the
 * complaint categories, and complain submits a complaint whose fields all go out as query
 * parameters.
 */
package app.api;

import com.dorrero.main.model.complaint.ComplaintTypeBean;
import com.dorrero.main.model.content.information.ResultNoDateBean;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * getDislikeComplaints returns a raw BaseResponse with no type argument, so callers get an untyped
 * payload; complain returns List<ResultNoDateBean>, and getComplaintCategories returns a list of
 * ComplaintTypeBean.
 */
public interface ComplaintApi {
    /**
     * 不喜欢各种类型列表
     */
    @GET("complaints/dislike")
    Observable<BaseResponse> getDislikeComplaints();

    /**
     * 获取投诉类型
     */
    @GET("complaints/categories")
    Observable<BaseResponse<List<ComplaintTypeBean>>> getComplaintCategories();

    /**
     * 提交投诉
     *
     * @param uid       用户的id
     * @param content   投诉的内容
     * @param newsId    投诉标的id
     * @param newsType  投诉标的类型
     * @param newsTitle 投诉标题
     */
    @GET("user/complain")
    Observable<BaseResponse<List<ResultNoDateBean>>> complain(
            @Query("uid") long uid,
            @Query("content") String content,
            @Query("newsId") String newsId,
            @Query("newsType") int newsType,
            @Query("newsTitle") String newsTitle);

}
