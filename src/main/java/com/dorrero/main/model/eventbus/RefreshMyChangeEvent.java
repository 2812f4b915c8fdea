package com.dorrero.main.model.eventbus;

/**
 * @Description: RefreshMyChangeEvent (刷新我的变化)
 */

public class RefreshMyChangeEvent {
    // 不需要传参数
    public RefreshMyChangeEvent() {
    }
}
