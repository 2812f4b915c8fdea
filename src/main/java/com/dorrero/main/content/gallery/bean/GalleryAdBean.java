/*
 * Holds one gallery item as GalleryPresenter.requestAdList receives it, as plain mutable data:
 * each getter and setter reads or writes its field directly, with no checks, parsing or derived
 * values. Counters, flags and times are kept as strings. The exceptions are originId and photoNum,
 * which are ints, and photoList, which holds PhotoBean entries. GalleryPresenter passes the list
 * of these beans unchanged to GalleryView.showGalleryAds.
 */
package com.dorrero.main.content.gallery.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * <p>描述：图片广告位的实体</p>
 */
@Keep
public class GalleryAdBean {
    private String id;
    private String type;
    private String title;
    private String url;
    /**
     * imgList is a single string, separate from photoList; nothing here splits it or keeps the two
     * in step.
     */
    private String imgList;
    private String cover_url;
    private String praiseNum;
    /**
     * The flags ifTop, ifHot, ifRecommend and the comment flags below are strings, not booleans,
     * so callers must compare their text; each stays null until its setter runs.
     */
    private String ifTop;
    private String ifHot;
    private String ifRecommend;

    private String ifAuditComment;
    private String ifHideComment;
    private String ifComment;
    /**
     * commentNum, praiseNum and readNum are strings too, so they must be parsed before any
     * arithmetic, and they can be null when never set.
     */
    private String commentNum;
    /**
     * issueTimestamp, issueTime and sortTimestamp are three independent strings; no code here
     * derives one from another or keeps them consistent.
     */
    private String issueTimestamp;
    private String hasPraised;
    private String issueTime;
    private String sortTimestamp;
    private String readNum;
    /**
     * 稿子编号
     */
    private int originId;
    /**
     * 图片总张数
     */
    private int photoNum;
    /**
     * 图集图片列表
     */
    private List<PhotoBean> photoList;

    /**
     * source, duration and address are free strings with no format enforced here.
     */
    private String source;
    private String duration;
    private String address;

    public String getAddress() {
        return address;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getDuration() {
        return duration;
    }

    public String getHasPraised() {
        return hasPraised;
    }

    public String getId() {
        return id;
    }

    public String getIfAuditComment() {
        return ifAuditComment;
    }

    public String getIfComment() {
        return ifComment;
    }

    public String getIfHideComment() {
        return ifHideComment;
    }

    public String getIfHot() {
        return ifHot;
    }

    public String getIfRecommend() {
        return ifRecommend;
    }

    public String getIfTop() {
        return ifTop;
    }

    public String getImgList() {
        return imgList;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public String getIssueTimestamp() {
        return issueTimestamp;
    }

    public int getOriginId() {
        return originId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean;
     * it is null until setPhotoList runs.
     */
    public List<PhotoBean> getPhotoList() {
        return photoList;
    }

    /**
     * photoNum is set on its own and is never computed from photoList, so the two can differ; it
     * is 0 when never set.
     */
    public int getPhotoNum() {
        return photoNum;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public String getReadNum() {
        return readNum;
    }

    public String getSortTimestamp() {
        return sortTimestamp;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setHasPraised(String hasPraised) {
        this.hasPraised = hasPraised;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIfAuditComment(String ifAuditComment) {
        this.ifAuditComment = ifAuditComment;
    }

    public void setIfComment(String ifComment) {
        this.ifComment = ifComment;
    }

    public void setIfHideComment(String ifHideComment) {
        this.ifHideComment = ifHideComment;
    }

    public void setIfHot(String ifHot) {
        this.ifHot = ifHot;
    }

    public void setIfRecommend(String ifRecommend) {
        this.ifRecommend = ifRecommend;
    }

    public void setIfTop(String ifTop) {
        this.ifTop = ifTop;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public void setIssueTimestamp(String issueTimestamp) {
        this.issueTimestamp = issueTimestamp;
    }

    public void setOriginId(int originId) {
        this.originId = originId;
    }

    /**
     * Stores the caller's reference without copying, so later changes to that list show through
     * getPhotoList.
     */
    public void setPhotoList(List<PhotoBean> photoList) {
        this.photoList = photoList;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public void setSortTimestamp(String sortTimestamp) {
        this.sortTimestamp = sortTimestamp;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
