/*
 * Wraps one LoadNewWebJsBean so it can be handed on as a single event object; the bean can be
 * replaced after construction, and null is stored as given.
 */
package com.dorrero.main.active.web;

import androidx.annotation.Keep;

/**
 * h5页面中打开新的h5的数据对象
 */
@Keep
public class LoadNewWebJsEvent {

    private LoadNewWebJsBean mLoadNewWebJsBean;

    public LoadNewWebJsEvent(LoadNewWebJsBean loadNewWebJsBean) {
        mLoadNewWebJsBean = loadNewWebJsBean;
    }

    public LoadNewWebJsBean getLoadNewWebJsBean() {
        return mLoadNewWebJsBean;
    }

    public void setLoadNewWebJsBean(LoadNewWebJsBean loadNewWebJsBean) {
        mLoadNewWebJsBean = loadNewWebJsBean;
    }

}
