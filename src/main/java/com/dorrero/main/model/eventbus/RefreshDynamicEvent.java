package com.dorrero.main.model.eventbus;

/**
 * @Description: RefreshDynamicEvent (刷新动态的事件)
 */

public class RefreshDynamicEvent {

}
