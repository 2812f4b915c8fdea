// Stand-in for MVPArms (not served) GlobalHttpHandler: the app's hook around every HTTP call made
// through the framework's OkHttp client (called by RequestInterceptor).
package com.jess.arms.http;

import androidx.annotation.Nullable;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface GlobalHttpHandler {
    /**
     * Sees the response before the caller; httpResult is the text body, or null when the body is
     * not text.
     */
    Response onHttpResultResponse(@Nullable String httpResult, Interceptor.Chain chain, Response response);

    /**
     * Returns the request that is actually sent.
     */
    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);
}
