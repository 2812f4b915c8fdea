package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

/**
 * A frequent question: its text and the page that answers it.
 */
@Keep
public class Problem {
    private String description;
    private String url;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
