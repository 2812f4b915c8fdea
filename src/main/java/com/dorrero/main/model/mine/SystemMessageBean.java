/*
 * Holds one system message: title, text, an optional link, the id of the related content, a video
 * flag and three time strings. It has only plain accessors, with no parsing of times or links.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

@Keep
public class SystemMessageBean {

    /**
     * A string, while the message's own id below is a long. The two are independent and neither is
     * derived from the other.
     */
    private String contentId;
    private String modifyTime;
    /**
     * Kept as strings exactly as received, with no date parsing, so ordering or formatting is left
     * to the caller.
     */
    private String pushTime;
    private String message;
    private String linkUrl;
    private String createTime;
    /**
     * An int flag, not a boolean. No value mapping is done here, so callers compare against the
     * number themselves.
     */
    private int isVideo;
    private long id;
    private String title;

    public String getContentId() {
        return contentId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getTitle() {
        return title;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
