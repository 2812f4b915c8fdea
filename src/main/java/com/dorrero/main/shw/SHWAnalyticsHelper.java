/*
 * Reports user actions on content (comment, entering, leaving, video play, praise, forward) by
 * building one string map and passing it to e.E with an event name and false. Each public method
 * follows the same order of calls. buildUserParams creates the map from MinePrefs profile values,
 * putTargetParams adds the IP, the environment-prefixed target id and the URL, and putAppParams
 * adds the two constants. Every helper mutates and returns the same map instance, and some events
 * then add their own extra keys.
 */
package com.dorrero.main.shw;

import android.util.ArrayMap;

import com.shuwen.analytics.e;

import env.ApiUrls;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.mine.MinePrefs;

public class SHWAnalyticsHelper {


    //------------------------------------------------------ Public method
    public static void reportComment(String userIp, String targetId, String targetUrl, String comment, @ContentType int contentType) {
        ArrayMap<String, String> map = buildUserParams();
        map = putTargetParams(map, userIp, buildTargetId(targetId, contentType), targetUrl);
        map = putAppParams(map);
        map.put("targetURL", targetUrl);
        map.put("comment", comment);
        // Only the e.E call is inside the try, so any exception it throws is swallowed and never
        // reaches the caller; failures while the map is built, such as from MinePrefs, still
        // propagate.
        try {
            e.E("comment", map, false);
        } catch (Exception ignored) {
        }
    }

    public static void reportComeIn(String userIp, String targetId, String targetUrl, @ContentType int contentType) {
        ArrayMap<String, String> map = buildUserParams();
        map = putTargetParams(map, userIp, buildTargetId(targetId, contentType), targetUrl);
        map = putAppParams(map);
        try {
            e.E("comeIn", map, false);
        } catch (Exception ignored) {
        }

    }

    public static void reportLeave(String userIp, String targetId, String targetUrl, @ContentType int contentType) {
        ArrayMap<String, String> map = buildUserParams();
        map = putTargetParams(map, userIp, buildTargetId(targetId, contentType), targetUrl);
        map = putAppParams(map);
        try {
            e.E("leave", map, false);
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends the common keys plus "videoUrl", which can differ from the page URL passed as
     * targetUrl.
     */
    public static void reportPlayVideo(String userIp, String targetId, String targetUrl, String videoUrl, @ContentType int contentType) {
        ArrayMap<String, String> map = buildUserParams();
        map = putTargetParams(map, userIp, buildTargetId(targetId, contentType), targetUrl);
        map = putAppParams(map);
        map.put("videoUrl", videoUrl);
        try {
            e.E("playVideo", map, false);
        } catch (Exception ignored) {
        }
    }

    public static void reportPraise(String userIp, String targetId, String targetUrl, @ContentType int contentType) {
        ArrayMap<String, String> map = buildUserParams();
        map = putTargetParams(map, userIp, buildTargetId(targetId, contentType), targetUrl);
        map = putAppParams(map);
        try {
            e.E("praise", map, false);
        } catch (Exception ignored) {
        }
    }

    public static void reportForward(String userIp, String targetId, String targetUrl, @ContentType int contentType) {
        ArrayMap<String, String> map = buildUserParams();
        map = putTargetParams(map, userIp, buildTargetId(targetId, contentType), targetUrl);
        map = putAppParams(map);
        try {
            e.E("forward", map, false);
        } catch (Exception ignored) {
        }
    }

    //------------------------------------------------------ Private method

    private static ArrayMap<String, String> putTargetParams(ArrayMap<String, String> params, String ip, String targetId, String targetUrl) {
        // Writes into the caller's map rather than a copy, so a later put with the same key would
        // overwrite these values.
        params.put("ip", ip);
        params.put("targetID", targetId);
        params.put("url", targetUrl);

        return params;
    }

    /**
     * Adds the same fixed organization and application values to every event.
     */
    private static ArrayMap<String, String> putAppParams(ArrayMap<String, String> params) {
        params.put("organization", ORGANIZATION_ID);
        params.put("applicationID", APPLICATION_ID);

        return params;
    }

    /**
     * Builds a fresh map for each report, so no values carry over between events; a uid or age of
     * 0 is sent as an empty string, while a uid of 42 is sent as "42".
     */
    private static ArrayMap<String, String> buildUserParams() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // 用户id
        String userid = "" + (MinePrefs.getUid() == 0 ? "" : "" + MinePrefs.getUid());
        params.put("userid", userid);
        // 用户性别
        params.put("sex", MinePrefs.getGender());
        // 用户职业
        params.put("profession", MinePrefs.getProfession());
        // 用户年龄
        params.put("age", MinePrefs.getAge() != 0 ? "" + MinePrefs.getAge() : "");
        return params;
    }

    /**
     * Prefixes the id with the environment and a content-kind letter: targetId "123" with
     * contentType 2 outside environment 2 gives "prodv123", and with any other contentType it
     * gives "prodc123".
     */
    private static String buildTargetId(String targetId, @ContentType int contentType) {
        String appType;
        // environment 2 is reported as "dev", every other one as "prod"
        if (ApiUrls.getEnvironment() == 2) {
            appType = "dev";
        } else {
            appType = "prod";
        }
        // Only the value 2 selects "v"; every other int, including ones the annotation does not
        // restrict, falls through to "c".
        if (contentType == 2) {
            return appType + "v" + targetId;
        }
        return appType + "c" + targetId;
    }

    /**
     * The annotation declares no allowed values and, with SOURCE retention, does not exist at
     * runtime, so it documents the parameters without checking them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentType {
    }

    //------------------------------------------------------ Const

    private static final String ORGANIZATION_ID = "YOUR_ORGANIZATION_ID";
    /**
     * Both constants are sent unchanged with every event as "organization" and "applicationID".
     */
    private static final String APPLICATION_ID = "YOUR_APPLICATION_ID";
}
