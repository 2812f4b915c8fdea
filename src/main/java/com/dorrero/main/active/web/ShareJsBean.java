/*
 * Holds a share request's title, description, thumbnail, link and media kind as strings, with
 * mediaType starting as the web kind until setMediaType changes it. The getters return the raw
 * values, while getShareType and the two isMedia checks turn the platform and media strings into
 * the code and flags that callers branch on.
 */
package com.dorrero.main.active.web;

import androidx.annotation.Keep;

@Keep
public class ShareJsBean {

    /**
     * 可分享网页
     */
    private static final String MEDIA_WEB = "web";
    /**
     * 可分享大图片
     */
    private static final String MEDIA_IMAGE = "image";

    /**
     * 分享的标题
     */
    private String title;
    /**
     * 分享的描述内容
     */
    private String description;
    /**
     * 分享的图片缩略图
     */
    private String image;
    /**
     * 分享的网页地址或大图片地址
     */
    private String url;
    /**
     * 分享有图片或有网页
     */
    private String mediaType = MEDIA_WEB;
    /**
     * 分享的平台类型
     */
    private String platformType;
    /**
     * 新浪分享时的分享文本内容
     */
    private String sinaDescription;

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getPlatformType() {
        return platformType;
    }

    /**
     * 将h5传入的平台类型转换为本地分享类型
     */
    public int getShareType() {
        // platformType is parsed as a decimal integer on each call, so null or non-numeric text
        // makes Integer.valueOf throw NumberFormatException instead of reaching default. The
        // mapping is not in order: "2" gives 4 and "4" gives 3, while "7" or "-1" falls to default
        // and gives 0.
        switch (Integer.valueOf(platformType)) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 3;
            default:
                return 0;
        }
    }

    public String getSinaDescription() {
        return sinaDescription;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Both checks call equals on mediaType, so it must be non-null; the initial value covers an
     * object whose type is never set, and any other string makes both checks false.
     */
    public boolean isMediaImage() {
        return mediaType.equals(MEDIA_IMAGE);
    }

    public boolean isMediaWeb() {
        return mediaType.equals(MEDIA_WEB);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setSinaDescription(String sinaDescription) {
        this.sinaDescription = sinaDescription;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
