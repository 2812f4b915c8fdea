/*
 * Holds the account-binding state returned by an account query: two bound flags stored as int
 * codes, plus the account string and name for the zfb binding. It has only plain accessors.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

@Keep
public class QueryAccountBean {

    /**
     * Both binding flags are ints whose values are not interpreted here. The account and name
     * strings may be null when nothing has been set.
     */
    private int zfbBound;
    private int wxBounded;
    private String zfbAccount;
    private String zfbName;

    public int getWxBounded() {
        return wxBounded;
    }

    public String getZfbAccount() {
        return zfbAccount;
    }

    public int getZfbBound() {
        return zfbBound;
    }

    public String getZfbName() {
        return zfbName;
    }

    public void setWxBounded(int wxBounded) {
        this.wxBounded = wxBounded;
    }

    public void setZfbAccount(String zfbAccount) {
        this.zfbAccount = zfbAccount;
    }

    public void setZfbBound(int zfbBound) {
        this.zfbBound = zfbBound;
    }

    public void setZfbName(String zfbName) {
        this.zfbName = zfbName;
    }
}
