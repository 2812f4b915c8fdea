/*
 * Declares the HTTP endpoints for the blind-date event, each returning an Observable of a
 * BaseResponse that wraps one BlindInfoBean, a list of them, or the list of activity process
 * steps. No request is sent until a caller subscribes, and each subscription sends its own
 * request.
 */
package app.blind;

import com.dorrero.main.active.blind.BlindInfoBean;
import com.dorrero.main.active.blind.time.BlindProcBean;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BlindApi {

    // 获取我收到的列表（分页）
    @GET("/huodong/xq/recives")
    Observable<BaseResponse<List<BlindInfoBean>>> getReceivedBlinds(@Query("page") int page,
                                                                    @Query("size") int size);

    // 获取我发出的列表（分页）
    @GET("/huodong/xq/sends")
    Observable<BaseResponse<List<BlindInfoBean>>> getSentBlinds(@Query("page") int page,
                                                                @Query("size") int size);


    // 获取我的信息
    @GET("/huodong/xq/mine")
    Observable<BaseResponse<BlindInfoBean>> getMyBlind();

    // 活动进程 of the project with this tag
    @GET("huodong/settings/procList")
    Observable<BaseResponse<List<BlindProcBean>>> getProcList(@Query("projectTag") String projectTag);

    // 报名列表 by gender and status (1 = passed), 20 a page
    @GET("/huodong/xq/list")
    Observable<BaseResponse<List<BlindInfoBean>>> getBlindList(@Query("page") int page, @Query("size") int size,
                                                              @Query("status") int status, @Query("gender") String gender);
}
