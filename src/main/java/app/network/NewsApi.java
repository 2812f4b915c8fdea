/*
 * Retrofit suspend endpoint, called from Java with a Continuation, that fetches the app/getDorreRo
 * response as an ApiResponse of String.
 */
package app.network;

import com.libs.common.core.net.base.ApiResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;

public interface NewsApi {

    @GET("app/getDorreRo")
    @Nullable
    Object getNews(@NotNull Continuation<? super ApiResponse<String>> continuation);
}
