/*
 * Holds one entry of a mixed collection list. Items can be of several kinds, and a few helper
 * methods let list code choose a layout without reading the raw fields. The int field type is
 * meant to carry one of the ContentType codes, and infoType one of the InfoType codes. The only
 * logic here is in mayBeInfo, mayBeAlbum, isNoPicType and isThreePicType, which read infoType and
 * imgList. All other members are plain accessors with no checks, so null lists and out-of-range
 * codes are stored as given.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import com.dorrero.main.content.gallery.bean.PhotoBean;
import com.dorrero.main.model.general.ImgBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Marked with the androidx Keep annotation, so code shrinking must neither remove nor rename this
 * class.
 */
@Keep
public class MultiCollectionBean {

    /**
     * With source retention, this annotation exists only for lint checks at compile time and is
     * absent at runtime. It limits annotated ints to the four codes below.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ TYPE_INFO, TYPE_VIDEO, TYPE_AD, TYPE_LIVE })
    public @interface ContentType {

    }

    /**
     * Codes for the item kind held in type, numbered 1 to 4. A fresh object has type 0, which
     * matches none of them.
     */
    public static final int TYPE_INFO = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AD = 3;
    public static final int TYPE_LIVE = 4;


    /**
     * Codes for infoType, also source-only. They are read by mayBeInfo and mayBeAlbum.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ INFO_TYPE_INFO, INFO_TYPE_ALBUM })
    public @interface InfoType {

    }

    public static final int INFO_TYPE_INFO = 1;
    public static final int INFO_TYPE_ALBUM = 2;

    private int type;
    private int originId;

    private String id;
    private String title;

    private String issueTime;
    private List<ImgBean> imgList;
    private String source;
    private int infoType;
    private String url;
    private int commentNum;
    private String contentCollectionId;
    /**
     * Holds a single cover string. It is separate from coverUrl, the image list below, and each
     * has its own setter, so setting one leaves the other unchanged.
     */
    private String cover_url;
    private List<ImgBean> coverUrl;
    private int duration;
    private int photoNum;
    private List<PhotoBean> photoList;


    /**
     * Returns true only when infoType is exactly 1. Before setInfoType is called, infoType is 0,
     * so both this method and mayBeAlbum return false.
     */
    public boolean mayBeInfo() {
        return infoType == INFO_TYPE_INFO;
    }

    public boolean mayBeAlbum() {
        return infoType == INFO_TYPE_ALBUM;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setContentCollectionId(String contentCollectionId) {
        this.contentCollectionId = contentCollectionId;
    }

    public void setCoverUrl(List<ImgBean> coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getId() {
        return id;
    }

    public List<ImgBean> getImgList() {
        return imgList;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public int getInfoType() {
        return infoType;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getContentCollectionId() {
        return contentCollectionId;
    }

    public List<ImgBean> getCoverUrl() {
        return coverUrl;
    }

    public int getType() {
        return type;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public int getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    public List<PhotoBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoBean> photoList) {
        this.photoList = photoList;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgList(List<ImgBean> imgList) {
        this.imgList = imgList;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns true for a null list as well as an empty one, so callers need no separate null
     * check. For example, both null and a list of size 0 give true.
     */
    public boolean isNoPicType() {
        return imgList == null || imgList.size() == 0;
    }

    /**
     * Returns true for three or more images, so a list of five also counts. With one or two
     * images, both this method and isNoPicType return false.
     */
    public boolean isThreePicType() {
        return imgList != null && imgList.size() >= 3;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getOriginId() {
        return originId;
    }

    public void setOriginId(int originId) {
        this.originId = originId;
    }
}
