/*
 * Holds a single media title string. The only constructor takes that title, so a title is supplied
 * on creation, and the setter can change it later.
 */
package com.dorrero.main.model.content.video;

import androidx.annotation.Keep;

@Keep
public class SelfVideoTitleBean {
    /**
     * mediaTitle : string
     */

    private String mediaTitle;

    public SelfVideoTitleBean(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }
}
