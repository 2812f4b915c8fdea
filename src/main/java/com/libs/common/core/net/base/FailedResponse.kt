/*
 * Failure variant of ApiResponse that carries an error code, a message and the cause; @Keep
 * retains it when code is shrunk.
 */
package com.libs.common.core.net.base

import androidx.annotation.Keep

@Keep
data class FailedResponse<out T>(
    override val code: Int,
    override val msg: String,
    override val error: Throwable
) : ApiResponse<T>(code = code, msg = msg, error = error)
