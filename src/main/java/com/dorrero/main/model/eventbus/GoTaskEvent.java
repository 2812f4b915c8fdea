package com.dorrero.main.model.eventbus;

/**
 * @Description: GoTaskEvent (前往任务的事件)
 */

public final class GoTaskEvent {
    /**
     * Final and has no fields; the event type itself is the signal.
     */
    public GoTaskEvent() {
    }
}
