/*
 * Field-less class whose instances carry no data; only the type is meaningful.
 */
package com.dorrero.main.model.eventbus;

/**
 * @Description: LoginGetUserInfoEvent (登录后获取用户信息的事件)
 */

public class LoginGetUserInfoEvent {
    public LoginGetUserInfoEvent() {
    }
}
