/*
 * Carries one position in a public field that any holder can reassign.
 */
package com.dorrero.main.model.eventbus;

/**
 * @Description: PublishDelPicEvent (删除图片事件)
 */

public class PublishDelPicEvent {
    public int position;

    public PublishDelPicEvent(int position) {
        this.position = position;
    }
}
