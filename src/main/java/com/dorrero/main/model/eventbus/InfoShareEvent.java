/*
 * Carries one int type, set by the constructor and replaceable through the setter.
 */
package com.dorrero.main.model.eventbus;

public class InfoShareEvent {
    private int type;

    public InfoShareEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
