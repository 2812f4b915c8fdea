/*
 * Carries an error code; the no-argument constructor leaves it 0, the same as passing 0 to the
 * other constructor.
 */
package com.dorrero.main.model.eventbus;

public class LocationCallbackEvent {
    private int errorCode;

    public LocationCallbackEvent() {
    }

    public LocationCallbackEvent(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
