/*
 * Holds the text of one competition card as a plain data holder: a title, body text, a button
 * label, an end time and two lists of strings. Each field is reached through a getter and setter
 * with no checks.
 */
package com.dorrero.main.dynamic.main.compete;

import androidx.annotation.Keep;
import java.util.List;

@Keep
public class DynamicCompeteBean {
    private String title;
    private String context;
    private String button;
    /**
     * Kept as a raw string; nothing here parses it or compares it as a date.
     */
    private String endTime;
    /**
     * Both lists are stored and returned as the same reference the caller gave, so null stays null
     * and later edits by the caller show through.
     */
    private List<String> highLightList;
    private List<String> urlList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<String> getHighLightList() {
        return highLightList;
    }

    public void setHighLightList(List<String> highLightList) {
        this.highLightList = highLightList;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
