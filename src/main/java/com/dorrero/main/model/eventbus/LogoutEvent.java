package com.dorrero.main.model.eventbus;

/**
 * @Description: LogoutEvent (退出登录事件)
 */

public class LogoutEvent {
    /**
     * No fields; the event type alone announces the logout.
     */
    public LogoutEvent() {
    }
}
