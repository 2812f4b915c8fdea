/*
 * Holds a uid, a token and a login status as plain fields with a getter and setter each; the uid
 * is a long.
 */
package com.dorrero.main.model.login;

import androidx.annotation.Keep;

@Keep
public class LoginBean {
    private long uid;
    private String token;
    private int loginStatus;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }
}
