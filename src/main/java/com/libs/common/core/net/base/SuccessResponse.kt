package com.libs.common.core.net.base

import androidx.annotation.Keep

/**
 * 成功响应
 * @param T 数据类型
 */
@Keep
data class SuccessResponse<T>(
    override val data: T
) : ApiResponse<T>(data = data)
