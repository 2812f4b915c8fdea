/*
 * Models one row of a news list in a single bean, whether the row is content, an ad, a banner
 * strip or a topic group. The is-checks derive the row's kind from two sources at once, a server
 * flag or the numeric type. The ad-layout checks read the format of an attached AdInnerBean, not
 * contentAdType. Banner and ad data are transient and set by client code, while topicList nests
 * more items of this same class.
 */
package com.dorrero.main.model.content;

import androidx.annotation.Keep;
import com.dorrero.main.model.ad.AdInnerBean;
import com.dorrero.main.model.content.information.BannerBean;
import com.dorrero.main.model.general.ImgBean;
import java.util.List;

/**
 * An item of a news list. type: 0/2 news, 1 text only, 3 video, 5 special topic, 6 gallery, 7 live room
 * (the codes of HBOpenInfoDetailBean), 8 banners (the app's own rows), 9 topic list.
 * The is-checks also honour the flags the server may send (video, album, live, specialTopic, ad).
 */
@Keep
public class ContentItemBean {
    /**
     * A String id, unlike the long ids of AdInnerBean and the comment beans.
     */
    private String id;
    private int type;
    private String title;
    private String subtitle;
    private String url;
    private String source;
    private int originId;
    /**
     * coverImage and cover_url are two separate picture fields; nothing here prefers one or falls
     * back from one to the other.
     */
    private String coverImage;
    private String cover_url;
    /**
     * imgLstJson and imgList are stored independently; nothing here parses the string into the
     * list, so the two can disagree.
     */
    private String imgLstJson;
    private List<ImgBean> imgList;
    /**
     * An int flag kept apart from linksUrl; nothing checks that a URL is present when the flag is
     * set.
     */
    private int isLinks;
    private String linksUrl;
    private String videoUrl;
    private String audioUrl;
    private String audioTitle;
    private String titleHighlight;
    /**
     * An int with no unit fixed by this class.
     */
    private int duration;
    private int photoNum;
    private int readNum;
    private int commentNum;
    /**
     * issueTime and issueTimestamp are separate values, and neither is computed from the other.
     */
    private String issueTime;
    private long issueTimestamp;
    /**
     * ifTop, ifHot and ifRecommend are int flags, not booleans; nothing here limits them to 0 or
     * 1.
     */
    private int ifTop;
    private int ifHot;
    private int ifRecommend;
    private int bigImageType;
    /** An ad row's layout in the news list: 1 one small picture, 2 one big picture, 3 three pictures; 0 for content. */
    private int contentAdType;
    private boolean livePlayBack;
    /**
     * Nested items of this same class; it starts null, unlike banner.
     */
    private List<ContentItemBean> topicList;
    /**
     * These flags start false, and each is-check below ORs its flag with a type code, so either
     * source alone marks the row.
     */
    private boolean video;
    private boolean album;
    private boolean live;
    private boolean specialTopic;
    private boolean ad;
    /**
     * An attached ad makes isAd true even when the server's ad flag is false.
     */
    private transient AdInnerBean adInnerBean;
    /**
     * Starts as an empty ArrayList, so getBanner returns a non-null list on a new object, but
     * setBanner accepts null and stores it as given.
     */
    private transient List<BannerBean> banner = new java.util.ArrayList<>();

    public boolean isVideo() {
        // Example: type 3 with video false gives true, and type 0 with video true also gives true.
        return video || type == 3;
    }

    public boolean isAlbum() {
        return album || type == 6;
    }

    public boolean isLive() {
        return live || type == 7;
    }

    public boolean isSpecialTopic() {
        return specialTopic || type == 5;
    }

    /**
     * Returns the stored code unchanged; its numbering differs from the format checks below, where
     * 1 means a big picture and 2 a small one.
     */
    public int getContentAdType() {
        return contentAdType;
    }

    public boolean isAd() {
        // True for a server-flagged ad even with no AdInnerBean attached, and in that case all
        // three ad-layout checks return false.
        return ad || adInnerBean != null;
    }

    /** Ad layouts by the ad's format: 1 one big picture, 2 one small picture, 3 three pictures. */
    public boolean isAdOneBigImg() {
        // The null guard makes a plain content row return false here instead of throwing.
        return adInnerBean != null && adInnerBean.getFormat() == 1;
    }

    public boolean isAdOneSmallImg() {
        return adInnerBean != null && adInnerBean.getFormat() == 2;
    }

    public boolean isAdThreeImg() {
        return adInnerBean != null && adInnerBean.getFormat() == 3;
    }

    /** Whether the item comes from a publisher account (it has an originId). */
    public boolean isValidContent() {
        // Example: originId 0, the default when the value is absent, gives false; any positive id
        // gives true; a negative id gives false.
        return originId > 0;
    }

    /**
     * The only setter among the kind flags, so client code can mark a row live this way without
     * changing type.
     */
    public void setLive(boolean live) {
        this.live = live;
    }

    public AdInnerBean getAdInnerBean() {
        return adInnerBean;
    }

    public void setAdInnerBean(AdInnerBean adInnerBean) {
        this.adInnerBean = adInnerBean;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getOriginId() {
        return originId;
    }

    public void setOriginId(int originId) {
        this.originId = originId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getImgLstJson() {
        return imgLstJson;
    }

    public void setImgLstJson(String imgLstJson) {
        this.imgLstJson = imgLstJson;
    }

    public List<ImgBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgBean> imgList) {
        this.imgList = imgList;
    }

    public int getIsLinks() {
        return isLinks;
    }

    public void setIsLinks(int isLinks) {
        this.isLinks = isLinks;
    }

    public String getLinksUrl() {
        return linksUrl;
    }

    public void setLinksUrl(String linksUrl) {
        this.linksUrl = linksUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioTitle() {
        return audioTitle;
    }

    public void setAudioTitle(String audioTitle) {
        this.audioTitle = audioTitle;
    }

    public String getTitleHighlight() {
        return titleHighlight;
    }

    public void setTitleHighlight(String titleHighlight) {
        this.titleHighlight = titleHighlight;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public long getIssueTimestamp() {
        return issueTimestamp;
    }

    public void setIssueTimestamp(long issueTimestamp) {
        this.issueTimestamp = issueTimestamp;
    }

    public int getIfTop() {
        return ifTop;
    }

    public void setIfTop(int ifTop) {
        this.ifTop = ifTop;
    }

    public int getIfHot() {
        return ifHot;
    }

    public void setIfHot(int ifHot) {
        this.ifHot = ifHot;
    }

    public int getIfRecommend() {
        return ifRecommend;
    }

    public void setIfRecommend(int ifRecommend) {
        this.ifRecommend = ifRecommend;
    }

    public int getBigImageType() {
        return bigImageType;
    }

    public void setBigImageType(int bigImageType) {
        this.bigImageType = bigImageType;
    }

    public boolean isLivePlayBack() {
        return livePlayBack;
    }

    public void setLivePlayBack(boolean livePlayBack) {
        this.livePlayBack = livePlayBack;
    }

    public List<ContentItemBean> getTopicList() {
        return topicList;
    }

    /**
     * Stores the list reference as given, so later changes the caller makes to that list show
     * through this item.
     */
    public void setTopicList(List<ContentItemBean> topicList) {
        this.topicList = topicList;
    }
}
