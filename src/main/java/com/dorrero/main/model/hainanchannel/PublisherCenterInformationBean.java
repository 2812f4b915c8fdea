/*
 * Wraps a list of publisher article rows; each row is a MultiItemEntity, so a multi-type list
 * adapter from the BaseRecyclerViewAdapterHelper library can ask it for getItemType to pick a
 * layout. The type is derived only from whether the row has pictures, so no field holds it.
 */
package com.dorrero.main.model.hainanchannel;

import androidx.annotation.Keep;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrero.main.model.general.ImgBean;
import java.util.List;

@Keep
public class PublisherCenterInformationBean {
    /**
     * Null until set; getList returns it as stored, so callers must handle null.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** A row of the publisher's article list: type 1 shows its first picture, type 0 is text only. */
    public static class ListBean implements MultiItemEntity {
        private String id;
        private String title;
        private String url;
        private String source;
        private String issueTime;
        /**
         * Read through getIssueTimestamp but has no setter here, unlike issueTime.
         */
        private long issueTimestamp;
        private List<ImgBean> imgList;

        @Override
        public int getItemType() {
            // Checks null first so a missing list counts like an empty one: null gives 0, an empty
            // list gives 0, and a list with one ImgBean gives 1.
            return imgList != null && !imgList.isEmpty() ? 1 : 0;
        }

        public long getIssueTimestamp() {
            return issueTimestamp;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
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

        public List<ImgBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgBean> imgList) {
            this.imgList = imgList;
        }
    }
}
