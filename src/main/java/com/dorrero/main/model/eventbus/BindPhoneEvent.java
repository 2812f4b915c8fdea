/*
 * Carries a phone number as an event payload; the constructor stores it as given and the setter
 * can replace it.
 */
package com.dorrero.main.model.eventbus;

public class BindPhoneEvent {
    private String phone;

    public BindPhoneEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
