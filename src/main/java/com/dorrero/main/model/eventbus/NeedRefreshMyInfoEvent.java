package com.dorrero.main.model.eventbus;

/**
 * @Description: NeedRefreshMyInfoEvent (刷新我的信息)
 */

public class NeedRefreshMyInfoEvent {
}
