/*
 * Holds a message's title and text plus a popUp int, with a getter and setter each; popUp is kept
 * as an int, not a boolean, so any value passes through unchanged.
 */
package com.dorrero.main.model.push;

import androidx.annotation.Keep;

@Keep
public class SystemPushMessageBean {
    private int popUp;
    private String title;
    private String message;

    public int getPopUp() {
        return popUp;
    }

    public void setPopUp(int popUp) {
        this.popUp = popUp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
