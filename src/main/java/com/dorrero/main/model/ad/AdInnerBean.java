/*
 * Models an in-list advertisement and its pictures as plain data. ContentItemBean and
 * HotCommentBean each attach one to turn a row into an ad row, and ContentItemBean chooses the ad
 * layout from format.
 */
package com.dorrero.main.model.ad;

import androidx.annotation.Keep;
import java.util.List;

/**
 * 内嵌广告: an ad placed in a list, with its pictures.
 */
@Keep
public class AdInnerBean {
    /**
     * A long id, unlike the String ids of ContentItemBean.
     */
    private long id;
    private String title;
    private String source;
    private String linkUrl;
    /**
     * Read by ContentItemBean's ad checks: 1 gives the big-picture layout, 2 the small picture, 3
     * three pictures; any other value matches none of them.
     */
    private int format;
    /**
     * An int code with no meaning assigned in this class.
     */
    private int adsType;
    /**
     * Null when never set; each entry carries its own picture size next to its URL.
     */
    private List<AdsIllustrationsBean> adsIllustrations;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public int getAdsType() {
        return adsType;
    }

    public void setAdsType(int adsType) {
        this.adsType = adsType;
    }

    public List<AdsIllustrationsBean> getAdsIllustrations() {
        return adsIllustrations;
    }

    public void setAdsIllustrations(List<AdsIllustrationsBean> adsIllustrations) {
        this.adsIllustrations = adsIllustrations;
    }

    /**
     * One ad picture: its URL plus width and height as ints, which stay 0 when not provided.
     */
    public static class AdsIllustrationsBean {
        private String imageUrl;
        private int width;
        private int height;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
