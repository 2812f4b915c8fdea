/*
 * Pairs an int module type with an int channel id, both set by the constructor and changeable by
 * setters. Both are int, so swapping the constructor arguments still compiles.
 */
package com.dorrero.main.model.eventbus;

/**
 * @Description: ToTopEvent (回到顶部事件)
 */

public class ToTopEvent {
    private int type; //指定回到顶部的是哪个模块
    private int channelId; //频道id

    public ToTopEvent(int type, int channelId) {
        this.type = type;
        this.channelId = channelId;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getType() {
        return type;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
