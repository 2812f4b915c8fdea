/*
 * Holds the index and followId that gotoComment parses from page JSON; a field absent there keeps
 * the int default 0.
 */
package com.dorrero.main.content.live.main;

import androidx.annotation.Keep;

@Keep
public class LiveDetailJsBean {

    private int index;

    private int followId;

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public int getFollowId() {
        return followId;
    }

    public void setFollowId(int followId) {
        this.followId = followId;
    }
}
