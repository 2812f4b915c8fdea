package com.libs.common.core.net.base;

import androidx.annotation.Keep;

/**
 * 表示一个空的响应
 * <p>
 *
 * @param <T> 数据类型
 */
@Keep
public final class NullOrEmptyResponse<T> extends ApiResponse<T> {

    /**
     * Adds no data of its own; all state comes from ApiResponse's no-arg constructor.
     */
    public NullOrEmptyResponse() {
        super();
    }
}
