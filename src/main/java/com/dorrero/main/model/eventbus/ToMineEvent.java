/*
 * Has no fields; only the instance's type tells a receiver anything.
 */
package com.dorrero.main.model.eventbus;

public class ToMineEvent {
    // 不需要传参数
    public ToMineEvent() {
    }
}
