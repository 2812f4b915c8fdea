/*
 * Holds an image list with the index and source of the currently selected image; @Keep preserves
 * the field names so reflective mapping such as Gson's still matches them after shrinking.
 */
package com.dorrero.main.model.jsbean;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class InformationDetailImageBean {

    /**
     * Position in data; nothing here checks it against the list size.
     */
    private int curIndex;
    private String curSrc;
    private ArrayList<String> data;

    public int getCurIndex() {
        return curIndex;
    }

    public String getCurSrc() {
        return curSrc;
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }

    public void setCurSrc(String curSrc) {
        this.curSrc = curSrc;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }
}
