/*
 * Carries the target of a reply: a list position, the comment's id and text, and a referenced name
 * and user id. All five are set by one constructor and each can be changed through its setter; no
 * value is checked.
 */
package com.dorrero.main.model.eventbus;

/**
 * @Description: ReplyCommentInCommentActivityEvent (评论界面中回复一条评论)
 */

public class ReplyCommentInCommentActivityEvent {
    private int position;
    private long commentId; // 回复的评论的id
    private String commentStr; // 回复的评论

    private String refName;
    private long refUid;


    /**
     * Arguments come in the order position, commentId, refName, refUid, commentStr, which differs
     * from field order. commentId and refUid are both long, and refName and commentStr are both
     * String, so swapping either pair compiles without error.
     */
    public ReplyCommentInCommentActivityEvent(int position, long commentId, String refName, long refUid, String commentStr) {
        this.position = position;
        this.commentId = commentId;
        this.refName = refName;
        this.refUid = refUid;
        this.commentStr = commentStr;
    }

    public long getCommentId() {
        return commentId;
    }

    public String getCommentStr() {
        return commentStr;
    }

    public int getPosition() {
        return position;
    }

    public String getRefName() {
        return refName;
    }

    public long getRefUid() {
        return refUid;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setCommentStr(String commentStr) {
        this.commentStr = commentStr;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRefName(String refName) {
        this.refName = refName;
    }

    public void setRefUid(long refUid) {
        this.refUid = refUid;
    }
}
