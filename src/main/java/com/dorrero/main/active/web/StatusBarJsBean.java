/*
 * Holds a status bar colour string, an alpha and an icon style; alpha is 1 until set, and the icon
 * style is exposed only as whether it equals the dark value.
 */
package com.dorrero.main.active.web;

import androidx.annotation.Keep;

/**
 * 来自h5中调的状态栏js数据事件
 */
@Keep
public class StatusBarJsBean {

    private static final String STATUS_ICON_DARK = "dark";

    /**
     * 状态栏背景色
     */
    private String statusBarColor;
    /**
     * 状态栏透明度
     */
    private float statusBarAlpha = 1;
    /**
     * 状态栏图标颜色，为dark时使用深色图标
     */
    private String statusIconColor;

    public float getStatusBarAlpha() {
        return statusBarAlpha;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    /**
     * Calling equals on the constant makes a null or unset statusIconColor give false instead of
     * throwing; the match is case-sensitive, so "Dark" also gives false.
     */
    public boolean isStatusIconDark() {
        return STATUS_ICON_DARK.equals(statusIconColor);
    }

    public void setStatusBarAlpha(float statusBarAlpha) {
        this.statusBarAlpha = statusBarAlpha;
    }

    public void setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public void setStatusIconColor(String statusIconColor) {
        this.statusIconColor = statusIconColor;
    }

}
