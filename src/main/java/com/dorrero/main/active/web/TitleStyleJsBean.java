/*
 * Holds a title text and two colour strings for the title and its bar, kept exactly as set and
 * null until set; no colour parsing or checking happens here.
 */
package com.dorrero.main.active.web;

import androidx.annotation.Keep;

/**
 * 标题标签数据
 */
@Keep
public class TitleStyleJsBean {

    /**
     * 标题文字颜色
     */
    private String titleFontColor;
    /**
     * 标题栏背景色
     */
    private String titleBarColor;
    /**
     * 标题
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public String getTitleBarColor() {
        return titleBarColor;
    }

    public String getTitleFontColor() {
        return titleFontColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleBarColor(String titleBarColor) {
        this.titleBarColor = titleBarColor;
    }

    public void setTitleFontColor(String titleFontColor) {
        this.titleFontColor = titleFontColor;
    }

}
