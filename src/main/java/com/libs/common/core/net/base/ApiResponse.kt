package com.libs.common.core.net.base

import androidx.annotation.Keep

/**
 * 网络请求结果: the server's {"code","msg","data"} envelope, and the base of
 * SuccessResponse / FailedResponse / NullOrEmptyResponse.
 * @param T 数据类型
 */
@Keep
open class ApiResponse<out T>(
    open val code: Int = 0,
    open val msg: String? = null,
    @Transient open val error: Throwable? = null,
    open val data: T? = null
) {
    /** The server reports success with code 0. */
    val isSuccess: Boolean
        get() = code == 0 && error == null
}
