/*
 * Describes one video by its path, duration and a selected flag, as plain fields with getters and
 * setters and no checks.
 */
package com.dorrero.main.model.dynamic;

public class LocalVideoBean {
    private String path;
    private long duration;
    /**
     * Starts false; only setSelected changes it.
     */
    private boolean selected;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
