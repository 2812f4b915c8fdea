// Stand-in for MVPArms (not served) RequestInterceptor: passes every request and response of the
// framework's OkHttp client through the app's GlobalHttpHandler and logs them at the configured Level.
package com.jess.arms.http.log;

import android.util.Log;

import androidx.annotation.Nullable;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class RequestInterceptor implements Interceptor {
    private static final String TAG = "RequestInterceptor";

    public enum Level {
        NONE, REQUEST, RESPONSE, ALL
    }

    @Nullable
    private final GlobalHttpHandler mHandler;
    private final Level mLevel;

    public RequestInterceptor(@Nullable GlobalHttpHandler handler, Level level) {
        this.mHandler = handler;
        this.mLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null) {
            request = mHandler.onHttpRequestBefore(chain, request);
        }
        if (mLevel == Level.REQUEST || mLevel == Level.ALL) {
            Log.d(TAG, request.method() + " " + request.url());
        }
        Response response = chain.proceed(request);
        boolean logResponse = mLevel == Level.RESPONSE || mLevel == Level.ALL;
        if (mHandler == null && !logResponse) {
            return response;
        }
        String body = bodyText(response);
        if (logResponse) {
            Log.d(TAG, response.code() + " " + response.request().url() + "\n" + body);
        }
        return mHandler == null ? response : mHandler.onHttpResultResponse(body, chain, response);
    }

    /**
     * Reads a text body without consuming it; other bodies (images, files) give null.
     */
    @Nullable
    private static String bodyText(Response response) throws IOException {
        ResponseBody body = response.body();
        MediaType type = body == null ? null : body.contentType();
        if (type == null) {
            return null;
        }
        String subtype = type.subtype().toLowerCase();
        boolean text = "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml");
        // The body is read as raw bytes with no Content-Encoding handling, so a body the app asked
        // to be gzip-encoded itself reaches the handler and the log undecoded. MVPArms'
        // RequestInterceptor decodes gzip and zlib bodies first.
        return text ? response.peekBody(Long.MAX_VALUE).string() : null;
    }
}
