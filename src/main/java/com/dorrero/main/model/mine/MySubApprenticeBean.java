/*
 * Holds one row of a second-level apprentice list. Besides the user's own id, name, avatar and
 * verify code, it also carries the nickname of that user's master. It has only plain accessors.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

@Keep
public class MySubApprenticeBean {

    private String avatar;
    /**
     * The master's display name is stored directly on the row, so the list can show it without a
     * second lookup by id.
     */
    private String masterNickname;
    private String nickname;
    private int verify;
    private long uid;

    public String getAvatar() {
        return avatar;
    }

    public String getMasterNickname() {
        return masterNickname;
    }

    public String getNickname() {
        return nickname;
    }

    public int getVerify() {
        return verify;
    }

    public long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMasterNickname(String masterNickname) {
        this.masterNickname = masterNickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
