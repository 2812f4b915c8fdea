/*
 * Static helpers for push payloads: parsing an intent URI string, testing whether text parses as a
 * JSON object, and checking whether any activity can handle an Intent.
 */
package com.cyvimex.oppopush.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.net.URISyntaxException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushIntentHelper {

    /**
     * URISyntaxException is caught and printed here, so malformed input never reaches the caller.
     */
    public static void parseIntentUri(Context ctx, String intent) {

        try {

            Intent parsedIntent = Intent.parseUri(intent, Intent.URI_INTENT_SCHEME);

        } catch (URISyntaxException e)
        {
            e.printStackTrace();
        }

    }


    private static void parseMessageExtras(Context ctx, String message) throws JSONException{

        JSONObject msgObj = new JSONObject(message);
        // 跳转的URL
        String actionUrl = msgObj.optString("actionUrl");
        // 包名启动
        String actionActivity = msgObj.optString("actionActivity");
        // 消息栏图片地址
        String logoUrl = msgObj.optString("logoUrl");
        // 消息标题
        String title = msgObj.optString("title");
        // 消息内容
        String content = msgObj.optString("content");
        // 消息中携带可供业务使用的字段
        JSONObject actionParams = msgObj.optJSONObject("actionParams");
    }

    /**
     * Only a string that parses as a JSON object gives true; arrays, malformed text and any other
     * exception give false.
     */
    private static boolean isValidJson(String info) {
        try {
            new JSONObject(info);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Null gives false. With MATCH_DEFAULT_ONLY, only activities declaring the default category
     * count, and one match is enough for true.
     */
    private static boolean canResolveIntent(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }

        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    private static void dispatchAction(Context ctx, String url) {



    }
}
