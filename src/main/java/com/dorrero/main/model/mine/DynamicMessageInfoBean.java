/*
 * Holds the number of new comments and new praises on a user's posts, together with that user's
 * id. The counts are plain ints that read 0 until set; nothing here adds to them or resets them.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

@Keep
public class DynamicMessageInfoBean
{
    /**
     * 新增评论数量
     */
    private int dynamicCommentNum;
    /**
     * 新增点赞数
     */
    private int dynamicPraiseNum;
    private long uid;

    public int getDynamicCommentNum()
    {
        return dynamicCommentNum;
    }

    public int getDynamicPraiseNum()
    {
        return dynamicPraiseNum;
    }

    public long getUid()
    {
        return uid;
    }

    public void setDynamicCommentNum(int dynamicCommentNum)
    {
        this.dynamicCommentNum = dynamicCommentNum;
    }

    public void setDynamicPraiseNum(int dynamicPraiseNum)
    {
        this.dynamicPraiseNum = dynamicPraiseNum;
    }

    public void setUid(long uid)
    {
        this.uid = uid;
    }
}
