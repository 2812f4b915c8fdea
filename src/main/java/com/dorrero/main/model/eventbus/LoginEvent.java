package com.dorrero.main.model.eventbus;

/**
 * @Description: LoginEvent (登录事件)
 */

public class LoginEvent {
    /**
     * No fields; receiving this type is the whole login signal.
     */
    public LoginEvent() {
    }
}
