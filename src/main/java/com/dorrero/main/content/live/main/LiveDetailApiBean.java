/*
 * Carries the introduce text of a live detail response to the view's onDetailLoaded.
 */
package com.dorrero.main.content.live.main;

import androidx.annotation.Keep;

@Keep
public class LiveDetailApiBean {

    private String introduce;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
