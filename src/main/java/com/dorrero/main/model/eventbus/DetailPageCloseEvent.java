/*
 * Carries one int type as an event payload, set by the constructor and replaceable through the
 * setter.
 */
package com.dorrero.main.model.eventbus;

public class DetailPageCloseEvent {
    private int type;

    public DetailPageCloseEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
