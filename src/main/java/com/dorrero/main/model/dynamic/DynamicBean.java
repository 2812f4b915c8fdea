/*
 * Holds a flat set of fields for one dynamic entry through plain getters and setters: author
 * identity, text, counters, an illustration list, video and news fields, status and a rejection
 * reason. The only derived value is getItemType, which picks a row kind from whether illustrations
 * are present. This lets a multi-item adapter tell entries with pictures from entries without
 * them.
 */
package com.dorrero.main.model.dynamic;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrero.main.dynamic.entity.Illustration;

import java.util.List;

@Keep
public class DynamicBean implements MultiItemEntity {
    private String address;
    private String adsUrl;
    private String advertiser;
    private String avatar;
    private String brand;
    private String city;
    private int commentNum;
    private String content;
    /**
     * Held as a long, unlike the int dynamicId in MyDynamicBean, so ids beyond the int range are
     * kept.
     */
    private long dynamicId;
    /**
     * An int, not a boolean; this class gives its values no meaning and only stores what is set.
     */
    private int hasPraised;
    /**
     * Null until set; getItemType treats null and an empty list alike.
     */
    private List<Illustration> illustrations;
    private long issueTime;
    private int originId;
    private int photoNum;
    private int praiseNum;
    private int source;
    /**
     * Stored only; getItemType ignores it, so the row kind depends on illustrations alone.
     */
    private int type;
    private long uid;
    private String newsId;
    private String newsUrl;
    private String newsTitle;
    private int videoDuration;
    private String videoUrl;
    private String nickname;
    /**
     * Status and rejectedReason are stored separately; nothing here ties one to the other.
     */
    private int status;
    private String rejectedReason;
    private int relation;


    public String getAddress() {
        return address;
    }

    public String getAdsUrl() {
        return adsUrl;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBrand() {
        return brand;
    }

    public String getCity() {
        return city;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public int getHasPraised() {
        return hasPraised;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up here and in
     * getItemType.
     */
    public List<Illustration> getIllustrations() {
        return illustrations;
    }

    public long getIssueTime() {
        return issueTime;
    }

    @Override
    public int getItemType() {
        // Gives 0 for a null or empty list and 1 otherwise. A list of three illustrations gives 1,
        // and a list the caller empties after setting it gives 0 on the next call. The null test
        // runs first, so size is never called on null.
        return (getIllustrations() == null || getIllustrations().size() == 0) ? 0 : 1;
    }

    public int getOriginId() {
        return originId;
    }

    public int getPhotoNum() {
        return photoNum;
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

    public long getUid() {
        return uid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdsUrl(String adsUrl) {
        this.adsUrl = adsUrl;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setHasPraised(int hasPraised) {
        this.hasPraised = hasPraised;
    }

    /**
     * Keeps the passed reference rather than a copy, so later changes to that list affect this
     * bean.
     */
    public void setIllustrations(List<Illustration> illustrations) {
        this.illustrations = illustrations;
    }

    public void setIssueTime(long issueTime) {
        this.issueTime = issueTime;
    }

    public void setOriginId(int originId) {
        this.originId = originId;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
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

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRejectedReason() {
        return rejectedReason;
    }

    public void setRejectedReason(String rejectedReason) {
        this.rejectedReason = rejectedReason;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }
}
