/*
 * Holds one reply as plain data: its id, its text and two user-id and nickname pairs. It has the
 * same fields as HotCommentBean.RepliesBean except uid and createTime.
 */
package com.dorrero.main.model.comment;

import androidx.annotation.Keep;

@Keep
public class MoreCommentBean {
    private long id;
    private String comment;
    /**
     * Each id is a long and each nickname a separate String; the setters do not keep an id and its
     * nickname consistent.
     */
    private long replyUid;
    private String replierNickname;
    private long refUid;
    private String refReplierNickname;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getReplyUid() {
        return replyUid;
    }

    public void setReplyUid(long replyUid) {
        this.replyUid = replyUid;
    }

    public String getReplierNickname() {
        return replierNickname;
    }

    public void setReplierNickname(String replierNickname) {
        this.replierNickname = replierNickname;
    }

    public long getRefUid() {
        return refUid;
    }

    public void setRefUid(long refUid) {
        this.refUid = refUid;
    }

    public String getRefReplierNickname() {
        return refReplierNickname;
    }

    public void setRefReplierNickname(String refReplierNickname) {
        this.refReplierNickname = refReplierNickname;
    }
}
