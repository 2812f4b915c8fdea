/*
 * Carries one TitleStyleJsBean in a public field that receivers of the event read directly.
 */
package com.dorrero.main.active.web;

import androidx.annotation.Keep;

/**
 * 设置标题样式的数据传递事件
 */
@Keep
public class TitleStyleJsEvent {

    public TitleStyleJsBean mBean;

    public TitleStyleJsEvent(TitleStyleJsBean bean) {
        mBean = bean;
    }

}
