/*
 * Holds a followId, nickname, avatar and relation, plus an in-memory flag, as fields with a getter
 * and setter each.
 */
package com.dorrero.main.model.otherscenter;

import androidx.annotation.Keep;

@Keep
public class AttentionBean {
    /**
     * A long, so ids past the int range fit.
     */
    private long followId;
    private String nickname;
    private String avatar;
    private int relation;
    /** Set by the list while a follow change of this row is under way. */
    private transient boolean hasAttentionOperation;

    /**
     * The flag is transient, so Java serialization skips it and it reads false after
     * deserializing.
     */
    public boolean isHasAttentionOperation() {
        return hasAttentionOperation;
    }

    public void setHasAttentionOperation(boolean hasAttentionOperation) {
        this.hasAttentionOperation = hasAttentionOperation;
    }

    public long getFollowId() {
        return followId;
    }

    public void setFollowId(long followId) {
        this.followId = followId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }
}
