/*
 * Describes one system message as parsed by Gson and shown as an item in a multi-type list, which
 * picks its layout from getItemType. Alongside the text and its timestamps it keeps a read flag
 * and a link, and the timestamps stay as strings as received.
 */
package com.dorrero.main.entity.personal.message;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 系统消息Bean
 */
@Keep
public class MessageSystemBean implements MultiItemEntity {
    /**
     * The JSON key message, not content, feeds this field.
     */
    @SerializedName("message")
    private String content;
    private String createTime;
    private long id;
    private String linkUrl;
    private String modifyTime;
    private String pushTime;
    private String status;
    private String title;
    /**
     * Starts at 2222 so that a parsed object keeps this type when the JSON has no itemType key.
     * Gson runs the field initializer through the implicit no-argument constructor and then
     * overwrites only the keys present, so a JSON itemType of 5 would replace it with 5.
     */
    private int itemType = 2222;
    private int readStatus;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public int getItemType() {
        return itemType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getPushTime() {
        return pushTime;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
