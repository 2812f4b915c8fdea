/*
 * Holds one entry of the new comments and replies list. It carries the comment itself, its parent
 * comment (the super* fields), the parent's parent (the ref* fields) and a nested DynamicInfoBean
 * snapshot of the post being commented on. Every field is plain data with a getter and a setter,
 * filled by whatever maps incoming data onto these names. getItemType is the only logic: it reads
 * the snapshot and its illustration list to pick one of three layout codes (TEXT_TYPE,
 * PICTURE_TYPE or NEWS_TYPE) for a multi-type list. DynamicPraiseBean reuses the nested
 * DynamicInfoBean for praise entries.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrero.main.dynamic.entity.Illustration;

import java.util.List;

/**
 * @Package: com.dorrero.main.model.mine
 * @Description: 新的评论和回复信息列表
 */
@Keep
public class DynamicCommentAndReplyBean implements MultiItemEntity
{
    /**
     * Id of this record, separate from dynamicId and from the snapshot's own dynamicId; this class
     * never cross-checks them.
     */
    private long id;
    /**
     * 动态id
     */
    private long dynamicId;
    /**
     * 动态信息
     */
    private DynamicInfoBean dynamicInfo;
    /**
     * string	评论时间
     */
    private String commentTime;
    /**
     * string	评论内容
     */
    private String commentContent;
    /**
     * number	评论用户id
     */
    private long commenterUid;
    /**
     * string	评论用户昵称
     */
    private String commenterNickname;
    /**
     * string	评论用户头像
     */
    private String commenterAvatar;
    /**
     * number	上级评论用户id
     */
    private long superCommentUid;
    /**
     * string	上级评论用户昵称
     */
    private String superCommentNickName;
    /**
     * string	上级评论用户头像
     */
    private String superAvatar;
    /**
     * string	上级评论时间
     */
    private String superCreateTime;
    /**
     * string	上级评论内容
     */
    private String superComment;
    /**
     * string
     * 评论状态
     * 1：审核中
     * 2：审核通过
     * 3：已拒绝
     */
    private String status;
    /**
     * Parent comment id, kept as a String although id is a long, so comparing it with a numeric id
     * needs a conversion.
     */
    private String superCommentId;
    /**
     * Id of the parent's parent comment, also a String; the ref* fields below describe that
     * comment the way the super* fields describe the parent.
     */
    private String refCommentId;
    /**
     * string	上级的上级评论用户头像
     */
    private String refCommenterAvatar;
    /**
     * string	上级的上级评论时间
     */
    private String refCommentDate;
    /**
     * string	上级的上级评论用户昵称
     */
    private String refCommenterNickname;
    /**
     * string	上级的上级评论内容
     */
    private String refCommentContent;
    /**
     * string	上级的上级评论用户id
     */
    private String refCommenterUid;
    /**
     * number
     * 1 ：动态
     * 2：展览
     */
    private int type;


    public String getCommentContent()
    {
        return commentContent;
    }

    public String getCommentTime()
    {
        return commentTime;
    }

    public String getCommenterAvatar()
    {
        return commenterAvatar;
    }

    public String getCommenterNickname()
    {
        return commenterNickname;
    }

    public long getCommenterUid()
    {
        return commenterUid;
    }

    public long getDynamicId()
    {
        return dynamicId;
    }

    /**
     * May be null; getItemType treats null as a text-only entry, so callers reading it directly
     * must check for null as well.
     */
    public DynamicInfoBean getDynamicInfo()
    {
        return dynamicInfo;
    }

    public long getId()
    {
        return id;
    }

    public String getRefCommentContent()
    {
        return refCommentContent;
    }

    public String getRefCommentDate()
    {
        return refCommentDate;
    }

    public String getRefCommentId()
    {
        return refCommentId;
    }

    public String getRefCommenterAvatar()
    {
        return refCommenterAvatar;
    }

    public String getRefCommenterNickname()
    {
        return refCommenterNickname;
    }

    /**
     * Returned as a String, unlike getCommenterUid and getSuperCommentUid, which return long.
     */
    public String getRefCommenterUid()
    {
        return refCommenterUid;
    }

    /**
     * Review state as a String ("1" in review, "2" approved, "3" rejected, per the field note), so
     * compare it with string values. The nested DynamicInfoBean.status is an int with a different
     * order (1 approved, 2 pending, 3 rejected).
     */
    public String getStatus()
    {
        return status;
    }

    public String getSuperAvatar()
    {
        return superAvatar;
    }

    public String getSuperComment()
    {
        return superComment;
    }

    public String getSuperCommentId()
    {
        return superCommentId;
    }

    public String getSuperCommentNickName()
    {
        return superCommentNickName;
    }

