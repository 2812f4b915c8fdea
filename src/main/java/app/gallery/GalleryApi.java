/*
 * Retrofit endpoints returning RxJava Observables wrapped in BaseResponse: a GET of one photo's
 * detail by photoId, and a POST for recommended items that sends type, count and id as URL query
 * parameters, not a body.
 */
package app.gallery;

import com.dorrero.main.content.gallery.bean.GalleryAdBean;
import com.dorrero.main.content.gallery.bean.GalleryDetailBean;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 *    desc   : 图集接口
 */
public interface GalleryApi {
    @GET("photo/detail")
    Observable<BaseResponse<GalleryDetailBean>> getPhotoDetail(@Query("photoId") int photoId);

    @POST("content/recommends")
    Observable<BaseResponse<List<GalleryAdBean>>> getRecommends(@Query("type") int type, @Query("count") int count, @Query("id") String id);
}
