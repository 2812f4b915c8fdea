/*
 * Holds one banner's data as plain fields with a getter and setter for each; the class does no
 * checks or conversion, so every value is exactly what was last set, and unset fields keep Java
 * defaults (0, false, null).
 */
package com.dorrero.main.model.content.information;

import androidx.annotation.Keep;

@Keep
public class BannerBean {
    /**
     * A long, unlike the int ids below, so it can hold values past the int range.
     */
    private long id;
    private int type;
    private String title;
    private String imageUrl;
    private String linkUrl;
    private int resourceId;
    private int photoId;
    private int broadcastId;
    private boolean livePlayBack;

    public long getId() {
        return id;
    }

    public void setId(long id) {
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public int getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(int broadcastId) {
        this.broadcastId = broadcastId;
    }

    public boolean isLivePlayBack() {
        return livePlayBack;
    }

    public void setLivePlayBack(boolean livePlayBack) {
        this.livePlayBack = livePlayBack;
    }
}
