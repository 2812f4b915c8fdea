/*
 * Carries the parameters of a content list request: a user id, a channel id, two string keys, a
 * page number and device, os and position strings. It can be built empty and filled through
 * setters, or filled in one call by the nine-argument constructor.
 */
package com.dorrero.main.model.content.information;

import androidx.annotation.Keep;

@Keep
public class InformationRequestBean {

    /**
     * uid : 0
     * channelId : 0
     * ime : string
     * startKey : string
     * newKey : string
     * pgnum : 0
     * deviceid : string
     * os : string
     * position : string
     */

    private long uid;
    private long channelId;
    private String ime;
    private String startKey;
    private String newKey;
    private int pgnum;
    private String deviceid;
    private String os;
    private String position;

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getIme() {
        return ime;
    }

    public void setIme(String ime) {
        this.ime = ime;
    }

    public String getNewKey() {
        return newKey;
    }

    public void setNewKey(String newKey) {
        this.newKey = newKey;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public int getPgnum() {
        return pgnum;
    }

    public void setPgnum(int pgnum) {
        this.pgnum = pgnum;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getStartKey() {
        return startKey;
    }

    public void setStartKey(String startKey) {
        this.startKey = startKey;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * The no-argument constructor leaves every String field null and uid, channelId and pgnum at
     * 0, so callers must set each field they need.
     */
    public InformationRequestBean() {
    }

    /**
     * Argument order matters: startKey comes before newKey, and deviceid, os and position follow
     * pgnum. Swapping two adjacent String arguments still compiles but stores the values in the
     * wrong fields.
     */
    public InformationRequestBean(long uid, long channelId, String ime, String startKey, String newKey, int pgnum, String deviceid, String os, String position) {
        this.uid = uid;
        this.channelId = channelId;
        this.ime = ime;
        this.startKey = startKey;
        this.newKey = newKey;
        this.pgnum = pgnum;
        this.deviceid = deviceid;
        this.os = os;
        this.position = position;
    }
}
