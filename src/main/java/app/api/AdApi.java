package app.api;

import com.dorrero.main.model.ad.AdInnerBean;
import com.dorrero.main.model.ad.AdOpenBean;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 广告接口地址类
 */
public interface AdApi {

    /**
     * 获取信息流广告
     * @param adsType 广告类型
     * @param cityName 城市名称
     */
    @GET("app/ads/inner")
    Observable<BaseResponse<List<AdInnerBean>>> getInnerAds(
            @Query("adsType") long adsType,
            @Query("cityName") String cityName);

    /**
     * 获取开屏类广告
     */
    @GET("app/ads/launchScreen")
    Observable<BaseResponse<List<AdOpenBean>>> getLaunchScreenAds();
}
