/*
 * Retrofit endpoints, written as Kotlin suspend functions seen from Java, that fetch an
 * InformationDetailBean wrapped in ApiResponse, looked up by video id or by content id.
 */
package app.network;

import com.dorrero.main.model.content.information.InformationDetailBean;
import com.libs.common.core.net.base.ApiResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InformationApi {

    /**
     * The int becomes the videoId query parameter; for example, 12 gives video/details?videoId=12
     * under the base URL.
     */
    @GET("video/details")
    @Nullable
    Object getVideoDetails(@Query("videoId") int videoId,
                           @NotNull Continuation<? super ApiResponse<InformationDetailBean>> continuation);

    @GET("content/details")
    @Nullable
    Object getContentDetails(@Query("contentId") int contentId,
                             @NotNull Continuation<? super ApiResponse<InformationDetailBean>> c);

}
