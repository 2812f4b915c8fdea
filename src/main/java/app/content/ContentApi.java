/*
 * Retrofit request for one page of the content list, declared in Java as a Kotlin suspend
 * function. The trailing Continuation makes Retrofit run it as a coroutine, and the Object return
 * holds either the response or the suspension marker. Note that deviceid and lastItemIssueTime are
 * the query names actually sent.
 */
package app.content;

import com.dorrero.main.model.content.ContentItemBean;
import com.dorrero.main.model.content.information.InformationListBean;
import com.libs.common.core.net.base.ApiResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ContentApi {
	/**
	 * 首页信息
	 * @param uid	用户id
	 * @param channelId	栏目id
	 * @param pgnum	页码
	 * @param device_id	设备id/设备号
	 * @param last_issue_time	分页标识
	 */
	@GET("content/list")
	@Nullable
	Object getContent(@Query("uid") long uid, @Query("channelId") int channelId,
	                  @Query("pgnum") int pgnum, @Query("deviceid") @NotNull String device_id,
	                  @Query("lastItemIssueTime") long last_issue_time,
	                  @NotNull Continuation<? super ApiResponse<InformationListBean<ContentItemBean>>> continuation);
}
