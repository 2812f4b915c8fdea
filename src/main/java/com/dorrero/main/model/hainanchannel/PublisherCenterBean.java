/*
 * Holds a publisher's name, icon and content count as plain fields with a getter and setter each;
 * unset values keep Java defaults.
 */
package com.dorrero.main.model.hainanchannel;

import androidx.annotation.Keep;

@Keep
public class PublisherCenterBean {
    private String name;
    private String icon;
    /**
     * An int count, 0 until set.
     */
    private int contentNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getContentNumber() {
        return contentNumber;
    }

    public void setContentNumber(int contentNumber) {
        this.contentNumber = contentNumber;
    }
}
