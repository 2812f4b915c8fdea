/*
 * Holds one reply notification. It pairs the original commenter, through uid, avatar and nickname,
 * with the replier, through replierUid, replierAvatar and replierNickname. It carries both comment
 * texts and three ids linking the reply into a comment thread. It has only plain getters and
 * setters, with no derived values.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

@Keep
public class ReplyBean {

    private String avatar;
    /**
     * All time fields here are strings, passed through unparsed, unlike the long commentDate in
     * MyCommentBean.
     */
    private String modifyTime;
    /**
     * replyComment and comment are two separate texts. Each has its own accessor, so setting one
     * leaves the other unchanged.
     */
    private String replyComment;
    private String comment;
    private String replierAvatar;
    private String nickname;
    /**
     * An int code for the kind of resource commented on. It is not interpreted in this class.
     */
    private int resourceType;
    /**
     * The replier's id, kept apart from uid so that both users can be shown on one row.
     */
    private long replierUid;
    private String location;
    /**
     * Three ids: commentId and superCommentId link into the comment thread, and id identifies this
     * record. All three are longs with independent setters.
     */
    private long commentId;
    private long superCommentId;
    private String replierNickname;
    private long id;
    private String createTime;
    private String commentDate;
    private long uid;

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public long getCommentId() {
        return commentId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReplierAvatar() {
        return replierAvatar;
    }

    public String getReplierNickname() {
        return replierNickname;
    }

    public long getReplierUid() {
        return replierUid;
    }

    public String getReplyComment() {
        return replyComment;
    }

    public int getResourceType() {
        return resourceType;
    }

    public long getSuperCommentId() {
        return superCommentId;
    }

    public long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReplierAvatar(String replierAvatar) {
        this.replierAvatar = replierAvatar;
    }

    public void setReplierNickname(String replierNickname) {
        this.replierNickname = replierNickname;
    }

    public void setReplierUid(long replierUid) {
        this.replierUid = replierUid;
    }

    public void setReplyComment(String replyComment) {
        this.replyComment = replyComment;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setSuperCommentId(long superCommentId) {
        this.superCommentId = superCommentId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
