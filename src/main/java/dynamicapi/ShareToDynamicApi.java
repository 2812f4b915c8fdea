/*
 * A Retrofit declaration of the call that shares content to dynamics. It is a POST that carries
 * every value in the query string and returns an RxJava Observable of the BaseResponse-wrapped
 * SubmitApiBean.
 */
package dynamicapi;

import com.dorrero.main.content.sharetodynamic.SubmitApiBean;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit supplies the implementation. Because the path has no leading slash, it is appended to
 * the client's base URL, keeping any path that the base URL has.
 */
public interface ShareToDynamicApi {

    /**
     * 分享内容到动态
     *
     * @param illustrations the pictures as JSON
     */
    @POST("dynamic/share")
    Observable<BaseResponse<SubmitApiBean>> submit(@Query("uid") long uid, @Query("type") int type,
                                                   @Query("deviceId") String deviceId, @Query("appId") String appId,
                                                   @Query("text") String text, @Query("illustrations") String illustrations,
                                                   @Query("contentId") String contentId, @Query("originId") int originId,
                                                   @Query("contentUrl") String contentUrl, @Query("title") String title,
                                                   @Query("albumNum") int albumNum);
}
