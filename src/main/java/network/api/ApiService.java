/*
 * Retrofit interface with four GET endpoints resolved against the client's base URL. Each method
 * has the shape of a Kotlin suspend function: the Continuation receives an ApiResponse wrapping
 * the bean. Callers therefore await the bean rather than handle a Call.
 */
package network.api;

import com.dorrero.main.active.web.ActiveResponceBean;
import com.dorrero.main.dynamic.main.compete.DynamicCompeteBean;
import com.dorrero.main.model.mine.AppSettingsBean;
import com.dorrero.main.model.mine.AppTopSetBean;
import com.libs.common.core.net.base.ApiResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 获取app配置信息
     */
    @GET("app/settings")
    @Nullable
    Object getAppSettings(@NotNull Continuation<? super ApiResponse<AppSettingsBean>> $completion);

    /**
     * Takes no parameters, like app/settings and app/appTopSet.
     */
    @GET("huodong/stage")
    @Nullable
    Object getHuodongStage(@NotNull Continuation<? super ApiResponse<DynamicCompeteBean>> $completion);

    /**
     * @param huodongName 活动名称
     */
    @GET("huodong/settings/process")
    @Nullable
    Object getHuodongProcess(@Query("huodongName")
                             @NotNull String huodongName,
                             @NotNull Continuation<? super ApiResponse<ActiveResponceBean>> $completion);

    @GET("app/appTopSet")
    @Nullable
    Object getAppTopSet(@NotNull Continuation<? super ApiResponse<AppTopSetBean>>
                                $completion);

}
