/*
 * Declares one Retrofit GET that loads a special topic's detail by its integer id, wrapped in
 * BaseResponse as an RxJava Observable.
 */
package app.api;

import com.dorrero.main.model.specialtopic.SpecialTopicDetailBean;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SpecialTopicApi {
    /**
     * 获取专题的详情
     *
     * @param id 专题id
     */
    @GET("sn/detail")
    Observable<BaseResponse<SpecialTopicDetailBean>> getSpecialTopicDetail(@Query("id") int id);
}
