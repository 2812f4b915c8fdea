/*
 * Reads the signed-in user's stored profile from MinePrefs once, in the constructor, into plain
 * fields exposed through getters. Later changes in MinePrefs are not seen by an existing instance,
 * and the setters change only this object.
 */
package com.dorrero.main.active.web;

import androidx.annotation.Keep;

import app.mine.MinePrefs;

/**
 * 来自H5调用系统的用户登录信息数据
 */
@Keep
public class UserInfoJsBean {

    /**
     * 用户id
     */
    private long userId;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 头像地址
     */
    private String avatar;
    /**
     * 邀请码
     */
    private String invitationCode;
    /**
     * 是否绑定微信
     */
    private boolean wechatBound;
    /**
     * 是否绑定支付宝
     */
    private boolean alipayBound;

    public UserInfoJsBean() {
        userId = MinePrefs.getUid();
        mobile = MinePrefs.getMobile();
        nickName = MinePrefs.getNickname();
        avatar = MinePrefs.getAvatar();
        invitationCode = MinePrefs.getInvitationCode();
        // The stored bound flags are ints, and only exactly 1 counts as bound: 0, -1 or 2 all
        // become false.
        wechatBound = MinePrefs.getWeChatBound() == 1;
        alipayBound = MinePrefs.getAlipayBound() == 1;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isAlipayBound() {
        return alipayBound;
    }

    public boolean isWechatBound() {
        return wechatBound;
    }

    public void setAlipayBound(boolean alipayBound) {
        this.alipayBound = alipayBound;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWechatBound(boolean wechatBound) {
        this.wechatBound = wechatBound;
    }

}
