/*
 * Retrofit declarations for the reading-history endpoints: a paged list, recording one read item,
 * and clearing everything. Every call is a GET with query parameters and returns an RxJava
 * Observable of the server's BaseResponse wrapper.
 */
package history;

import com.dorrero.main.content.readhistory.ReadHistoryItemBean;
import com.dorrero.main.net.BaseResponse;

import java.util.List;

import flower.FlowerResult;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * FlowerResult has no fields, so for record and clear only the wrapper of the response carries
 * information.
 */
public interface ReadHistoryApi {

    /**
     * 阅读历史 of the signed-in user
     */
    @GET("history/list")
    Observable<BaseResponse<List<ReadHistoryItemBean>>> getReadHistory(@Query("page") int page, @Query("size") int size);

    /**
     * 记录阅读历史
     */
    @GET("history/record")
    Observable<BaseResponse<FlowerResult>> recordReadHistory(@Query("type") int type, @Query("id") String id,
                                                             @Query("originId") int originId, @Query("title") String title,
                                                             @Query("url") String url, @Query("source") String source,
                                                             @Query("images") String images, @Query("duration") int duration,
                                                             @Query("photoNum") int photoNum);

    /**
     * 清空阅读历史
     */
    @GET("history/clear")
    Observable<BaseResponse<FlowerResult>> clear();
}
