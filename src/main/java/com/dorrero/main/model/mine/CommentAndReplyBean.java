/*
 * Describes one comment or reply attached to a resource of one of the RESOURCE_TYPE kinds, with
 * author details, counts and media lists, and tells a multi-type list adapter which layout to use.
 * getItemType picks the layout from resourceType and, for the info and video kinds, from whether
 * imgList holds any images. All other fields are plain data.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrero.main.content.gallery.bean.PhotoBean;
import com.dorrero.main.model.general.ImgBean;

import java.util.List;

@Keep
public class CommentAndReplyBean implements MultiItemEntity {

    /**
     * Values of resourceType that getItemType tells apart; any other value falls to the default
     * branch.
     */
    public static final int RESOURCE_TYPE_INFO = 1;
    public static final int RESOURCE_TYPE_VIDEO = 2;
    public static final int RESOURCE_TYPE_ALBUM = 3;

    /**
     * id : 0
     * uid : 0
     * originId : 0
     * status : 0
     * lastDenyReason : string
     * resourceType : 1
     * resourceId : string
     * resourceTitle : string
     * resourceUrl : string
     * avatar : string
     * nickname : string
     * hasPraised : string
     * comment : string
     * praiseNum : string
     * replyNum : string
     */

    private long id;
    private long uid;
    /**
     * originId is an int while id and uid are long, so it cannot hold values above
     * Integer.MAX_VALUE.
     */
    private int originId;
    private int status;
    private int photoNum;
    /**
     * Reached through getReason and setReason rather than matching accessors; mapping by field, as
     * Gson does, uses the key lastDenyReason.
     */
    private String lastDenyReason;
    private int resourceType;
    private String resourceId;
    private String resourceTitle;
    private String resourceUrl;
    private String avatar;
    private String nickname;
    /**
     * hasPraised, praiseNum and replyNum are strings, so counts must be parsed before comparing or
     * adding.
     */
    private String hasPraised;
    private String comment;
    private String praiseNum;
    private String replyNum;
    /**
     * createTime and modifyTime are kept as text in whatever format arrives; nothing here parses
     * them.
     */
    private String createTime;
    private String modifyTime;
    /**
     * Only imgList affects getItemType; photoList and photoNum never change the chosen layout.
     */
    private List<ImgBean> imgList;
    /**
     * Snake-case name, so the JSON key is cover_url when mapped by field.
     */
    private String cover_url;
    private String duration;
    private List<PhotoBean> photoList;

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getHasPraised() {
        return hasPraised;
    }

    public long getId() {
        return id;
    }

    public List<ImgBean> getImgList() {
        return imgList;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOriginId() {
        return originId;
    }

    public List<PhotoBean> getPhotoList() {
        return photoList;
    }

    public int getPhotoNum() {
        return photoNum;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public String getReason() {
        return lastDenyReason;
    }

    public String getReplyNum() {
        return replyNum;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceTitle() {
        return resourceTitle;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public int getStatus() {
        return status;
    }

    public long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setHasPraised(String hasPraised) {
        this.hasPraised = hasPraised;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgList(List<ImgBean> imgList) {
        this.imgList = imgList;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOriginId(int originId) {
        this.originId = originId;
    }

    public void setPhotoList(List<PhotoBean> photoList) {
        this.photoList = photoList;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setReason(String lastDenyReason) {
        this.lastDenyReason = lastDenyReason;
    }

    public void setReplyNum(String replyNum) {
        this.replyNum = replyNum;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceTitle(String resourceTitle) {
        this.resourceTitle = resourceTitle;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Returns 2 for albums whatever their images, and for info or video only when imgList is
     * non-null and non-empty; every other case returns 1. For example, resourceType 2 with an
     * empty imgList gives 1, resourceType 1 with one image gives 2, resourceType 3 with imgList
     * null gives 2, and resourceType 5 gives 1.
     */
    @Override
    public int getItemType() {
        switch (resourceType) {
            case RESOURCE_TYPE_INFO:
            case RESOURCE_TYPE_VIDEO:
                // The null check comes first so that an absent list counts as having no images
                // instead of throwing.
                if (null != imgList && !imgList.isEmpty()) {
                    return 2;
                } else {
                    return 1;
                }
            case RESOURCE_TYPE_ALBUM:
                return 2;
            default:
                return 1;
        }
    }
}
