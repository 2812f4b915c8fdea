/*
 * Carries one list position set once by the constructor; with no setter it cannot change
 * afterwards.
 */
package com.dorrero.main.model.eventbus;

/**
 * @Description: DynamicReplyEvent (动态回复事件)
 */

public class DynamicReplyEvent {
    private int position;

    public DynamicReplyEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
