/*
 * Holds the signed-in user's profile and account state. This covers the coin and balance amounts,
 * personal details, binding and invitation status, and sign-in progress. Values pass through plain
 * setters and getters unchanged. The only added logic is toString, which prints every field for
 * debugging.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

@Keep
public class MyInfo {

    /**
     * Both amounts are ints with no unit conversion here, so the values are whatever was set.
     */
    private int coin;
    private long uid;
    private int balance;
    private String nickname;
    private String avatar;
    private int age;
    private int sex;
    /**
     * Stored as a raw int code, like the other status fields. No boolean mapping is done in this
     * class.
     */
    private int weChatBound;
    private String mobile;
    private String profession;//职业
    private String education;//学历
    /**
     * Like signToday below, this is kept as an int code and not as a boolean, so callers compare
     * against the number themselves.
     */
    private int hasUsedInvitationCode;
    private int signToday;
    /**
     * A day count that is set directly. Nothing here increments or resets it.
     */
    private int continuousSignedDay;
    private String invitationCode;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBalance() {
        return balance;
    }

    public int getCoin() {
        return coin;
    }

    public int getContinuousSignedDay() {
        return continuousSignedDay;
    }

    public String getEducation() {
        return education;
    }

    public int getHasUsedInvitationCode() {
        return hasUsedInvitationCode;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfession() {
        return profession;
    }

    public int getSex() {
        return sex;
    }

    public int getSignToday() {
        return signToday;
    }

    public long getUid() {
        return uid;
    }

    public int getWeChatBound() {
        return weChatBound;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setContinuousSignedDay(int continuousSignedDay) {
        this.continuousSignedDay = continuousSignedDay;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setHasUsedInvitationCode(int hasUsedInvitationCode) {
        this.hasUsedInvitationCode = hasUsedInvitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignToday(int signToday) {
        this.signToday = signToday;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setWeChatBound(int weChatBound) {
        this.weChatBound = weChatBound;
    }

    /**
     * Builds a single-line dump of all fields, including mobile and invitationCode. String fields
     * are wrapped in single quotes and numbers are not, so a null nickname prints as
     * nickname='null'.
     */
    @Override
    public String toString() {
        return "MyInfo{" +
                "coin=" + coin +
                ", uid=" + uid +
                ", balance=" + balance +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", age=" + age +
                ", sex=" + sex +
                ", weChatBound=" + weChatBound +
                ", mobile='" + mobile + '\'' +
                ", profession='" + profession + '\'' +
                ", education='" + education + '\'' +
                ", hasUsedInvitationCode=" + hasUsedInvitationCode +
                ", signToday=" + signToday +
                ", continuousSignedDay=" + continuousSignedDay +
                ", invitationCode='" + invitationCode + '\'' +
                '}';
    }
}
