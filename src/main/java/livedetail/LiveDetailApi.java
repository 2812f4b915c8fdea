package livedetail;

import com.dorrero.main.content.live.main.LiveDetailApiBean;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LiveDetailApi {

    /**
     * 直播详情
     */
    @GET("live/detail")
    Observable<BaseResponse<LiveDetailApiBean>> getLiveDetail(@Query("id") int id);
}
