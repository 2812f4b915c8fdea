/*
 * Holds the detail of one photo set as GalleryPresenter.requestDetail receives it and hands it on
 * to GalleryView.showGalleryDetail. Counters and flags are ints, which stay 0 when never set,
 * while times, ids and URLs are strings. The photos themselves are the PhotoBean entries in
 * photoImgList. Each getter and setter reads or writes its field directly, with no checks.
 */
package com.dorrero.main.content.gallery.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * <p>描述：图片集的实体</p>
 */
@Keep
public class GalleryDetailBean {

    private String appChannelIds;
    /**
     * collectionNum, commentNum, forwardNum, praiseNum and readNum are plain ints; no code here
     * keeps them non-negative or updates them when a flag changes.
     */
    private int collectionNum;
    private int commentNum;
    private String createTime;
    private int forwardNum;
    /**
     * hasCollected, hasPraised and ifPush are int flags rather than booleans, and nothing here
     * restricts them to 0 or 1.
     */
    private int hasCollected;
    private int hasPraised;
    private int ifPush;
    private String imgUrl;
    /**
     * introduction starts as an empty string, so getIntroduction returns "" rather than null until
     * a setter runs, though setIntroduction(null) still stores null.
     */
    private String introduction = "";
    private String issueTime;
    /**
     * photoId is a String here while PhotoBean.photoId is an int, so matching the two needs a
     * conversion.
     */
    private String photoId;
    private List<PhotoBean> photoImgList;
    private int praiseNum;
    private int readNum;

    public String getAppChannelIds() {
        return appChannelIds;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getForwardNum() {
        return forwardNum;
    }

    public int getHasCollected() {
        return hasCollected;
    }

    public int getHasPraised() {
        return hasPraised;
    }

    public int getIfPush() {
        return ifPush;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public String getPhotoId() {
        return photoId;
    }

    /**
     * Returns the stored list reference, not a copy; it is null unless setPhotoImgList was called.
     */
    public List<PhotoBean> getPhotoImgList() {
        return photoImgList;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setAppChannelIds(String appChannelIds) {
        this.appChannelIds = appChannelIds;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setForwardNum(int forwardNum) {
        this.forwardNum = forwardNum;
    }

    public void setHasCollected(int hasCollected) {
        this.hasCollected = hasCollected;
    }

    public void setHasPraised(int hasPraised) {
        this.hasPraised = hasPraised;
    }

    public void setIfPush(int ifPush) {
        this.ifPush = ifPush;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public void setPhotoImgList(List<PhotoBean> photoImgList) {
        this.photoImgList = photoImgList;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }
}
