/*
 * Retrofit GET calls for the black list; both return Observables of the app's BaseResponse
 * envelope.
 */
package remote;

import com.dorrero.main.dynamic.api.blacklist.BlackListBean;
import com.dorrero.main.net.BaseResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The fixed size=20 in the path and the page query are sent together; in removeBlack the status
 * value picks which change is made.
 */
public interface BlackListApi {

    /**
     * 黑名单 of the signed-in user, 20 a page.
     */
    @GET("dynamic/black/list?size=20")
    Observable<BaseResponse<List<BlackListBean>>> getBlackList(@Query("page") int page);

    /**
     * @param status 0 拉黑, 1 移出黑名单
     */
    @GET("dynamic/black/update")
    Observable<BaseResponse<Object>> removeBlack(@Query("targetUid") long targetUid, @Query("status") long status);
}
