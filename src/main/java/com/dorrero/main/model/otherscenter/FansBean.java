/*
 * Holds a count and a page of DataListBean rows as separate fields; nothing ties count to the
 * list's size, so count may differ from dataList.size(). Each row carries ids, profile fields, a
 * relation and a flag, with a getter and setter each.
 */
package com.dorrero.main.model.otherscenter;

import androidx.annotation.Keep;
import java.util.List;

@Keep
public class FansBean {
    private int count;
    private List<DataListBean> dataList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself, null until set.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * A static nested class, so a row can be created without an outer FansBean instance.
     */
    public static class DataListBean {
        private long id;
        private long uid;
        private long fansId;
        private String nickname;
        private String avatar;
        private int relation;
        /**
         * A plain field, not transient as in AttentionBean, so Java serialization keeps it with
         * the row.
         */
        private boolean hasAttentionOperation;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public long getFansId() {
            return fansId;
        }

        public void setFansId(long fansId) {
            this.fansId = fansId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public boolean isHasAttentionOperation() {
            return hasAttentionOperation;
        }

        public void setHasAttentionOperation(boolean hasAttentionOperation) {
            this.hasAttentionOperation = hasAttentionOperation;
        }
    }
}
