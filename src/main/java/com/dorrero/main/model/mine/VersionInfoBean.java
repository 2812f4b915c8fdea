/*
 * Holds the result of a version check: a display version string, a numeric version code, a
 * download url, a force-update flag and a list of change notes. It has only plain accessors, with
 * no comparison logic.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class VersionInfoBean {

    private String version;
    private String url;
    /**
     * An int flag stored as received. Nothing in this class decides whether an update is required.
     */
    private int forceUpdate;
    /**
     * A numeric code held separately from the version string, so it can be compared as an int.
     */
    private int versionCode;
    /**
     * The list is returned as stored, which may be null if it was never set. No copy is made.
     */
    private List<String> updateList;

    public int getForceUpdate() {
        return forceUpdate;
    }

    public List<String> getUpdateList() {
        return updateList;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setUpdateList(List<String> updateList) {
        this.updateList = updateList;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
