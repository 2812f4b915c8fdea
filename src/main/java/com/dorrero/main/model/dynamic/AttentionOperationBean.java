package com.dorrero.main.model.dynamic;

import androidx.annotation.Keep;

/**
 * Result of a follow/unfollow: the relation now (see AttentionBtn's states).
 */
@Keep
public class AttentionOperationBean {
    private int relation;

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }
}
