/*
 * Carries a type and a position, both set by the constructor in that order and each replaceable
 * through its setter; nothing checks the position's range.
 */
package com.dorrero.main.model.eventbus;

public class TabSelectedEvent {
    private int type;
    private int position;

    public TabSelectedEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
