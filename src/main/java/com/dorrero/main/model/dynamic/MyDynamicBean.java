/*
 * Holds a reduced set of dynamic-entry fields through plain getters and setters: author, text,
 * counters, an illustration list and ids. Unlike DynamicBean, it does not implement
 * MultiItemEntity and has no location, video or news fields. It also narrows dynamicId and uid to
 * int.
 */
package com.dorrero.main.model.dynamic;

import androidx.annotation.Keep;

import com.dorrero.main.dynamic.entity.Illustration;

import java.util.List;

@Keep
public class MyDynamicBean {
    private String avatar;
    private String brand;
    /**
     * Typed as Object, so any value can be stored; callers must check its type before casting.
     */
    private Object city;
    private int commentNum;
    private String content;
    /**
     * An int here but a long in DynamicBean, so a copied value past the int range changes when
     * cast to int; 2147483648 becomes -2147483648.
     */
    private int dynamicId;
    /**
     * An int, as in DynamicBean; no meaning is assigned to its values here.
     */
    private int hasPraised;
    /**
     * Stored and returned as the same list reference; null until set.
     */
    private List<Illustration> illustrations;
    private long issueTime;
    private int praiseNum;
    private int source;
    private int type;
    /**
     * Also an int here, against a long in DynamicBean, with the same range limit as dynamicId.
     */
    private int uid;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getBrand() {
        return brand;
    }

    public Object getCity() {
        return city;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public int getHasPraised() {
        return hasPraised;
    }

    public List<Illustration> getIllustrations() {
        return illustrations;
    }

    public long getIssueTime() {
        return issueTime;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setHasPraised(int hasPraised) {
        this.hasPraised = hasPraised;
    }

    public void setIllustrations(List<Illustration> illustrations) {
        this.illustrations = illustrations;
    }

    public void setIssueTime(long issueTime) {
        this.issueTime = issueTime;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
