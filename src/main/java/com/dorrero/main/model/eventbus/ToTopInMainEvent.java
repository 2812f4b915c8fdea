/*
 * Carries a position, readable as a public field or through getPosition; it has no setter.
 */
package com.dorrero.main.model.eventbus;

public class ToTopInMainEvent {
    public int position;

    public ToTopInMainEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
