/*
 * Holds a single string given at construction and replaceable through the setter, with no parsing
 * or null check applied.
 */
package com.dorrero.main.model.eventbus;

/**
 * @Description: JumpNewsEvent (跳转新闻的事件)
 */

public class JumpNewsEvent {
    
    private String newString;
    
    public JumpNewsEvent(String newString) {
        this.newString = newString;
    }
    
    public String getNewString() {
        return newString;
    }
    
    public void setNewString(String newString) {
        this.newString = newString;
    }
}
