/*
 * Parsed from loadNewWeb's JSON and carried to ActiveWebActivity, which reads only title and url
 * to open a child page. colorUrl is carried along but not read by that handler.
 */
package com.dorrero.main.active.web;

import androidx.annotation.Keep;

// 跳转新的网页
@Keep
public class LoadNewWebJsBean {

    /**
     * Gson can fill these fields without calling this constructor.
     */
    public LoadNewWebJsBean(String title, String url, String colorUrl) {
        this.title = title;
        this.url = url;
        this.colorUrl = colorUrl;
    }

    public String getColorUrl() {
        return colorUrl;
    }

    // 标题
    private String title;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setColorUrl(String colorUrl) {
        this.colorUrl = colorUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // 路径
    private String url;

    // 标题栏颜色
    private String colorUrl;
}
