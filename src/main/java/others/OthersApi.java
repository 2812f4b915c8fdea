/*
 * Retrofit endpoints for another user's blind-date page; each is a GET keyed by that user's uid
 * and returns an RxJava Observable wrapping the app's BaseResponse envelope.
 */
package others;

import com.dorrero.main.active.blind.BlindInfoBean;
import com.dorrero.main.net.BaseResponse;

import flower.FlowerResult;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OthersApi {

    /**
     * 他人的相亲报名信息
     */
    @GET("huodong/xq/detail")
    Observable<BaseResponse<BlindInfoBean>> getDetail(@Query("uid") long uid);

    /**
     * 送花
     */
    @GET("huodong/xq/flower")
    Observable<BaseResponse<FlowerResult>> sendFlower(@Query("uid") long uid);
}