    /**
     * Returns 0 when nothing was set, because the field is a primitive long.
     */
    public long getSuperCommentUid()
    {
        return superCommentUid;
    }

    public String getSuperCreateTime()
    {
        return superCreateTime;
    }

    /**
     * Entry kind (1 post, 2 exhibition, per the field note); getItemType does not read it and uses
     * the snapshot's type instead.
     */
    public int getType()
    {
        return type;
    }

    public void setCommentContent(String commentContent)
    {
        this.commentContent = commentContent;
    }

    public void setCommentTime(String commentTime)
    {
        this.commentTime = commentTime;
    }

    public void setCommenterAvatar(String commenterAvatar)
    {
        this.commenterAvatar = commenterAvatar;
    }

    public void setCommenterNickname(String commenterNickname)
    {
        this.commenterNickname = commenterNickname;
    }

    public void setCommenterUid(long commenterUid)
    {
        this.commenterUid = commenterUid;
    }

    public void setDynamicId(long dynamicId)
    {
        this.dynamicId = dynamicId;
    }

    public void setDynamicInfo(DynamicInfoBean dynamicInfo)
    {
        this.dynamicInfo = dynamicInfo;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setRefCommentContent(String refCommentContent)
    {
        this.refCommentContent = refCommentContent;
    }

    public void setRefCommentDate(String refCommentDate)
    {
        this.refCommentDate = refCommentDate;
    }

    public void setRefCommentId(String refCommentId)
    {
        this.refCommentId = refCommentId;
    }

    public void setRefCommenterAvatar(String refCommenterAvatar)
    {
        this.refCommenterAvatar = refCommenterAvatar;
    }

    public void setRefCommenterNickname(String refCommenterNickname)
    {
        this.refCommenterNickname = refCommenterNickname;
    }

    public void setRefCommenterUid(String refCommenterUid)
    {
        this.refCommenterUid = refCommenterUid;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setSuperAvatar(String superAvatar)
    {
        this.superAvatar = superAvatar;
    }

    public void setSuperComment(String superComment)
    {
        this.superComment = superComment;
    }

    public void setSuperCommentId(String superCommentId)
    {
        this.superCommentId = superCommentId;
    }

    public void setSuperCommentNickName(String superCommentNickName)
    {
        this.superCommentNickName = superCommentNickName;
    }

    public void setSuperCommentUid(long superCommentUid)
    {
        this.superCommentUid = superCommentUid;
    }

    public void setSuperCreateTime(String superCreateTime)
    {
        this.superCreateTime = superCreateTime;
    }

    public void setType(int type)
    {
        this.type = type;
    }


    /**
     * Snapshot of the post that a comment or a praise refers to, shared with DynamicPraiseBean;
     * its type and illustrations decide the layout in getItemType.
     */
    public static class DynamicInfoBean
    {
        private String adsUrl;

        private String advertiser;

        private String avatar;

        private String brand;

        private String city;

        private int cityId;

        private int commentNum;

        private String content;

        /**
         * Post id inside the snapshot; the enclosing bean also carries a dynamicId of its own.
         */
        private long dynamicId;

        /**
         * Praise flag held as an int, not a boolean.
         */
        private int hasPraised;
        /**
         * Illustration[]
         * 图集响应参数
         */
        private List<Illustration> illustrations;

        /**
         * Issue time stored as a long, while the outer bean keeps its times as Strings.
         */
        private long issueTime;

        private String newsTitle;
        /**
         * string	昵称
         */
        private String nickname;
        /**
         * 图片数量
         */
        private String photoNum;

        private int praiseNum;

        private String rejectedReason;

        private int source;
        /**
         * number
         * 审核状态
         * 1：（正常展示）审核通过
         * 2：(待审核)
         * 3： 审核拒绝（关闭
         */
        private int status;
        /**
         * number
         * 类型
         */
        private int type;
        /**
         * number	 动态发布用户id
         */
        private long uid;
        /**
         * 视频持续时间(秒)
         */
        private int videoDuration;
        /**
         * 视频url
         */
        private String videoUrl;


        public String getAdsUrl()
        {
            return adsUrl;
        }

        public String getAdvertiser()
        {
            return advertiser;
        }

        public String getAvatar()
        {
            return avatar;
        }

        public String getBrand()
        {
            return brand;
        }

        public String getCity()
        {
            return city;
        }

        public int getCityId()
        {
            return cityId;
        }

        public int getCommentNum()
        {
            return commentNum;
        }

        public String getContent()
        {
            return content;
        }

        public long getDynamicId()
        {
            return dynamicId;
        }

        public int getHasPraised()
        {
            return hasPraised;
        }

        /**
         * May be null or empty; getItemType returns TEXT_TYPE in either case.
         */
        public List<Illustration> getIllustrations()
        {
            return illustrations;
        }

        public long getIssueTime()
        {
            return issueTime;
        }

        public String getNewsTitle()
        {
            return newsTitle;
        }

        public String getNickname()
        {
            return nickname;
        }

        /**
         * Photo count kept as a String, so it must be parsed before any arithmetic.
         */
        public String getPhotoNum()
        {
            return photoNum;
        }

        public int getPraiseNum()
        {
            return praiseNum;
        }

        public String getRejectedReason()
        {
            return rejectedReason;
        }

        public int getSource()
        {
            return source;
        }

        public int getStatus()
        {
            return status;
        }

        /**
         * Read by getItemType: when illustrations exist, values 6 to 10 select NEWS_TYPE and every
         * other value selects PICTURE_TYPE.
         */
        public int getType()
        {
            return type;
        }

        public long getUid()
        {
            return uid;
        }

        /**
         * Length in seconds, per the field note.
         */
        public int getVideoDuration()
        {
            return videoDuration;
        }

        public String getVideoUrl()
        {
            return videoUrl;
        }

        public void setAdsUrl(String adsUrl)
        {
            this.adsUrl = adsUrl;
        }

        public void setAdvertiser(String advertiser)
        {
            this.advertiser = advertiser;
        }

        public void setAvatar(String avatar)
        {
            this.avatar = avatar;
        }

        public void setBrand(String brand)
        {
            this.brand = brand;
        }

        public void setCity(String city)
        {
            this.city = city;
        }

        public void setCityId(int cityId)
        {
            this.cityId = cityId;
        }

        public void setCommentNum(int commentNum)
        {
            this.commentNum = commentNum;
        }

        public void setContent(String content)
        {
            this.content = content;
        }

        public void setDynamicId(long dynamicId)
        {
            this.dynamicId = dynamicId;
        }

        public void setHasPraised(int hasPraised)
        {
            this.hasPraised = hasPraised;
        }

        public void setIllustrations(List<Illustration> illustrations)
        {
            this.illustrations = illustrations;
        }

        public void setIssueTime(long issueTime)
        {
            this.issueTime = issueTime;
        }

        public void setNewsTitle(String newsTitle)
        {
            this.newsTitle = newsTitle;
        }

        public void setNickname(String nickname)
        {
            this.nickname = nickname;
        }

        public void setPhotoNum(String photoNum)
        {
            this.photoNum = photoNum;
        }

        public void setPraiseNum(int praiseNum)
        {
            this.praiseNum = praiseNum;
        }

        public void setRejectedReason(String rejectedReason)
        {
            this.rejectedReason = rejectedReason;
        }

        public void setSource(int source)
        {
            this.source = source;
        }

        public void setStatus(int status)
        {
            this.status = status;
        }

        public void setType(int type)
        {
            this.type = type;
        }

        public void setUid(long uid)
        {
            this.uid = uid;
        }

        public void setVideoDuration(int videoDuration)
        {
            this.videoDuration = videoDuration;
        }

        public void setVideoUrl(String videoUrl)
        {
            this.videoUrl = videoUrl;
        }
    }


    /**
     * Layout codes returned by getItemType; they must stay in step with the layouts the list binds
     * to these numbers.
     */
    public static final int TEXT_TYPE = 1;
    public static final int PICTURE_TYPE = 2;
    public static final int NEWS_TYPE = 3;

    /**
     * Picks the layout in two steps. A missing snapshot, or a null or empty illustration list,
     * gives TEXT_TYPE whatever the post type. Otherwise, snapshot type 6, 7, 8, 9 or 10 gives
     * NEWS_TYPE and any other type gives PICTURE_TYPE. Examples: two illustrations with type 7
     * give 3, two illustrations with type 1 give 2, and type 7 with an empty list gives 1.
     */
    @Override
    public int getItemType()
    {
        // This check runs first so that the getDynamicInfo().getType() call below never runs on a
        // null snapshot.
        if(getDynamicInfo() == null || getDynamicInfo().getIllustrations() == null || getDynamicInfo().getIllustrations().size() == 0)
        {
            //文字类型
            return TEXT_TYPE;
        }



        // Post type from the snapshot, not this bean's own type field.
        int type = getDynamicInfo().getType();

        // Five codes map to the news layout; adding a code here moves it from PICTURE_TYPE to
        // NEWS_TYPE.
        if(type == 6 || type == 8|| type == 9
                || type == 10 || type == 7
        )
        {
            //新闻/稿件类型
            return NEWS_TYPE;
        }

        //其他接小图
        return PICTURE_TYPE;
    }
}
