package api;

import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BlockService {

    /**
     * @param status 0 拉黑 (code 5003 when already blocked), 1 移出黑名单
     */
    @GET("dynamic/black/update")
    Observable<BaseResponse<Object>> updateBlock(@Query("targetUid") long targetUid, @Query("status") int status);
}
