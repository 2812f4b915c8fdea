/*
 * Plain holder for the activity switch: whether it is on, its page address and its end time, kept
 * as unparsed text. @Keep stops code shrinking from removing or renaming the class or its fields.
 */
package com.dorrero.main.active.web;

import androidx.annotation.Keep;

/**
 * 活动开关: whether the activity is on, its page and its end time.
 */
@Keep
public class ActiveResponceBean {
    private boolean active;
    private String url;
    private String endTime;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
