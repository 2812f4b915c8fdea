package com.dorrero.main.search;

import java.util.List;

/**
 * A row of the search page: 1 title, 2 hot keys, 3 history word, 4 clear history.
 */
public class NewSearchAdapterBean {
    private int type;
    private List<NewSearchKeyApiBean> keyList;
    private String keyword;

    public NewSearchAdapterBean(int type, List<NewSearchKeyApiBean> keyList, String keyword) {
        this.type = type;
        this.keyList = keyList;
        this.keyword = keyword;
    }

    /** The row type the adapter lays the row out by. */
    public int getItemType() {
        return type;
    }

    public List<NewSearchKeyApiBean> getKeyList() {
        return keyList;
    }

    /** The hot keys a type-2 row shows. */
    public List<NewSearchKeyApiBean> getKeywords() {
        return keyList;
    }

    public String getKeyword() {
        return keyword;
    }

    /** The text a title, history or clear row shows. */
    public String getTitle() {
        return keyword;
    }
}
