/*
 * Static shortcuts to the HiAnalyticsCore singleton: each method fetches HiAnalyticsCore.get() on
 * every call and forwards its arguments unchanged. Flushing, tag lookup, per-tag instances, user
 * id, report policy and the global enable switch therefore all act on that one shared core. The
 * class is abstract and has only static members.
 */
package app.analytics;

import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hianalytics.process.HiAnalyticsInstanceEx;

import java.util.List;

/**
 *    desc   : 统计工具类
 */
public abstract class HiAnalyticsHelper {

    public static void flush() {
        HiAnalyticsCore.get().flush();
    }

    public static List<String> getAllTags() {
        return HiAnalyticsCore.get().getAllTags();
    }

    public static boolean isEventEnabled(String tag) {
        return HiAnalyticsCore.get().isEventEnabled(tag);
    }

    public static HiAnalyticsInstance getInstance(String tag) {
        return HiAnalyticsCore.get().getInstance(tag);
    }

    public static HiAnalyticsInstanceEx getInstanceEx() {
        return HiAnalyticsCore.get().getInstanceEx();
    }

    public static void setUserId(String userId) {
        HiAnalyticsCore.get().setUserId(userId);
    }

    public static void setReportPolicy(int policy) {
        HiAnalyticsCore.get().setReportPolicy(policy);
    }

    public static void setAnalyticsEnabled(boolean enabled) {
        HiAnalyticsCore.get().setAnalyticsEnabled(enabled);
    }
}
