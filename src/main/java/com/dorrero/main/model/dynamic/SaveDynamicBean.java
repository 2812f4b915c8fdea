/*
 * Bundles a text with a list of AddPicItem entries, which may mix both item types.
 */
package com.dorrero.main.model.dynamic;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SaveDynamicBean {
    private String content;
    private List<AddPicItem> picList;

    /**
     * Stores the given list reference, not a copy, so later edits to that list show through
     * getPicList.
     */
    public SaveDynamicBean(String content, List<AddPicItem> picList) {
        this.content = content;
        this.picList = picList;
    }

    public String getContent() {
        return content;
    }

    public List<AddPicItem> getPicList() {
        return picList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPicList(List<AddPicItem> picList) {
        this.picList = picList;
    }
}
