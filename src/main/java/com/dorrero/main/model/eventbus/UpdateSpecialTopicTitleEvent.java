/*
 * Carries a title string, stored by the constructor as given and replaceable through the setter.
 */
package com.dorrero.main.model.eventbus;

public class UpdateSpecialTopicTitleEvent {
    private String title;

    public UpdateSpecialTopicTitleEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
