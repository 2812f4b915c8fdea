/*
 * Flat holder for one article or video entry with text, links, product fields, timestamps and a
 * status, each behind a plain getter and setter with no checks. It carries no @Keep or
 * serialization annotations, so any reflective mapping works from the field names as declared.
 */
package com.dorrero.main.entity.xinhua;

public class XinhuaBean {
    private String author;
    private int channelId;
    /**
     * createTime is an int while the other dates are strings. It therefore holds a number, not
     * formatted text, and cannot exceed 2147483647.
     */
    private int createTime;
    private String description;
    /**
     * evacuate is a bare int, and nothing here gives it a meaning.
     */
    private int evacuate;
    private int id;
    private String link;
    private String myUrl;
    private String productId;
    private String productName;
    private String pubDate;
    /**
     * Typed Object, so it may hold any value the filler supplies, null included. Readers must
     * check the runtime type before casting.
     */
    private Object pubDateStr;
    private String pubTime;
    private String source;
    private int status;
    private String title;
    private String updateDate;
    /**
     * videoImage and videoUrl sit apart from link and myUrl, and the class ties none of them
     * together.
     */
    private String videoImage;
    private String videoUrl;

    public String getAuthor() {
        return author;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getEvacuate() {
        return evacuate;
    }

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getMyUrl() {
        return myUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPubDate() {
        return pubDate;
    }

    /**
     * Returns the stored object as it is, with no conversion to text despite the name.
     */
    public Object getPubDateStr() {
        return pubDateStr;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * Takes an int, so a wider timestamp must be narrowed before it is passed.
     */
    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEvacuate(int evacuate) {
        this.evacuate = evacuate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMyUrl(String myUrl) {
        this.myUrl = myUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    /**
     * Accepts any object, so nothing stops a non-string value from being stored here.
     */
    public void setPubDateStr(Object pubDateStr) {
        this.pubDateStr = pubDateStr;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
