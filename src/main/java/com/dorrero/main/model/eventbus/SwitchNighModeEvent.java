/*
 * Holds one night flag that can only be set through the setter; a new instance reports false.
 */
package com.dorrero.main.model.eventbus;

/**
 * @Description: SwitchNighModeEvent (切换夜间模式的事件)
 */

public class SwitchNighModeEvent {
    private boolean isNight;

    public boolean isNight() {
        return isNight;
    }

    public void setNight(boolean night) {
        isNight = night;
    }
}
