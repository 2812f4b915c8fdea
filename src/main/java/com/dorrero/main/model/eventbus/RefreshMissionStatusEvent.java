/*
 * Field-less marker whose type alone carries meaning; the constructor does nothing.
 */
package com.dorrero.main.model.eventbus;

/**
 * @Description: RefreshMissionStatusEvent (刷新任务状态)
 */

public class RefreshMissionStatusEvent {
    public RefreshMissionStatusEvent() {
    }
}
