/*
 * Holds a long user id and an int relation code, set by the constructor and changeable by setters.
 * Its fields match RelationChangeInDynamicDetailEvent, but the two types are unrelated, so one
 * cannot stand in for the other.
 */
package com.dorrero.main.model.eventbus;

/**
 * @Description: RelationChangeInFansListEvent (粉丝列表中关注情况发生变化)
 */

public class RelationChangeInFansListEvent {
    private long uid; // 变更关注关系的用户
    private int relation; // 关注状态

    public RelationChangeInFansListEvent(long uid, int relation) {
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
