/*
 * Single entry point for analytics: a lazily created singleton that forwards every reporting,
 * page-tracking and user-property call to the EventTracker singleton. init stores the first
 * non-null Context under a lock and passes it on to EventTracker and AnalyticsConfig, and setAppId
 * goes straight to AnalyticsConfig. The stored context is the only state this class keeps.
 */
package app.analytics;

import android.content.Context;

import java.util.LinkedHashMap;

import config.AnalyticsConfig;
import env.ApiUrls;
import params.EventParams;
import tracker.EventTracker;

/**
 *    desc   : 统计工具
 */
public final class AnalyticsManager {

    /**
     * Built lazily by createInstance and stays null until the first getInstance call.
     */
    private static AnalyticsManager instance;
    private Context context;
    private final Object lock = new Object();

    private AnalyticsManager() {
    }

    /**
     * The unsynchronized null check skips locking once the instance exists; createInstance repeats
     * the check under the class lock, so two threads racing on the first call still produce one
     * instance.
     */
    public static AnalyticsManager getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    private synchronized static void createInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
    }

    /**
     * 初始化，只有首次调用生效
     */
    public void init(Context context) {
        // Only the check-and-set of the context is locked: the first call with a non-null context
        // wins and later calls return early, while a null argument leaves the field null so a
        // later call can still initialize.
        synchronized (lock) {
            if (this.context != null) {
                return;
            }
            this.context = context;
        }
        // Runs outside the lock on the stored field; only the call that set the context gets this
        // far.
        EventTracker.getInstance().init(this.context);
        AnalyticsConfig.init(this.context);
    }

    public void setAppId(String appId) {
        AnalyticsConfig.setAppId(appId);
    }

    public void reportCount(String eventId, int count) {
        EventTracker.getInstance().reportCount(eventId, count);
    }

    public void reportEventWithParams(String eventId, int durationInSeconds, String statType, LinkedHashMap<String, String> paramsMap) {
        EventTracker.getInstance().reportEventWithParams(eventId, durationInSeconds, statType, paramsMap);
    }

    public void startPage(String PageName, Context context) {
        EventTracker.getInstance().startPage(PageName, context);
    }

    public void endPage(String PageName, Context context) {
        EventTracker.getInstance().endPage(PageName, context);
    }

    public void reportPageEvent(String event, Context context, LinkedHashMap<String, String> map) {
        EventTracker.getInstance().reportPageEvent(event, context, map);
    }

    public void reportEventMap(String event, Context context, LinkedHashMap<String, String> map) {
        EventTracker.getInstance().reportEventMap(event, context, map);
    }

    public void reportWithType(String event, Context context, int type) {
        // The integer type becomes an EventParams object and is sent with the API URLs returned by
        // ApiUrls.current().
        EventTracker.getInstance().reportWithType(event, context, EventParams.forType(type), ApiUrls.current());
    }

    public void reportKeyValue(String key, Context context, String value, String value2) {
        EventTracker.getInstance().reportKeyValue(key, value, value2);
    }

    public void reportUserEvent(String event, String event2, LinkedHashMap<String, String> map) {
        EventTracker.getInstance().reportUserEvent(event, event2, map);
    }

    public void reportEventWithKey(String eventId, String key, LinkedHashMap<String, String> map) {
        EventTracker.getInstance().reportEventWithKey(eventId, key, map);
    }

    public void reportEventDuration(String eventId, int time, String statType, LinkedHashMap<String, String> paramsMap) {
        EventTracker.getInstance().reportEventDuration(eventId, time, statType, paramsMap);
    }

    public void setDebugLogEnabled(boolean enabled) {
        EventTracker.getInstance().setDebugLogEnabled(enabled);
    }

    public void flushReports() {
        EventTracker.getInstance().flushReports();
    }

    public void setUserProperty(String key, String value) {
        EventTracker.getInstance().setUserProperty(key, value);
    }

    public void setUserId(String key, String userId) {
        EventTracker.getInstance().setUserId(key, userId);
    }

}
