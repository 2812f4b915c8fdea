/*
 * Declares Retrofit GET endpoints written as coroutine-style methods: each takes a Kotlin
 * Continuation and returns Object, so a coroutine caller receives the body wrapped in ApiResponse.
 */
package api;

import com.dorrero.main.model.mine.MineCenter;
import com.dorrero.main.personal.mine.mvp.model.HBConvenienceModel;
import com.libs.common.core.net.base.ApiResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserApi {

    /**
     * 我的信息
     * @param uid   用户ID
     */
    @GET("user/center/info")
    @Nullable
    Object getUserCenter(@Query("uid") long uid, @NotNull Continuation<? super ApiResponse<MineCenter>> continuation);

    /**
     * Takes no query parameters; the body is a list of HBConvenienceModel entries.
     */
    @GET("app/serviceCore")
    @Nullable
    Object getServiceCore(@NotNull Continuation<? super ApiResponse<List<HBConvenienceModel>>> continuation);

}
