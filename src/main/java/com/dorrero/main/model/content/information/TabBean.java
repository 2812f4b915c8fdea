/*
 * Holds one tab's settings as plain fields with a getter and setter each, with no checks; unset
 * fields keep Java defaults, so a tab that was never given a name has a null name and selected
 * starts false.
 */
package com.dorrero.main.model.content.information;

import androidx.annotation.Keep;

/**
 * A channel (tab); selected and viewType are the app's own.
 */
@Keep
public class TabBean {
    private int id;
    private String name;
    private int type;
    private int platform;
    private boolean banner;
    private int columnType;
    /**
     * Starts false for every new instance and only setSelected changes it; nothing here clears the
     * other tabs, so keeping a single tab selected is up to the caller.
     */
    private boolean selected;
    private int viewType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public boolean isBanner() {
        return banner;
    }

    public void setBanner(boolean banner) {
        this.banner = banner;
    }

    public int getColumnType() {
        return columnType;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
