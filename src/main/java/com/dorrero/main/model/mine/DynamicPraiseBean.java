/*
 * Describes one praise on a post: who gave it (avatar, nickname and uid), when it was given as a
 * String time, and a snapshot of the post. The snapshot reuses the nested DynamicInfoBean type
 * from DynamicCommentAndReplyBean.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

@Keep
public class DynamicPraiseBean
{
    /**
     * 头像
     */
    private String avatar;
    /**
     * 动态信息
     */
    private DynamicCommentAndReplyBean.DynamicInfoBean dynamicInfo;
    /**
     * 用户昵称
     */
    private String nickname;
    /**
     * 点赞时间
     */
    private String praiseTime;
    /**
     * 用户id
     */
    private long uid;

    public String getAvatar()
    {
        return avatar;
    }

    /**
     * May be null; it is the same snapshot type that DynamicCommentAndReplyBean.getItemType
     * inspects.
     */
    public DynamicCommentAndReplyBean.DynamicInfoBean getDynamicInfo()
    {
        return dynamicInfo;
    }

    public String getNickname()
    {
        return nickname;
    }

    public String getPraiseTime()
    {
        return praiseTime;
    }

    public long getUid()
    {
        return uid;
    }

    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    public void setDynamicInfo(DynamicCommentAndReplyBean.DynamicInfoBean dynamicInfo)
    {
        this.dynamicInfo = dynamicInfo;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public void setPraiseTime(String praiseTime)
    {
        this.praiseTime = praiseTime;
    }

    public void setUid(long uid)
    {
        this.uid = uid;
    }


    /**
     * The same values as the TEXT_TYPE, PICTURE_TYPE and NEWS_TYPE constants in
     * DynamicCommentAndReplyBean.
     */
    public static final int TEXT_TYPE = 1;
    public static final int PICTURE_TYPE = 2;
    public static final int NEWS_TYPE = 3;
}
