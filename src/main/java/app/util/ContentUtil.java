/*
 * Static helpers that add query parameters to URLs and build a device query string. A parameter
 * follows '&' when the URL already contains '?', otherwise '?'; values are appended as given,
 * without encoding.
 */
package app.util;

import android.os.Build;

import app.date.NetworkHelper;

import app.mine.MinePrefs;

import com.dorrero.main.app.AppConfig;

import logging.Logger;

/**
 * Describe:文章Url拼接工具类
 */

public class ContentUtil {

    /**
     * 判断url后缀是否为带参数，然后再进行参数拼接
     */
    public static String appendQuery(String url, String appended) {
        // Example: url "a?x=1" with "y=2" gives "a?x=1&y=2", and url "a" gives "a?y=2"; a null url
        // throws NullPointerException.
        int endIndex = url.lastIndexOf('?');
        if (endIndex != -1) {
            url += '&';
        } else {
            url += '?';
        }
        return url + appended;

    }

    /**
     * 为详情内容链接拼接contentId参数
     */
    public static String buildContentUrl(String srcUrl, String param){
        Logger.log("ContentUtil","srcUrl:" + srcUrl + "param:" + param);
        // A null source URL yields an empty string instead of an exception; a null param is
        // appended as the text "null".
        if (srcUrl == null) return "";
        return appendQueryParam(srcUrl,"contentId",param);
    }

    public static String appendQueryParam(String url,String name,String value){
        int endIndex = url.lastIndexOf('?');
        if (endIndex != -1){
            url += '&';
        }else {
            url += '?';
        }
        url += name + "=" + value;
        return url;
    }

    /**
     * 构建appH5  url 上相关头信息
     */
    public static String buildDeviceQuery(){
        // os is "android" followed directly by the release, so release 10 gives os=android10; any
        // null object value appears as "null".
        String deviceToken = "uid=" + MinePrefs.getUid()
                + "&pubip=" + AppConfig.publicIp
                + "&phone="+ NetworkHelper.getPhone()
                + "&os=android"+ Build.VERSION.RELEASE;
        return deviceToken;
    }
}
