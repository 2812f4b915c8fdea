/*
 * Holds the display state of one item in the self-information list. That state covers text, cover
 * and image data, flags and list position, all set through setters and read through getters. Most
 * accessors store or return fields as they are, and lists are kept by reference. Three getters
 * derive values: getDisplayTitle falls back to a default title, getCoverUrl falls back to the
 * first image, and getImagesJson serializes the images with Gson. setFitViewType is the one setter
 * that writes two fields, so it replaces any name set earlier through setFitViewTypeName.
 */
package com.dorrero.main.content.info.selfinfo;

import android.text.Spanned;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorrero.main.model.content.ContentItemBean;
import com.dorrero.main.model.content.information.BannerBean;
import com.dorrero.main.model.general.ImgBean;

import app.date.DateUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelfInfoAdapterBean {
    /**
     * Source-only marker with no members; it is dropped at compile time and only annotates the
     * parameter of setFitViewType, so nothing checks at runtime that a value is one of the
     * FIT_VIEW_TYPE constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FitViewType {
    }

    public static final int FIT_VIEW_TYPE_1 = 1;
    public static final int FIT_VIEW_TYPE_2 = 2;
    public static final int FIT_VIEW_TYPE_3 = 3;
    public static final int FIT_VIEW_TYPE_4 = 4;
    public static final int FIT_VIEW_TYPE_5 = 5;
    public static final int FIT_VIEW_TYPE_6 = 6;
    public static final int FIT_VIEW_TYPE_7 = 7;
    public static final int FIT_VIEW_TYPE_8 = 8;

    /**
     * Starts at 1 rather than 0, so an item whose style is never set reports 1 from getStyle.
     */
    private int style = 1;
    /**
     * Fallback for getDisplayTitle when title is null or empty; it starts empty, so an item with
     * neither title set shows "".
     */
    private String defaultTitle = "";
    private String coverUrl = "";   //封面url
    private int fitViewType;//内容类型
    private String fitViewTypeName;
    private Spanned content;    //内容
    /**
     * Starts as an empty list, but setImages can replace it with null, which is why getCoverUrl
     * and getImagesJson both check for null before reading it.
     */
    private List<ImgBean> images = new ArrayList<>(); //图片集合
    private String source;
    private String footer = "";
    private String tag;
    private String subtitle;
    private long viewCount = 0; //访问数
    private boolean liked;//是否点赞
    private boolean hidden;//是否隐藏
    private boolean top; //是否置顶
    private boolean sticky; //是否吸顶
    private boolean read; //是否已读
    private boolean video;
    private boolean downloaded;
    private boolean saved;
    private boolean expanded;
    private boolean checked;
    private String label = "";
    private String title = "";
    private int viewType;//列表中的类型
    private int position = 0;   //列表中位置
    private int index;
    private int count;
    private long timestamp;
    private String time;
    private String brief;
    private String detailUrl = "";
    private List<BannerBean> banners = new ArrayList<>();
    private List<ContentItemBean> contentItems = new ArrayList<>();
    private String linkUrl;
    private boolean favorite;

    public boolean isLiked() {
        return liked;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isTop() {
        return top;
    }

    public boolean isSaved() {
        return saved;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isSticky() {
        return sticky;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getBanners, and
     * passing null makes getBanners return null.
     */
    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

    public void setCoverUrl(String url) {
        this.coverUrl = url;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setContent(Spanned content) {
        this.content = content;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImages(List<ImgBean> images) {
        this.images = images;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one gives defaultTitle; for example,
     * title "" with defaultTitle "News" returns "News".
     */
    public String getDisplayTitle() {
        if (TextUtils.isEmpty(title)) {
            return defaultTitle;
        }

        return title;
    }

    public void setDetailUrl(String url) {
        detailUrl = url;
    }

    public String getLabel() {
        return label;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public List<BannerBean> getBanners() {
        return banners;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    /**
     * An explicit cover wins; when it is null or empty, the first image's URL is used, and with no
     * images at all the result is "". Example: coverUrl "" with images [a, b] returns a's URL.
     */
    public String getCoverUrl() {
        if (TextUtils.isEmpty(coverUrl)) {
            if (images != null && images.size() > 0) {
                return images.get(0).getUrl();
            } else {
                return "";
            }
        }
        return coverUrl;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getCount() {
        return count;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Spanned getContent() {
        return content;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this bean's cover fallback and
     * JSON too.
     */
    public List<ImgBean> getImages() {
        return images;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    /**
     * Always yields a JSON array string: the serialized images when there are any, otherwise an
     * empty list, which Gson writes as "[]", so null images give "[]" rather than "null". A new
     * Gson is built on each call.
     */
    public String getImagesJson() {
        if (images != null && images.size() > 0) {
            return new Gson().toJson(images);
        } else {
            return new Gson().toJson(Collections.emptyList());
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public int getPosition() {
        return position;
    }

    public void setLinkUrl(String url) {
        linkUrl = url;
    }

    public String getTime() {
        return time;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    public int getViewType() {
        return viewType;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getIndex() {
        return index;
    }

    public void setContentItems(List<ContentItemBean> contentItems) {
        this.contentItems = contentItems;
    }

    public String getTag() {
        return tag;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getBrief() {
        return brief;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public long getViewCount() {
        return viewCount;
    }

    /**
     * Any name set here is overwritten the next time setFitViewType runs.
     */
    public void setFitViewTypeName(String fitViewTypeName) {
        this.fitViewTypeName = fitViewTypeName;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }

    /**
     * Also overwrites fitViewTypeName with whatever DateUtils.formatDuration returns for this
     * number, so a custom name must be set with setFitViewTypeName after this call to survive.
     */
    public void setFitViewType(@FitViewType int fitViewType) {
        this.fitViewType = fitViewType;
        this.fitViewTypeName = DateUtils.formatDuration(fitViewType);
    }

    public List<ContentItemBean> getContentItems() {
        return contentItems;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public int getStyle() {
        return style;
    }

    public String getSource() {
        return source;
    }

    public String getFitViewTypeName() {
        return fitViewTypeName;
    }

    public int getFitViewType() {
        return fitViewType;
    }

    public String getFooter() {
        return footer;
    }
}
