package active;

import com.dorrero.main.active.web.ActiveResponceBean;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ActiveApi {

    /**
     * 活动开关: whether the activity of this name is on, its page and end time.
     */
    @GET("huodong/settings/process")
    Observable<BaseResponse<ActiveResponceBean>> getActiveInfo(@Query("huodongName") String huodongName);
}
