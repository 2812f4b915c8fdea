/*
 * Holds one row of an apprentice list: the user's id, display name and avatar, plus three status
 * values kept exactly as received. It has only plain getters and setters, with no checks or
 * derived values.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

@Keep
public class MyApprenticeBean {

    private String avatar;
    /**
     * Stored as raw int codes. Their meaning is not interpreted anywhere in this class.
     */
    private int needAwaking;
    private int verify;
    private String nickname;
    private String invitingMethod;
    /**
     * The user id is a long, so values beyond the int range are kept intact.
     */
    private long uid;

    public String getAvatar() {
        return avatar;
    }

    public int getNeedAwaking() {
        return needAwaking;
    }

    public int getVerify() {
        return verify;
    }

    public String getNickname() {
        return nickname;
    }

    public String getInvitingMethod() {
        return invitingMethod;
    }

    public long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNeedAwaking(int needAwaking) {
        this.needAwaking = needAwaking;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setInvitingMethod(String invitingMethod) {
        this.invitingMethod = invitingMethod;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
