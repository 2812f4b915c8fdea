/*
 * Holds the content-jump data that gotoContentDetail parses with Gson, and ActiveWebActivity reads
 * it to choose and launch a native detail screen. Every field stays a string as sent, and callers
 * that need numbers parse them.
 */
package com.dorrero.main.active.web;

import androidx.annotation.Keep;

/**
 * Desc: 内容跳转详情 JS 方法 bean
 */
@Keep
public class ContentJsBean {

    // 内容id
    private String contentId;

    // '内容原始id 如果类型是内容原始id是整型',
    private String contentOriginId;

    // '内容标题',
    private String contentTitle;

    // '内容封面'
    private String contentCover;

    // '1 图文 2.无文字视频 3.专题 4.直播 5.图集'
    private String contentType;

    // '如果是视频是视频时长（秒）'
    private String videoDuration;

    // '内容来源'
    private String source;

    // '资讯内容详情请求地址 例如图文的 vue url'
    private String contentUrl;

    // '富文本用别的方式查看详情，详情字段 请以文档JS方法为准'
    private String imgList;

    public String getContentCover() {
        return contentCover;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentOriginId() {
        return contentOriginId;
    }

    /**
     * Parses contentOriginId as a decimal int; a null or non-numeric value throws
     * NumberFormatException. Used for topic, live and gallery launches.
     */
    public int getContentOriginIdInteger() {
        return Integer.valueOf(contentOriginId);
    }

    public String getContentTitle() {
        return contentTitle;
    }

    /**
     * Parsed with Integer.valueOf by ActiveWebActivity to select the screen.
     */
    public String getContentType() {
        return contentType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getImgList() {
        return imgList;
    }

    public String getSource() {
        return source;
    }

    /**
     * Parsed as an int for video launches, so it must be a whole number of seconds such as "125".
     */
    public String getVideoDuration() {
        return videoDuration;
    }

    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentOriginId(String contentOriginId) {
        this.contentOriginId = contentOriginId;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }
}
