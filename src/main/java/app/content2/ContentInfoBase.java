/*
 * Holds the seven string fields that describe one piece of pushed content, with plain getters and
 * setters and a copyTo that moves every field into another instance. Subclasses share these
 * fields, and ReportBuilderImpl reads them back to build a report.
 */
package app.content2;

public abstract class ContentInfoBase {
    public String topicId;
    public String contentId;
    public String contentType;
    public String imgList;
    public String contentUrl;
    public String contentTitle;
    public String contentImg;

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * Copies through the getter and setter methods rather than the fields, so a subclass that
     * overrides any of them changes what is copied. A null target is ignored, and the source keeps
     * its values either way.
     */
    public void copyTo(ContentInfoBase target) {
        if (target == null) {
            return;
        }
        // Only references are copied, but Strings are immutable, so the two objects stay
        // independent afterwards.
        target.setTopicId(getTopicId());
        target.setContentId(getContentId());
        target.setContentType(getContentType());
        target.setImgList(getImgList());
        target.setContentUrl(getContentUrl());
        target.setContentTitle(getContentTitle());
        target.setContentImg(getContentImg());
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getImgList() {
        return imgList;
    }

    public void setContentImg(String contentImg) {
        this.contentImg = contentImg;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentImg() {
        return contentImg;
    }
}
