/*
 * Serialized by getRequestHeaderInfo to give the page the app's request header values. Channel and
 * token are read at construction, and source stays 2 unless set.
 */
package com.dorrero.main.active.web;

import androidx.annotation.Keep;

import com.dorrero.main.app.App;

import channel.apk.ApkChannelReader;

import app.mine.MinePrefs;

// 请求头部信息
@Keep
public class HeaderInfoJsBean {
    // 渠道标记
    private String channel;

    // 令牌
    private String token;

    // 请求来源
    private int source = 2;

    /**
     * The channel is read from the APK, with "gw_1" as the fallback when none is found. The token
     * comes from the stored preferences.
     */
    public HeaderInfoJsBean() {
        channel = ApkChannelReader.getChannelOrDefault(App.getInstance().getApplicationContext(), "gw_1");
        token = MinePrefs.getToken();
    }

    public String getChannel() {
        return channel;
    }

    public int getSource() {
        return source;
    }

    public String getToken() {
        return token;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
