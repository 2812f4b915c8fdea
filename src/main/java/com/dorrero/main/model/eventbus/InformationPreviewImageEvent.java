/*
 * Wraps one string set by the constructor and replaceable through the setter; the class stores it
 * unchanged and neither parses it nor rejects null.
 */
package com.dorrero.main.model.eventbus;

/**
 * @Description: InformationPreviewImageEvent (资讯预览图片的事件)
 */

public class InformationPreviewImageEvent {
    private String beanString;

    public InformationPreviewImageEvent(String beanString) {
        this.beanString = beanString;
    }

    public String getBeanString() {
        return beanString;
    }

    public void setBeanString(String beanString) {
        this.beanString = beanString;
    }
}
