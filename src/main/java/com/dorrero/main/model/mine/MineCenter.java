/*
 * Holds the profile and account state for the user's own page: identity, payment bindings, coins
 * and balance, sign-in, invitation, social counts and personal details. Every member is a plain
 * field with a getter and a setter, and nothing links the fields. For example, this class does not
 * keep signed, signToday and continuousSignedDay consistent with each other. Many flags are int
 * codes whose meanings differ from field to field, so compare each one against its own codes.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

@Keep
public class MineCenter
{
    /**
     * 用户id
     */
    private long uid;
    /**
     * 用户昵称
     */
    private String nickname;
    /**
     * 用户头像
     */
    private String avatar;
    /**
     * 0-未绑定  1-已绑定
     */
    private int weChatBound;
    /**
     * 0-未绑定  1-已绑定
     */
    private int alipayBound;
    /**
     * 1-未绑定  2-绑定
     */
    private int competition = 2;
    /**
     * 查看是否绑定荣誉--1-未绑定  2-绑定
     */
    private int honor = 2;
    /**
     * 查看是否绑定观察员--1-未绑定  2-绑定
     */
    private int observer = 2;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 用户动态未读数
     */
    private int unreadNum;
    /**
     * 金币数量
     */
    private int coin;
    /**
     * 是否签到  true 已签到  false 未签到
     */
    private boolean signed;
    /**
     * 用户累计签到天数 如果今日签到过，就是已累计，如果没签到，就是累计到今日之前的签到次数
     */
    private int continuousSignedDay;
    /**
     * 如果是1，则用户可以使用邀请码，如果是2，提示用户不可以使用
     */
    private int hasUsedInvitationCode;
    /**
     * 用户提现余额
     */
    private int balance;
    /**
     * 用户被绑定的邀请码 无邀请码或无师傅则返回null
     */
    private String invitationCode;
    /**
     * 邀请人
     */
    private long masterUid;
    /**
     * 今日是否签到 1-签到 2-未签到
     */
    private int signToday;
    /**
     * 关注数量
     */
    private int followCount;
    /**
     * 粉丝数量
     */
    private int fansCount;
    /**
     * 新增粉丝数量
     */
    private int newFansCount;
    /**
     * 性别 1-未填写 2-男 3-女
     */
    private int sex;
    /**
     * 年龄
     */
    private int age;
    /**
     * 职业
     */
    private String profession;
    /**
     * 文化程度
     */
    private String education;




    public long getUid()
    {
        return uid;
    }

    public String getNickname()
    {
        return nickname;
    }

    public String getAvatar()
    {
        return avatar;
    }

    /**
     * 0 means not bound and 1 means bound, the same codes getAlipayBound uses; competition, honor
     * and observer use 1 and 2 instead.
     */
    public int getWeChatBound()
    {
        return weChatBound;
    }

    public int getAlipayBound()
    {
        return alipayBound;
    }

    public String getMobile()
    {
        return mobile;
    }

    public int getUnreadNum()
    {
        return unreadNum;
    }

    public int getCoin()
    {
        return coin;
    }

    /**
     * Boolean sign-in flag; getSignToday expresses the same idea as an int code (1 signed, 2 not
     * signed).
     */
    public boolean isSigned()
    {
        return signed;
    }

    /**
     * Per the field note, this includes today only once the user has signed today. With 3 signed
     * days before today, it reads 3 before signing and 4 after.
     */
    public int getContinuousSignedDay()
    {
        return continuousSignedDay;
    }

    /**
     * A code, not a boolean: 1 lets the user enter an invitation code, and 2 means the user should
     * be told they cannot.
     */
    public int getHasUsedInvitationCode()
    {
        return hasUsedInvitationCode;
    }

    public int getBalance()
    {
        return balance;
    }

    /**
     * Null when there is no bound invitation code or no inviter, per the field note.
     */
    public String getInvitationCode()
    {
        return invitationCode;
    }

    /**
     * Returns 0 when nothing was set, because the field is a primitive long.
     */
    public long getMasterUid()
    {
        return masterUid;
    }

    public void setUid(long uid)
    {
        this.uid = uid;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    public void setWeChatBound(int weChatBound)
    {
        this.weChatBound = weChatBound;
    }

    public void setAlipayBound(int alipayBound)
    {
        this.alipayBound = alipayBound;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public void setUnreadNum(int unreadNum)
    {
        this.unreadNum = unreadNum;
    }

    public void setCoin(int coin)
    {
        this.coin = coin;
    }

    public void setSigned(boolean signed)
    {
        this.signed = signed;
    }

    public void setContinuousSignedDay(int continuousSignedDay)
    {
        this.continuousSignedDay = continuousSignedDay;
    }

    public void setHasUsedInvitationCode(int hasUsedInvitationCode)
    {
        this.hasUsedInvitationCode = hasUsedInvitationCode;
    }

    public void setBalance(int balance)
    {
        this.balance = balance;
    }

    public void setInvitationCode(String invitationCode)
    {
        this.invitationCode = invitationCode;
    }

    public void setMasterUid(long masterUid)
    {
        this.masterUid = masterUid;
    }

    /**
     * 1 means signed today and 2 means not signed; the value reads 0 until set, which matches
     * neither code.
     */
    public int getSignToday()
    {
        return signToday;
    }

    public void setSignToday(int signToday)
    {
        this.signToday = signToday;
    }

    public int getFollowCount()
    {
        return followCount;
    }

    public int getFansCount()
    {
        return fansCount;
    }

    public int getNewFansCount()
    {
        return newFansCount;
    }

    public void setFollowCount(int followCount)
    {
        this.followCount = followCount;
    }

    public void setFansCount(int fansCount)
    {
        this.fansCount = fansCount;
    }

    public void setNewFansCount(int newFansCount)
    {
        this.newFansCount = newFansCount;
    }

    /**
     * 1 means not filled in, 2 male and 3 female; the value reads 0 until set.
     */
    public int getSex()
    {
        return sex;
    }

    public int getAge()
    {
        return age;
    }

    public String getProfession()
    {
        return profession;
    }

    public String getEducation()
    {
        return education;
    }

    public void setSex(int sex)
    {
        this.sex = sex;
    }

    public void setAge(int age)
    {
        this.age = age;
    }

    public void setProfession(String profession)
    {
        this.profession = profession;
    }

    public void setEducation(String education)
    {
        this.education = education;
    }

    /**
     * Starts at 2 (bound) from its field initializer and keeps that value unless a setter or data
     * mapping overwrites it; 1 means not bound. honor and observer follow the same rule.
     */
    public int getCompetition() {
        return competition;
    }

    public int getHonor() {
        return honor;
    }

    public int getObserver() {
        return observer;
    }

    public void setCompetition(int competition) {
        this.competition = competition;
    }

    public void setHonor(int honor) {
        this.honor = honor;
    }

    public void setObserver(int observer) {
        this.observer = observer;
    }
}
