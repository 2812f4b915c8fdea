/*
 * Retrofit suspend-style requests for content and an image address. Both list queries hit the same
 * endpoint: one sends only the page number, and the other also sends a start and an end date as
 * long values.
 */
package app.content;

import com.dorrero.main.model.content.ContentItemBean;
import com.libs.common.core.net.base.ApiResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Because the image path starts with a slash, Retrofit resolves it from the host root, not under
 * the base URL's path.
 */
public interface ContentQueryApi {
	/**
	 * 按页查询内容
	 */
	@GET("content/queryContentByApp")
	@Nullable
	Object queryContentByPage(@Query("pgnum") int pgnum,@NotNull Continuation<? super ApiResponse<List<ContentItemBean>>> continuation);

	/**
	 * 按日期范围查询内容
	 */
	@GET("content/queryContentByApp")
	@Nullable
	Object queryContentByDate(@Query("pgnum") int pgnum, @Query("startDate") long startDate,@Query("endDate") long endDate,@NotNull Continuation<? super ApiResponse<List<ContentItemBean>>> continuation);

	/**
	 * 获取图片地址
	 */
	@GET("/content/getImageUrl")
	@Nullable
	Object getImageUrl(@NotNull Continuation<? super ApiResponse<String>> continuation);
}
