/*
 * Holds one page of video results: two string keys, a refreshNum count and a list of ListBean
 * rows. Each ListBean reports a view type through getItemType: 0 for a video, or 1 once an
 * AdInnerBean is attached, which lets ads and videos share one list. ListBean also derives a cover
 * image from the first entry of its image list and can turn that list into a JSON string with
 * Gson. ImgListBean holds one image's width, height and URL.
 */
package com.dorrero.main.model.content.video;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.dorrero.main.model.ad.AdInnerBean;

import java.util.ArrayList;
import java.util.List;

@Keep
public class VideoListBean {


    /**
     * endKey : string
     * list : [{"address":"string","commentNum":0,"duration":2147483647,"id":"string","ifComment":0,"ifRecommend":0,"ifAuditComment":0,"ifHideComment":0,"title":"string","imgList":[{"width":0,"url":"string","height":0}],"url":"string","ifTop":0,"readNum":0,"source":"string","issueTime":"string","issueTimestamp":2147483647,"ifHot":0,"videoUrl":"string","originId":0}]
     * newKey : string
     * refreshNum : 0
     */

    private String endKey;
    private String newKey;
    private int refreshNum = 0;
    /**
     * list has no default value, so getList returns null until it is set; check for null before
     * iterating.
     */
    private List<ListBean> list;

    public String getEndKey() {
        return endKey;
    }

    public void setEndKey(String endKey) {
        this.endKey = endKey;
    }

    public String getNewKey() {
        return newKey;
    }

    public void setNewKey(String newKey) {
        this.newKey = newKey;
    }

    public int getRefreshNum() {
        return refreshNum;
    }

    public void setRefreshNum(int refreshNum) {
        this.refreshNum = refreshNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Implements MultiItemEntity so that a multi-type adapter can ask each row for its view type
     * through getItemType.
     */
    public static class ListBean implements MultiItemEntity {
        /**
         * address : string
         * commentNum : 0
         * duration : 2147483647
         * id : string
         * ifComment : 0
         * ifRecommend : 0
         * ifAuditComment : 0
         * ifHideComment : 0
         * title : string
         * imgList : [{"width":0,"url":"string","height":0}]
         * url : string
         * ifTop : 0
         * readNum : 0
         * source : string
         * issueTime : string
         * issueTimestamp : 2147483647
         * ifHot : 0
         * videoUrl : string
         * originId : 0
         */

        private String address;
        private int commentNum;
        private int duration;
        private String id;
        private int ifComment;
        private int ifRecommend;
        private int ifAuditComment;
        private int ifHideComment;
        /**
         * Unlike address, title, url and the other plain String fields, which start null, isLinks
         * and linksUrl start as 0 and "", so reading them needs no null guard.
         */
        private int isLinks = 0;
        private String linksUrl = "";
        private String title;
        private List<ImgListBean> imgList;
        private String url;
        private int ifTop;
        private int readNum;
        private String source;
        private String issueTime;
        private long issueTimestamp;
        private int ifHot;
        /**
         * videoUrl starts as "", so getVideoUrl returns null only after setVideoUrl(null).
         */
        private String videoUrl = "";
        /**
         * originId is a boxed Integer, so it stays null until set and getOriginId can return null;
         * unboxing that result into an int without a check throws NullPointerException.
         */
        private Integer originId;

        //广告类
        private AdInnerBean adInnerBean;

        /**
         * Storing a non-null AdInnerBean switches getItemType from 0 to 1, and setting it back to
         * null returns the row to 0.
         */
        public AdInnerBean getAdInnerBean() {
            return adInnerBean;
        }

        public void setAdInnerBean(AdInnerBean adInnerBean) {
            this.adInnerBean = adInnerBean;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public String getCoverImage() {
            // The cover is the first image's URL. A null or empty list yields "", although a first
            // image with no URL of its own still yields null.
            if (imgList != null && imgList.size() > 0) {
                return imgList.get(0).getUrl();
            } else {
                return "";
            }
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIfComment() {
            return ifComment;
        }

        public void setIfComment(int ifComment) {
            this.ifComment = ifComment;
        }

        public int getIfRecommend() {
            return ifRecommend;
        }

        public void setIfRecommend(int ifRecommend) {
            this.ifRecommend = ifRecommend;
        }

        public int getIfAuditComment() {
            return ifAuditComment;
        }

        public void setIfAuditComment(int ifAuditComment) {
            this.ifAuditComment = ifAuditComment;
        }

        public int getIfHideComment() {
            return ifHideComment;
        }

        public void setIfHideComment(int ifHideComment) {
            this.ifHideComment = ifHideComment;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        /**
         * Serialises the image list with a new Gson instance on each call, producing a JSON array
         * with width, url and height keys for each image.
         */
        public String getImgListJson() {
            List<ListBean.ImgListBean> imgListBeans;
            // A null imgList is replaced by an empty ArrayList, so the result is "[]" rather than
            // "null".
            if (imgList == null) {
                imgListBeans = new ArrayList<>();
            } else {
                imgListBeans = imgList;
            }
            // Gson leaves out null fields by default, so an image with no url is written with only
            // width and height.
            return new Gson().toJson(imgListBeans);
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIfTop() {
            return ifTop;
        }

        public void setIfTop(int ifTop) {
            this.ifTop = ifTop;
        }

        public int getReadNum() {
            return readNum;
        }

        public void setReadNum(int readNum) {
            this.readNum = readNum;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getIssueTime() {
            return issueTime;
        }

        public void setIssueTime(String issueTime) {
            this.issueTime = issueTime;
        }

        public long getIssueTimestamp() {
            return issueTimestamp;
        }

        public void setIssueTimestamp(long issueTimestamp) {
            this.issueTimestamp = issueTimestamp;
        }

        public int getIfHot() {
            return ifHot;
        }

        public void setIfHot(int ifHot) {
            this.ifHot = ifHot;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public Integer getOriginId() {
            return originId;
        }

        public void setOriginId(Integer originId) {
            this.originId = originId;
        }

        public static class ImgListBean {
            /**
             * width : 0
             * url : string
             * height : 0
             */

            private int width;
            private String url;
            private int height;

            /**
             * The argument order is width, height, url, which differs from the field order width,
             * url, height; for example, new ImgListBean(640, 360, u) gives width 640 and height
             * 360.
             */
            public ImgListBean(int width, int height, String url) {
                this.width = width;
                this.url = url;
                this.height = height;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }

        // 0: ordinary video item, 1: ad item
        @Override
        public int getItemType() {
            // The type depends only on adInnerBean, not on videoUrl or any other field, so a row
            // that has both an ad and video data still reports 1.
            if (adInnerBean == null) {
                return 0;
            }
            return 1;
        }
    }


}
