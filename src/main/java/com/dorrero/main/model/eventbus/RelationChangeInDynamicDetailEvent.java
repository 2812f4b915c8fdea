/*
 * Pairs a long user id with an int relation code, both set by the constructor and replaceable
 * through setters. Neither value is checked, so any long or int passes through unchanged.
 */
package com.dorrero.main.model.eventbus;

/**
 * @Description: RelationChangeInDynamicDetailEvent (动态详情页面关注状态变化)
 */

public class RelationChangeInDynamicDetailEvent {
    private long uid; // 变更关注关系的用户
    private int relation; // 关注状态

    public RelationChangeInDynamicDetailEvent(long uid, int relation) {
        this.uid = uid;
        this.relation = relation;
    }

    public int getRelation() {
        return relation;
    }

    public long getUid() {
        return uid;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
