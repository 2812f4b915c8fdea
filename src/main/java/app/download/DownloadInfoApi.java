/*
 * Retrofit interface with two GET calls; each sends the given string as the deviceNo query
 * parameter and emits a BaseResponse wrapping DownloadInfoApiBean as an RxJava Observable.
 */
package app.download;

import com.dorrero.main.net.BaseResponse;
import com.dorrero.main.personal.setting.DownloadInfoApiBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DownloadInfoApi {

    //生成关联关系
    @GET("user/download/confirm")
    Observable<BaseResponse<DownloadInfoApiBean>> confirmDownload(@Query("deviceNo") String jpushId);

    //获取下载关联信息详情
    @GET("user/download/detail")
    Observable<BaseResponse<DownloadInfoApiBean>> fetchDownloadDetail(@Query("deviceNo") String jpushId);
}
