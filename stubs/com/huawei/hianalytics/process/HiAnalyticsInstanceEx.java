// Stand-in for Huawei HiAnalytics (com.huawei.hianalytics, not served): the extended reporting
// instance. Nothing is reported anywhere.
package com.huawei.hianalytics.process;

public class HiAnalyticsInstanceEx {
}
