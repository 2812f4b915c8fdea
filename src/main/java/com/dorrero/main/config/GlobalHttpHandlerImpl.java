/*
 * Hooks into each HTTP exchange made through the framework's client: before sending, it rebuilds
 * the request with the common headers from AppConfigs, and after a response, it parses the body as
 * a JSON object and turns a non-zero code into a BusinessException carrying that code and the msg
 * field.
 */
package com.dorrero.main.config;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrero.main.net.exception.BusinessException;
import com.jess.arms.http.GlobalHttpHandler;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * ================================================
 * 展示 {@link GlobalHttpHandler} 的用法
 */

public class GlobalHttpHandlerImpl implements GlobalHttpHandler {
    private static final String TAG = "GlobalHttpHandlerImpl";
    private Context context;

    public GlobalHttpHandlerImpl(Context context) {
        this.context = context;
    }

    /*
        这里可以先客户端一步拿到每一次http请求的结果,可以解析成json,做一些操作，如检测到token过期后
       重新请求token，并重新执行请求
   */
    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
        //这里可以比客户端提前一步拿到服务器返回的结果,可以做一些操作,比如token超时,重新获取

        Timber.tag(TAG).d("json=" + httpResult);
        // An empty body passes through untouched. Example: a body with code 0 returns the response
        // as is, while one with code 5 and msg "x" throws BusinessException(5, "x").
        if (!TextUtils.isEmpty(httpResult)) {
            JSONObject jsonObject = JSON.parseObject(httpResult);
            Integer code = jsonObject.getInteger("code");
            if (code != 0) {
                String msg = jsonObject.getString("msg");
                throw new BusinessException(code,msg);
            } else {
                return response;
            }
        } else {
            return response;
        }


    }

    //这里可以在请求服务器之前可以拿到request，做一些操作比如给request统一添加token或者header
    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        // Starts from a copy of chain.request(), and AppConfigs adds the headers before it is
        // built.
        return AppConfigs.addNetworkHeaders(chain.request().newBuilder()).build();
    }
}
