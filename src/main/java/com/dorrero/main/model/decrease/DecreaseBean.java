/*
 * Holds a piece of text with a selection flag; the flag can be given at construction or changed
 * later through its setter.
 */
package com.dorrero.main.model.decrease;

import androidx.annotation.Keep;

@Keep
public class DecreaseBean {

    private String content;

    private boolean isSelected;

    /**
     * Leaves the selection flag at its default of false.
     */
    public DecreaseBean(String content) {
        this.content = content;
    }

    public DecreaseBean(String content, boolean isSelected) {
        this.content = content;
        this.isSelected = isSelected;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
