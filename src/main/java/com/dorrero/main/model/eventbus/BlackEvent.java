package com.dorrero.main.model.eventbus;

/**
 * @Description: BlackEvent (刷新黑名单列表)
 */

public class BlackEvent {
    /**
     * Has no fields, so the event type alone is the message.
     */
    public BlackEvent() {
    }
}
