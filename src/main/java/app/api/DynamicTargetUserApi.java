/*
 * Declares Retrofit endpoints for viewing another user: a profile summary and a paged list of
 * their posts, each keyed by the viewed user's targetUid plus the caller's own uid.
 */
package app.api;

import com.dorrero.main.dynamic.entity.DynamicSubBean;
import com.dorrero.main.model.otherscenter.OthersCenterInfo;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DynamicTargetUserApi {
    @GET("dynamic/targetUser/center")
    Observable<BaseResponse<OthersCenterInfo>> getOthersCenter(@Query("targetUid") long targetUid, @Query("uid") long uid);

    @GET("dynamic/targetUser/list")
    Observable<BaseResponse<List<DynamicSubBean>>> getDynamicTargetUserList(@Query("targetUid") long targetUid, @Query("uid")long uid, @Query("page")int page);
}
