/*
 * A plain data holder for one search key with a type, a title and two separate keyword strings.
 * keyWords and keywords are distinct fields with their own accessors, so setting one leaves the
 * other unchanged.
 */
package com.dorrero.main.search;

import androidx.annotation.Keep;

@Keep
public class NewSearchKeyApiBean {
    private int itemType;
    private String title;
    private String keyWords;
    private String keywords;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
