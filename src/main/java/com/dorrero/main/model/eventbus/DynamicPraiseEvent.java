/*
 * Pairs a position with a praise flag in public mutable fields that any holder can read or
 * overwrite directly.
 */
package com.dorrero.main.model.eventbus;

/**
 * @Description: DynamicPraiseEvent (动态点赞事件)
 */

public class DynamicPraiseEvent {
    public int position;
    public boolean isPraise;

    public DynamicPraiseEvent(int position, boolean isPraise) {
        this.position = position;
        this.isPraise = isPraise;
    }
}
