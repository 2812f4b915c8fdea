/*
 * Holds one dynamic post as shown in a list: author, text, media, ad and news fields, counts and
 * flags, plus its illustrations. Apart from getItemType, each method reads or writes one field.
 * getItemType turns the raw type code into the view type that a multi-type list adapter uses to
 * pick a layout. The constants serve both as those view types and as codes for where shared
 * content came from, and ShareToDynamicType groups them for lint checks.
 */
package com.dorrero.main.dynamic.entity;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@Keep
public class DynamicSubBean implements MultiItemEntity {

    /**
     * Source-retained, so only lint checks values against this list. PICTURE_TEXT_TYPE is listed
     * here although getItemType never returns it.
     */
    @IntDef(value = {
            UNSUPPORT_TYPE,
            TEXT_TYPE,
            PICTURE_TEXT_TYPE,
            PICTURE_TYPE,
            VIDEO_TYPE,
            AD_TYPE,
            TYPE_FROM_INFO,
            TYPE_FROM_VIDEO,
            TYPE_FROM_ALBUM,
            TYPE_FROM_LIVE,
            TYPE_FROM_TOPIC
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareToDynamicType {

    }

    /**
     * -1 lies outside the 1 to 10 range of accepted codes, so it marks codes the list cannot show.
     */
    public static final int UNSUPPORT_TYPE = -1;
    public static final int VIDEO_TYPE = 4;
    public static final int AD_TYPE = 5;
    public static final int TYPE_FROM_INFO = 6;
    public static final int TYPE_FROM_VIDEO = 7;
    public static final int TYPE_FROM_ALBUM = 8;
    public static final int TYPE_FROM_LIVE = 9;
    /**
     * The TYPE_FROM_ codes 6 to 10 lie inside getItemType's accepted range and come back from it
     * unchanged.
     */
    public static final int TYPE_FROM_TOPIC = 10;
    /**
     * 纯文本
     */
    public static final int TEXT_TYPE = 1;
    /**
     * 图片＋文字
     */
    public static final int PICTURE_TEXT_TYPE = 2;
    /**
     * 纯图片
     */
    public static final int PICTURE_TYPE = 3;

    /**
     * Starts at 2 rather than 0, as honor and observer do, so a bean whose fields are never set
     * reads 2 for all three.
     */
    private int competition = 2;//是否参赛选手
    private String address;//详细地址
    private int photoNum;
    private long issueTime;
    private int source;
    private String rejectedReason;
    private String city;
    private String nickname;

    private int honor = 2;//是否名人
    private String videoUrl;
    private String newsUrl;

    private int praiseNum;
    private long uid;
    private int originId;
    private int hasPraised;
    private String avatar;

    private String newsTitle;

    private int observer = 2;//是否大咖

    private String adsUrl;
    private int videoDuration;

    private String brand;
    private long dynamicId;
    private String newsId;
    private String content;
    private String advertiser;
    private int status;
    private int relation;
    /**
     * The raw type code. getType returns it as set, while getItemType maps it to the list's view
     * type.
     */
    private int type;
    private int commentNum;

    public String getAddress() {
        return address;
    }

    public String getAdsUrl() {
        return adsUrl;
    }

    public void setAdsUrl(String adsUrl) {
        this.adsUrl = adsUrl;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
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

    public int getCompetition() {
        return competition;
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

    public int getHonor() {
        return honor;
    }

    /**
     * Null until set. The getter and setter pass the list itself, so later changes to that list
     * show through the bean.
     */
    private List<Illustration> illustrations;

    public List<Illustration> getIllustrations() {
        return illustrations;
    }

    public long getIssueTime() {
        return issueTime;
    }

    /**
     * The result is the raw type except in two cases. Codes above 10 or below TEXT_TYPE become
     * UNSUPPORT_TYPE, and code 2 becomes PICTURE_TYPE, so text-and-picture posts share the picture
     * layout. For example, type 0 or 11 gives -1, type 2 gives 3, and type 7 gives 7.
     */
    @Override
    public int getItemType() {
        // Both ends are accepted: 1 and 10 pass this check.
        if (type > 10 || type < TEXT_TYPE) {
            return UNSUPPORT_TYPE;
        } else if (type == 2) {
            return PICTURE_TYPE;
        }
        return type;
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

    public String getNickname() {
        return nickname;
    }

    public int getObserver() {
        return observer;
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

    public String getRejectedReason() {
        return rejectedReason;
    }

    public int getRelation() {
        return relation;
    }

    public int getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public void setCompetition(int competition) {
        this.competition = competition;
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

    public void setHonor(int honor) {
        this.honor = honor;
    }

    public void setIllustrations(List<Illustration> illustrations) {
        this.illustrations = illustrations;
    }

    public void setIssueTime(long issueTime) {
        this.issueTime = issueTime;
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

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setObserver(int observer) {
        this.observer = observer;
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

    public void setRejectedReason(String rejectedReason) {
        this.rejectedReason = rejectedReason;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
