/*
 * Carries an id and a type; the constructor takes the id first, and the id is a public field with
 * no accessors.
 */
package com.dorrero.main.model.eventbus;

public class DynamicDelEvent {
    private int type;
    public long dynamicId;

    public DynamicDelEvent(long dynamicId, int type) {
        this.dynamicId = dynamicId;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
