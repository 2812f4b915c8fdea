/*
 * Holds one reading-history record as getReadHistory returns it; ReadHistoryPresenter copies its
 * fields into a ContentItemBean so the list and its click handling treat history rows like other
 * content.
 */
package com.dorrero.main.content.readhistory;

import androidx.annotation.Keep;

import com.dorrero.main.model.general.ImgBean;

import java.util.List;

@Keep
public class ReadHistoryItemBean {

  /**
   * Copied to the content item through setLive.
   */
  private boolean live;

  private long uid;
  /**
   * newsType becomes the content item's type and newsId its id, which is a String while originId
   * is an int.
   */
  private int newsType;
  private String newsId;
  private int originId;
  /**
   * Passed to setIssueTime, so the content item's issue time holds when the item was viewed.
   */
  private String viewTime;
  private String newsTitle;
  private String newsUrl;
  /**
   * originName becomes the item's source, while photoNum and videoDuration become its photo count
   * and duration.
   */
  private String originName;
  private int photoNum;
  private int videoDuration;
  /**
   * Passed to the content item as-is; ReadHistoryFrag takes the first entry's url as the cover and
   * uses an empty url when the list is null or empty.
   */
  private List<ImgBean> imgList;

  public long getUid() {
    return uid;
  }

  public void setUid(long uid) {
    this.uid = uid;
  }

  public int getNewsType() {
    return newsType;
  }

  public void setNewsType(int newsType) {
    this.newsType = newsType;
  }

  public String getNewsId() {
    return newsId;
  }

  public void setNewsId(String newsId) {
    this.newsId = newsId;
  }

  public int getOriginId() {
    return originId;
  }

  public void setOriginId(int originId) {
    this.originId = originId;
  }

  public String getViewTime() {
    return viewTime;
  }

  public void setViewTime(String viewTime) {
    this.viewTime = viewTime;
  }

  public String getNewsTitle() {
    return newsTitle;
  }

  public void setNewsTitle(String newsTitle) {
    this.newsTitle = newsTitle;
  }

  public String getNewsUrl() {
    return newsUrl;
  }

  public void setNewsUrl(String newsUrl) {
    this.newsUrl = newsUrl;
  }

  public String getOriginName() {
    return originName;
  }

  public void setOriginName(String originName) {
    this.originName = originName;
  }

  public int getPhotoNum() {
    return photoNum;
  }

  public void setPhotoNum(int photoNum) {
    this.photoNum = photoNum;
  }

  public int getVideoDuration() {
    return videoDuration;
  }

  public void setVideoDuration(int videoDuration) {
    this.videoDuration = videoDuration;
  }

  public List<ImgBean> getImgList() {
    return imgList;
  }

  public void setImgList(List<ImgBean> imgList) {
    this.imgList = imgList;
  }

  public boolean isLive() {
    return live;
  }

  public void setLive(boolean live) {
    this.live = live;
  }
}
