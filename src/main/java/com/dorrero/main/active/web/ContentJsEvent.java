/*
 * Carries the parsed content-jump bean from the bridge to ActiveWebActivity's subscriber.
 */
package com.dorrero.main.active.web;

import androidx.annotation.Keep;

// 跳转 跳转到内容页详情
@Keep
public class ContentJsEvent {

    public ContentJsEvent(ContentJsBean contentJsBean) {
        this.mBean = contentJsBean;
    }

    public ContentJsBean mBean;

}
