package com.dorrero.main.model.eventbus;

/**
 * 刷新绑定状态的事件
 */

public class RefreshBindStatusEvent {
}
