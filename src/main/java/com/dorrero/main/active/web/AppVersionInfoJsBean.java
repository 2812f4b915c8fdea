package com.dorrero.main.active.web;

import androidx.annotation.Keep;

// 应用版本信息（H5 通过 getAppVersionInfo 读取）
@Keep
public class AppVersionInfoJsBean {
    // 版本名，与请求头 version 相同
    private String versionName = "3.4.3";
    // 版本号，与请求头 version_code 相同
    private int versionCode = 343;
    // 系统
    private String system = "android";

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getSystem() {
        return system;
    }
}
