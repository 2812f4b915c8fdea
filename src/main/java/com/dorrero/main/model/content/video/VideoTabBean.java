/*
 * Describes one video channel tab by its name, numeric id, removable flag and sort value, read and
 * written through plain getters and setters.
 */
package com.dorrero.main.model.content.video;

import androidx.annotation.Keep;

@Keep
public class VideoTabBean {

    /**
     * channelName : string
     * id : 0
     * removable : 0
     * sort : 0
     */

    private String channelName;
    private int id;
    /**
     * removable is an int flag rather than a boolean, matching the 0 shown in the field sketch
     * above, so callers compare it with a number.
     */
    private int removable;
    private int sort;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRemovable() {
        return removable;
    }

    public void setRemovable(int removable) {
        this.removable = removable;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
