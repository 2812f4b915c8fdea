/*
 * Carries one praise message as parsed by Gson: who reacted (nickname and avatar), what was said,
 * and which comment it concerns. The getters and setters only read and write the fields.
 */
package com.dorrero.main.entity.personal.message;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 点赞消息Bean
 */
@Keep
public class MessagePraiseBean {
    private long aid;
    private long commentId;
    private int commentType;
    private String createTime;
    /**
     * Gson fills description from the JSON key content, so renaming this field keeps parsing
     * intact, while renaming the key breaks it.
     */
    @SerializedName("content")
    private String description;
    /**
     * The JSON key avatar lands in icon. The other fields carry no such annotation.
     */
    @SerializedName("avatar")
    private String icon;
    private String nickname;

    public long getAid() {
        return aid;
    }

    public long getCommentId() {
        return commentId;
    }

    public int getCommentType() {
        return commentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
