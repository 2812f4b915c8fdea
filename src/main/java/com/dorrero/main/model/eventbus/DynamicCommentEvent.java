/*
 * Carries a single list position fixed at construction, since no setter exists, and read back
 * through getPosition.
 */
package com.dorrero.main.model.eventbus;

/**
 * @Description: DynamicCommentEvent (动态评论事件)
 */

public class DynamicCommentEvent {
    private int position;

    public DynamicCommentEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
