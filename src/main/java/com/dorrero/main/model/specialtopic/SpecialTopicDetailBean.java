/*
 * Holds one summary string, null until setSummary is called.
 */
package com.dorrero.main.model.specialtopic;

import androidx.annotation.Keep;

@Keep
public class SpecialTopicDetailBean {
    private String summary;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
