/*
 * Holds the detail of one information item, with counters, texts, media addresses, an image list
 * and a link flag, each behind a getter and setter. Fields start as empty strings, zero or an
 * empty list, so a fresh instance returns no nulls until a setter stores one. Two getters derive
 * their result instead of returning the field as stored: the audio title falls back to the title,
 * and the thumbnail falls back to the first image's URL.
 */
package com.dorrero.main.model.content.information;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dorrero.main.model.general.ImgBean;

import java.util.ArrayList;
import java.util.List;

@Keep
public class InformationDetailBean {

    /**
     * commentNum : 0
     * hasCollected : 0
     * introduction : string
     * thumUrl : string
     * readNum : string
     * originName : string
     * type : 0
     * audioUrl : string
     * audioTitle : string
     * imgList : []
     * title : string
     * isLinks : 0
     * linksUrl : string
     */

    private int commentNum = 0;
    private int hasCollected = 0;
    private String introduction = "";
    private String thumUrl = "";
    private String readNum = "";
    private String originName = "";
    private int type = 0;
    private String audioUrl = "";
    private String audioTitle = "";
    /**
     * The list is shared, not copied: setImgList stores the caller's list and getImgList hands
     * back that same object, so a change made through either reference shows up in the other.
     */
    private List<ImgBean> imgList = new ArrayList<>();
    private String title = "";
    private int isLinks = 0;
    private String linksUrl = "";

    public String getAudioTitle() {
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank audio title yields the
        // title instead; for example, audioTitle "" with title "News" returns "News".
        if (TextUtils.isEmpty(audioTitle)) {
            return title;
        }
        return audioTitle;
    }

    public void setAudioTitle(String audioTitle) {
        this.audioTitle = audioTitle;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getHasCollected() {
        return hasCollected;
    }

    public void setHasCollected(int hasCollected) {
        this.hasCollected = hasCollected;
    }

    public List<ImgBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgBean> imgList) {
        this.imgList = imgList;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getIsLinks() {
        return isLinks;
    }

    public void setIsLinks(int isLinks) {
        this.isLinks = isLinks;
    }

    public String getLinksUrl() {
        return linksUrl;
    }

    public void setLinksUrl(String linksUrl) {
        this.linksUrl = linksUrl;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getReadNum() {
        return readNum;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public String getThumUrl() {
        if (TextUtils.isEmpty(thumUrl)) {
            // With no thumbnail set, the first image stands in; imgList can be null after
            // setImgList(null), so it is checked before size is read.
            if (imgList != null && imgList.size() > 0){
                return imgList.get(0).getUrl();
            } else {
                // Returns "" rather than null when there is neither a thumbnail nor any image.
                return "";
            }
        }
        return thumUrl;
    }

    public void setThumUrl(String thumUrl) {
        this.thumUrl = thumUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
