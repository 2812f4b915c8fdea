/*
 * Holds a channel's id, name, icon and subscriber count as plain fields with a getter and setter
 * each; nothing is checked or derived.
 */
package com.dorrero.main.model.hainanchannel;

import androidx.annotation.Keep;

@Keep
public class HaiNanChannelBean {
    private int id;
    private String name;
    private String icon;
    private int subscribedNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getSubscribedNumber() {
        return subscribedNumber;
    }

    public void setSubscribedNumber(int subscribedNumber) {
        this.subscribedNumber = subscribedNumber;
    }
}
