/*
 * Wraps one StatusBarJsBean, fixed at construction since there is no setter, for handing on as a
 * single event.
 */
package com.dorrero.main.active.web;

import androidx.annotation.Keep;

/**
 * h5调用后的数据传递事件
 */
@Keep
public class StatusBarJsEvent {

    private StatusBarJsBean mStatusBarJsBean;

    public StatusBarJsEvent(StatusBarJsBean statusBarJsBean) {
        mStatusBarJsBean = statusBarJsBean;
    }

    public StatusBarJsBean getStatusBarJsBean() {
        return mStatusBarJsBean;
    }

}
