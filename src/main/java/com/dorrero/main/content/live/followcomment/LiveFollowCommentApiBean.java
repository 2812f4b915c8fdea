/*
 * Plain data holder for one comment item, as returned by the comment-list request.
 * LiveFollowCommentPresenter receives a list of these and hands the list unchanged to the view.
 * Each private field has only a getter and a setter and there is no logic, so every field stays 0
 * or null until it is set. @Keep stops code shrinking from removing or renaming the class and its
 * members.
 */
package com.dorrero.main.content.live.followcomment;

import androidx.annotation.Keep;

@Keep
public class LiveFollowCommentApiBean {

    /**
     * The comment's own id is an int, while refCommentId and superCommentId below are Strings, so
     * comparing them needs a conversion first.
     */
    private int id;
    /**
     * Same int type as the followId passed to LiveFollowCommentPresenter.loadComments.
     */
    private int followId;
    private int type;
    private String comment;
    /**
     * An int, while refUid is a String.
     */
    private int uid;
    private String address;
    private int status;
    /**
     * Both timestamps stay as raw strings. Nothing here parses them or applies a time zone.
     */
    private String createTime;
    private String modifyTime;
    private String nickname;
    /**
     * A primitive int, so it reads 0 when the value is never set.
     */
    private int praiseNum;
    /**
     * A single String, not a list, so any splitting into separate URLs is left to whoever reads
     * it.
     */
    private String imgUrls;
    private String avatar;
    /**
     * refCommentId and superCommentId are Strings, matching the String arguments of the same names
     * in LiveFollowCommentPresenter.submitComment, and they may be null.
     */
    private String refCommentId;
    private String refUid;
    private String superCommentId;
    private String refNickname;
    private String refAvatar;
    /**
     * These String fields are stored alongside the comment data, but nothing in this class relates
     * them to each other.
     */
    private String followContent;
    private String broadcastId;
    private String broadcastCover;
    private String broadcastTitle;
    private String broadcastUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFollowId() {
        return followId;
    }

    public void setFollowId(int followId) {
        this.followId = followId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRefCommentId() {
        return refCommentId;
    }

    public void setRefCommentId(String refCommentId) {
        this.refCommentId = refCommentId;
    }

    public String getRefUid() {
        return refUid;
    }

    public void setRefUid(String refUid) {
        this.refUid = refUid;
    }

    public String getSuperCommentId() {
        return superCommentId;
    }

    public void setSuperCommentId(String superCommentId) {
        this.superCommentId = superCommentId;
    }

    public String getRefNickname() {
        return refNickname;
    }

    public void setRefNickname(String refNickname) {
        this.refNickname = refNickname;
    }

    public String getRefAvatar() {
        return refAvatar;
    }

    public void setRefAvatar(String refAvatar) {
        this.refAvatar = refAvatar;
    }

    public String getFollowContent() {
        return followContent;
    }

    public void setFollowContent(String followContent) {
        this.followContent = followContent;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public String getBroadcastCover() {
        return broadcastCover;
    }

    public void setBroadcastCover(String broadcastCover) {
        this.broadcastCover = broadcastCover;
    }

    public String getBroadcastTitle() {
        return broadcastTitle;
    }

    public void setBroadcastTitle(String broadcastTitle) {
        this.broadcastTitle = broadcastTitle;
    }

    public String getBroadcastUrl() {
        return broadcastUrl;
    }

    public void setBroadcastUrl(String broadcastUrl) {
        this.broadcastUrl = broadcastUrl;
    }
}
