/*
 * Holds a string tag, an int relation code and a long id, all set by the constructor and
 * replaceable through setters.
 */
package com.dorrero.main.model.eventbus;

/**
 * @Description: RelationChangeInOthersCenterEvent (他人中心关注状态发生变化)
 */

public class RelationChangeInOthersCenterEvent {
    private String tag;
    private int relation;
    private long id;

    /**
     * The argument order is tag, relation, id, unlike the other relation events, which put the id
     * first. Because the types differ, a misordered call fails to compile.
     */
    public RelationChangeInOthersCenterEvent(String tag, int relation, long id) {
        this.tag = tag;
        this.relation = relation;
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public int getRelation() {
        return relation;
    }

    public String getTag() {
        return tag;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
