/*
 * Holds a picture's url, width and height, with a getter and setter for each and no checks on the
 * values.
 */
package com.dorrero.main.model.general;

import androidx.annotation.Keep;

/**
 * A picture: its address and size.
 */
@Keep
public class ImgBean {
    private String url;
    private int width;
    private int height;

    /**
     * Leaves url null and both sizes 0 until the setters fill them.
     */
    public ImgBean() {
    }

    /**
     * Stores the three values in one step, exactly as given.
     */
    public ImgBean(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
