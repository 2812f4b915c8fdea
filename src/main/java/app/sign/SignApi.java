/*
 * Declares one Retrofit call that posts a BlindInfoBean as the request body and emits the wrapped
 * FlowerResult through an RxJava Observable.
 */
package app.sign;

import com.dorrero.main.active.blind.BlindInfoBean;
import com.dorrero.main.net.BaseResponse;

import flower.FlowerResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SignApi {
    /**
     * 签到
     */
    @POST("/huodong/xq/sign")
    Observable<BaseResponse<FlowerResult>> signIn(@Body BlindInfoBean blindInfoBean);
}
