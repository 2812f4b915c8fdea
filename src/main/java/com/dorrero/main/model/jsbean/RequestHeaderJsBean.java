/*
 * Carries the channel, token, source and version that CommonJsApi.getHeaderValue fills and
 * serializes with Gson, so each field name is a key the page reads.
 */
package com.dorrero.main.model.jsbean;

import androidx.annotation.Keep;

/**
 * @Description 用于webview getHeaderValue jsbean
 */

@Keep
public class RequestHeaderJsBean {

    private String channel;
    private String token;
    /**
     * getHeaderValue sets source to 2 and version to 343 on every call.
     */
    private int source;
    private int version;

    public String getChannel() {
        return channel;
    }

    public int getSource() {
        return source;
    }

    public String getToken() {
        return token;
    }

    public int getVersion() {
        return version;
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

    public void setVersion(int version) {
        this.version = version;
    }
}
