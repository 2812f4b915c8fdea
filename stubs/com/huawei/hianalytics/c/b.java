// Stand-in for Huawei HiAnalytics (com.huawei.hianalytics, not served): the kind of device id a
// report carries (obfuscated enum c.b).
package com.huawei.hianalytics.c;

public enum b {
    UDID, IMEI, SN, EMPTY
}
