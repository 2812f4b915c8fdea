/*
 * Describes one comment entry of the personal message centre as a plain data holder. It records
 * who wrote the comment, its text, time and place, its praise count and state, and the item it
 * belongs to with that item's cover, title and link.
 */
package com.dorrero.main.entity.personal.message;

import androidx.annotation.Keep;

@Keep
public class MessageCommentBean {
    /**
     * The comment id, aid and uid are 64-bit longs, while the counts and flags below are plain
     * ints.
     */
    private long commentId;
    private long aid;
    private long uid;
    private String nickname;
    private String comment;
    private String createTime;
    private String address;
    private int praiseNum;
    /**
     * An int, not a boolean, so callers must compare it against a value themselves; nothing here
     * limits it to 0 or 1.
     */
    private int hasPraised;
    /**
     * An unchecked int code; this class defines no constants for it.
     */
    private int commentType;
    private String cover;
    private String title;
    private String url;
    /**
     * Unlike the numeric ids above, resourceId is a String, and it stays null when no value was
     * set.
     */
    private String resourceId;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public long getAid() {
        return aid;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getHasPraised() {
        return hasPraised;
    }

    public void setHasPraised(int hasPraised) {
        this.hasPraised = hasPraised;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
