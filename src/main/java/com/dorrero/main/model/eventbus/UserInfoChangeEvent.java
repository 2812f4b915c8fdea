/*
 * Final class with no state; a receiver acts on the event's type alone.
 */
package com.dorrero.main.model.eventbus;

/**
 * @Description: UserInfoChangeEvent (更新用户信息的事件)
 */

public final class UserInfoChangeEvent {
    public UserInfoChangeEvent() {
    }
}
