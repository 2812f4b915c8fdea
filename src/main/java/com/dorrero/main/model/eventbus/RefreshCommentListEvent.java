/*
 * Carries no data; a receiver learns everything from the instance's type alone.
 */
package com.dorrero.main.model.eventbus;

/**
 * 刷新评论列表
 */

public class RefreshCommentListEvent {

    public RefreshCommentListEvent() {
    }
}
