/*
 * Sends the device model and push token to the server as query parameters of an asynchronous GET
 * request, adding the stored user id when there is one. The reply is parsed into a ResponseBean
 * only so it can be logged; neither success nor failure is returned to the caller.
 */
package com.dorrero.main.pushwrapper.server;

import android.util.Log;

import androidx.annotation.NonNull;

import app.mine.MinePrefs;
import app.push.ResponseBean;
import com.google.gson.Gson;
import com.dorrero.main.net.factory.RetrofitFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

//推送注册
public class PushRegister {
    private static final String TAG = "a";

    public static String getTag() {
        return TAG;
    }
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
    public static void uploadUserPhoneInfo(String model,String  token){
        Log.d(TAG, "开始上传数据");
        long uid = MinePrefs.getUid();
        String phoneInfoUrl = RetrofitFactory.BASE_URL + "/user/addUserPhoneInfo?phone=" + model + "&token=" + token;
        // A uid of 0 is treated as absent, so the parameter is appended only for a nonzero value;
        // for example, uid 42 adds "&uid=42".
        if (0 != uid) {
            phoneInfoUrl = phoneInfoUrl + "&uid=" + uid;
        }
        Log.d(TAG, "push register url : " + phoneInfoUrl);

        Request request = new Request.Builder()
                .url(phoneInfoUrl)
                .build();
        // enqueue returns at once and OkHttp runs the callbacks on its own worker thread, not the
        // main thread.
        RetrofitFactory.gsonClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.d(PushRegister.getTag(), "数据上传失败： " + e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ResponseBody body = response.body();
                if (null != body) {
                    try {
                        Gson mGson = new Gson();

                        // Any failure while reading or parsing is swallowed by the empty catch and
                        // leaves no log line. This includes an empty body, which Gson turns into a
                        // null bean that then fails on toString.
                        ResponseBean responseBean = mGson.fromJson(body.string(), ResponseBean.class);
                        Log.d(PushRegister.getTag(), "数据上传成功，响应是 : " + responseBean.toString());
                    } catch (Exception ignore) {

                    }
                }
            }
        });
    }
}
