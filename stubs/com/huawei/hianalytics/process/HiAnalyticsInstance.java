// Stand-in for Huawei HiAnalytics (com.huawei.hianalytics, not served): a reporting instance.
// Nothing is reported anywhere.
package com.huawei.hianalytics.process;

public class HiAnalyticsInstance {
}
