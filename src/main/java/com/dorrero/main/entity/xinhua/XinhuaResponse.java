/*
 * Wraps a list of XinhuaBean entries as its content. The list stays null until setContent runs.
 */
package com.dorrero.main.entity.xinhua;

import java.util.List;

public class XinhuaResponse {

    private List<XinhuaBean> content;

    public List<XinhuaBean> getContent() {
        return content;
    }

    public void setContent(List<XinhuaBean> content) {
        this.content = content;
    }

}
