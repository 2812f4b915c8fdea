/*
 * Carries one ShareJsBean in a public field that receivers read directly.
 */
package com.dorrero.main.active.web;

import androidx.annotation.Keep;

/**
 * webView中js调用时传递的数据
 */
@Keep
public class ShareJsEvent {

    public ShareJsBean mBean;

    public ShareJsEvent(ShareJsBean bean) {
        mBean = bean;
    }

}
