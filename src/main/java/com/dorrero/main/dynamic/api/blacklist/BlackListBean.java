/*
 * Carries one block-list entry as a plain data holder: a user id plus the avatar and nickname
 * shown for that user, each with a getter and a setter and no checks.
 */
package com.dorrero.main.dynamic.api.blacklist;

import androidx.annotation.Keep;

@Keep
public class BlackListBean {
    private long uid;
    private String avatar;
    private String nickname;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
