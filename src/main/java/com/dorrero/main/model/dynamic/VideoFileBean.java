/*
 * Pairs an object name with an integer duration; this class fixes no unit and converts nothing.
 */
package com.dorrero.main.model.dynamic;

import androidx.annotation.Keep;

@Keep
public class VideoFileBean {
    private int duration;
    private String objectName;

    public int getDuration() {
        return duration;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }
}
