/*
 * Mutable holder for the fields a push notification carries. Parsers fill it through setters and
 * screens read it through getters. The type field starts at NO_TYPE until setType is called.
 */
package push.intent;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorrero.main.model.content.video.VideoListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 推送通知携带的内容bean
 */
public class NotifyBean {

    /**
     * Sentinel kept in type until setType assigns a real value.
     */
    public static final int NO_TYPE = -1;

    private String contentId;

    private String contentImg;

    private String contentTitle;

    private String contentType;

    private String contentUrl;

    private String imgList;

    private int type = NO_TYPE;

    private String source;

    private String extra;

    private String topicId;

    private String videoLength;



    public String getContentId() {
        return contentId;
    }

    public String getContentImg() {
        return contentImg;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    /**
     * For content type "2", the stored imgList is ignored and a JSON array is built instead. It
     * holds one ImgListBean(0, 0, contentImg) when contentImg is non-empty, and is otherwise an
     * empty array. Any other type returns imgList unchanged. contentType must be set before this
     * is called.
     */
    public String getImgList() {
        if (contentType.equals("2")) {
            List<VideoListBean.ListBean.ImgListBean> imgListBeans = new ArrayList<>();
            String contentImg = getContentImg();
            if (!TextUtils.isEmpty(contentImg)) {
                imgListBeans.add(new VideoListBean.ListBean.ImgListBean(0, 0, contentImg));
            }
            return new Gson().toJson(imgListBeans);
        } else {
            return imgList;
        }
    }

    public int getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public String getExtra() {
        return extra;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentImg(String contentImg) {
        this.contentImg = contentImg;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        // Fields are joined with no separators, and type and extra are not included.
        return "NotifyBean : {contentType : " + this.contentType +
                "contentId : " + this.contentId + "contentUrl : " + this.contentUrl + "contentTitle : " + this.contentTitle + "contentImg : " + this.contentImg +
                "imgList : " + this.imgList + "topicId : " + this.topicId + "source : " + this.source + "videoLength : " + this.videoLength + "}";
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }
}
