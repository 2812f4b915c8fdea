/*
 * Turns the outcome of a suspending API call into an ApiResponse: a success with data, an empty
 * result or a failure. executeHttp runs the block, hands a non-null response to wrapResponse, and
 * sends any thrown exception to mapException. wrapResponse splits a success into data or empty and
 * treats a non-success body as an internal failure. mapException picks a code and message by
 * exception type, logs, and may show a toast.
 */
package com.libs.common.core.net.base

import android.net.ParseException
import com.libs.common.core.net.base.NullOrEmptyResponse as EmptyResponse
import com.google.gson.JsonParseException
import com.libs.kit.utils.ToastUtils
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import org.json.JSONException
import retrofit2.HttpException
import wf.AppEnvironment
import logging.Logger

/**
 * 数据层的顶层Repository, 提供一些公共功能
 */
open class BaseRepository {

    companion object {
        private const val TAG = "BaseRepository"

        /**
         * 自定义的错误码
         */
        const val CODE_UNKNOWN = 10001
        const val CODE_INTERNAL = 10002
        const val CODE_PARSE = 10003
        const val CODE_NETWORK = 10004
        const val CODE_CANCELLED = 10005


        const val MSG_UNKNOWN = "未知错误"
        const val MSG_UNAUTHORIZED = "请登录"
        const val MSG_NOT_FOUND = "地址有误"
        const val MSG_INTERNAL = "内部错误"
        const val MSG_PARSE = "解析出错"
        const val MSG_NETWORK = "网络连接出错"
        const val MSG_SERVER = "服务器出错"
        const val MSG_CANCELLED = "请求被取消"
    }

    /**
     * The block may give null (the services declared in Java say so); Retrofit never does.
     * Does not throw for failures in block: every exception, including cancellation, comes back as
     * a FailedResponse.
     */
    suspend fun <T> executeHttp(block: suspend () -> ApiResponse<T>?): ApiResponse<T> {
        val result = runCatching { block() }
        if (result.isSuccess) {
            result.getOrNull()?.let { return wrapResponse(it) }
        }
        // This point is reached with no exception only when the block returned null, which becomes
        // an unknown-code failure.
        val e = result.exceptionOrNull()
            ?: return FailedResponse(CODE_UNKNOWN, MSG_UNKNOWN, Throwable(MSG_UNKNOWN))
        return mapException(e)
    }

    /**
     * 转换各种非接口错误到 ApiResponse
     */
    private fun <T> mapException(e: Throwable): ApiResponse<T> {
        // Every branch assigns code; msg stays MSG_UNKNOWN unless a branch sets it.
        val code: Int
        var msg = MSG_UNKNOWN
        when (e) {
            is HttpException -> {
                code = e.code()
                // The HTTP status itself becomes the code, so 403 gives code 403 with MSG_UNKNOWN;
                // only 401, 404 and 500 get a specific message.
                when (e.code()) {
                    401 -> {
                        msg = MSG_UNAUTHORIZED
                    }

                    404 -> {
                        msg = MSG_NOT_FOUND
                    }

                    500 -> {
                        msg = MSG_SERVER
                    }
                }
            }

            is JsonParseException, is JSONException, is ParseException -> {
                code = CODE_PARSE
                msg = MSG_PARSE
            }

            is ConnectException, is SocketTimeoutException, is UnknownHostException -> {
                code = CODE_NETWORK
                msg = MSG_NETWORK
            }

            is CancellationException -> {
                code = CODE_CANCELLED
                msg = MSG_CANCELLED
            }

            else -> {
                code = CODE_UNKNOWN
            }
        }
        // The trace is printed in every case, and printed a second time in debug builds.
        e.printStackTrace()
        // Debug builds always toast; release builds stay silent only for HTTP 404 and cancellation
        // and toast every other failure.
        if (AppEnvironment.isDebug) {
            Logger.log(TAG, msg + "--" + e + "--" + e.localizedMessage)
            e.printStackTrace()
            ToastUtils.show(msg)
        } else if (code == 404 || code == CODE_CANCELLED) {
            //请求404
            //请求取消
        } else {
            ToastUtils.show(msg)
        }

        return FailedResponse(code, msg, e)
    }

    /**
     * 包装网络请求结果,统一处理
     * 对data字段预处理，支持data可空（通过返回 EmptyResponse)
     */
    private fun <T> wrapResponse(response: ApiResponse<T>): ApiResponse<T> = if (response.isSuccess) {
        val body = response.data
        if (body != null) {
            // A non-null but empty List counts as no data, so data = emptyList() gives an
            // EmptyResponse rather than a SuccessResponse.
            if (body is List<*> && body.isEmpty()) {
                EmptyResponse<T>()
            } else {
                SuccessResponse(body)
            }
        } else {
            EmptyResponse()
        }
    } else {
        // The server's own code and msg are dropped here; every non-success body becomes code
        // 10002 with MSG_INTERNAL.
        FailedResponse(CODE_INTERNAL, MSG_INTERNAL, Throwable(MSG_INTERNAL))
    }
}
