package com.dorrero.main.model.eventbus;

/**
 * @Description: MyProfileEvent (刷新我的信息)
 */

public final class MyProfileEvent {
    /**
     * Final with no fields; only its type carries meaning.
     */
    public MyProfileEvent() {
    }
}
