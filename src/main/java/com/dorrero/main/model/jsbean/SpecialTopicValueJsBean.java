/*
 * Holds the header values plus the user's uid and mobile, filled by
 * CommonJsApi.getSpecialTopicValue and returned to the page as Gson JSON keyed by field name.
 */
package com.dorrero.main.model.jsbean;

import androidx.annotation.Keep;

@Keep
public class SpecialTopicValueJsBean {

    /**
     * mobile : string
     * uid : 0
     * source : 0
     * channel : string
     * token : string
     */

    private String mobile;
    private long uid;
    private int source;
    /**
     * Absent from the sample listing above but still serialized; getSpecialTopicValue sets it to
     * 343 and source to 2.
     */
    private int version;
    private String channel;
    /**
     * Token and channel are copied from MinePrefs and ApkChannelReader when the bean is built and
     * are not kept in sync afterwards.
     */
    private String token;

    public String getChannel() {
        return channel;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSource() {
        return source;
    }

    public String getToken() {
        return token;
    }

    public long getUid() {
        return uid;
    }

    public int getVersion() {
        return version;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
