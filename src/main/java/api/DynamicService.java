/*
 * Retrofit declaration of one GET call that fetches an activity's settings by name, delivered as
 * an RxJava Observable.
 */
package api;

import com.dorrero.main.active.web.ActiveResponceBean;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DynamicService {

    /**
     * 活动开关 of the community page's activity.
     */
    @GET("huodong/settings/process")
    Observable<BaseResponse<ActiveResponceBean>> fetchDynamics(@Query("huodongName") String huodongName);
}
