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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<NewSearchKeyApiBean> getKeyList() {
        return keyList;
    }

    public void setKeyList(List<NewSearchKeyApiBean> keyList) {
        this.keyList = keyList;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
