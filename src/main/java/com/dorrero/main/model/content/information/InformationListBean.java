/*
 * Holds one page of a content list, generic over its item type, with two item lists (list and
 * videolist), two string keys and an upToDateNum count, all exposed through plain getters and
 * setters.
 */
package com.dorrero.main.model.content.information;

import androidx.annotation.Keep;

import com.dorrero.main.model.content.ContentItemBean;

import java.util.Collections;
import java.util.List;

/**
 * T is bounded by ContentItemBean, so both lists hold only that type or its subclasses.
 */
@Keep
public class InformationListBean<T extends ContentItemBean> {


    /**
     * endKey : string
     * list : []
     * newKey : string
     * videolist : []
     * upToDateNum : 0
     */

    private String endKey = "";
    private String newKey = "";
    /**
     * Collections.emptyList() is immutable, so adding to either default list throws
     * UnsupportedOperationException; call setList or setVideolist with a mutable list before
     * adding items.
     */
    private List<T> list = Collections.emptyList();
    private List<T> videolist = Collections.emptyList();
    private int upToDateNum = 0;

    public String getEndKey() {
        return endKey;
    }

    public void setEndKey(String endKey) {
        this.endKey = endKey;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public String getNewKey() {
        return newKey;
    }

    public void setNewKey(String newKey) {
        this.newKey = newKey;
    }

    public int getUpToDateNum() {
        return upToDateNum;
    }

    public void setUpToDateNum(int upToDateNum) {
        this.upToDateNum = upToDateNum;
    }

    public List<T> getVideolist() {
        return videolist;
    }

    public void setVideolist(List<T> videolist) {
        this.videolist = videolist;
    }

}
