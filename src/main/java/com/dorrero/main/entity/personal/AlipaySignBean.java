/*
 * Plain holder for a contents string and its sign string, read and written through getters and
 * setters; @Keep stops code shrinking from removing or renaming these members.
 */
package com.dorrero.main.entity.personal;

import androidx.annotation.Keep;

@Keep
public class AlipaySignBean {

    private String contents;
    private String sign;

    public String getContents() {
        return contents;
    }

    public String getSign() {
        return sign;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
