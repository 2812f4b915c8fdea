/*
 * Pairs a complaint type's name and id with a selected flag that list code can toggle.
 */
package com.dorrero.main.model.complaint;

import androidx.annotation.Keep;

@Keep
public class ComplaintTypeBean {
    private String name;
    private int id;
    /**
     * Neither constructor sets it, so it starts false.
     */
    private boolean selected;

    public ComplaintTypeBean() {
    }

    /**
     * Sets name and id only; the no-argument constructor leaves name null and id 0.
     */
    public ComplaintTypeBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
