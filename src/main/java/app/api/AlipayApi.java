package app.api;

import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 支付宝接口地址类
 */
public interface AlipayApi {
    /**
     * 获取支付宝签名
     */
    @GET("alipay/sign")
    Observable<BaseResponse<String>> signAlipay(
            @QueryMap Map<String,String> params
    );

    /**
     * 获取支付宝信息
     * @param orderType 订单类型
     */
    @GET("alipay/info")
    Observable<BaseResponse<String>> getAlipayInfo(
            @Query("orderType") String orderType
    );
}
