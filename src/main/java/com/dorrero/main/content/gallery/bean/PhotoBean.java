/*
 * Describes one photo in a photo set: its image URL, caption text, creation and modification times
 * as strings, and an int photo id and sort value. GalleryAdBean.photoList and
 * GalleryDetailBean.photoImgList hold entries of this type.
 */
package com.dorrero.main.content.gallery.bean;

import androidx.annotation.Keep;

@Keep
public class PhotoBean {

    private String createTime;
    private String imgUrl;
    private String introduction;
    private String modifyTime;
    private int photoId;
    /**
     * sort is only stored; no code here orders photos by it, and it is 0 when never set.
     */
    private int sort;

    public String getCreateTime() {
        return createTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public int getPhotoId() {
        return photoId;
    }

    public int getSort() {
        return sort;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
