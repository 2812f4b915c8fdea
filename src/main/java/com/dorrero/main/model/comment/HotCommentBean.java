/*
 * Backs a comment list that mixes three kinds of rows in one bean type: title rows built by the
 * two-argument constructor, ad rows made by attaching an AdInnerBean, and comment rows filled from
 * server data. getItemType picks the kind in a fixed order, so a title wins over an ad and an ad
 * wins over the server's itemType. Each comment carries its first replies as RepliesBean entries.
 * praisedCanClick lives only on the object and never comes from the server.
 */
package com.dorrero.main.model.comment;

import androidx.annotation.Keep;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrero.main.model.ad.AdInnerBean;
import java.util.List;

/**
 * A comment with its first replies; also a section title row (see the two-argument
 * constructor) or an ad row (adInnerBean set). Item types: 0 title, 1 hot, 2 latest, 4 ad;
 * the server marks hot comments with "itemType":1.
 */
@Keep
public class HotCommentBean implements MultiItemEntity {
    private long id;
    private long commentUid;
    private String nickname;
    private String avatar;
    private String comment;
    private String createTime;
    private String address;
    private String title;
    private String reason;
    private int praiseNum;
    /**
     * An int flag, not a boolean; nothing here restricts it to 0 and 1.
     */
    private int hasPraised;
    /**
     * Kept apart from replies, so the count and the size of the list can differ; nothing here
     * keeps them in step.
     */
    private int replyNum;
    /**
     * replyUid with replierNickname and refUid with refReplierNickname form id-and-name pairs;
     * setting one half does not update the other.
     */
    private long replyUid;
    private String replierNickname;
    private long refUid;
    private String refReplierNickname;
    private List<RepliesBean> replies;
    /**
     * Read only by getItemType, which turns 1 into a hot row and every other value, 0 included,
     * into a latest row.
     */
    private int itemType;
    /**
     * The transient fields are left out of Java serialization and out of any JSON mapping that
     * honours the modifier, so header, praisedCanClick and adInnerBean come only from client code.
     */
    private transient boolean header;
    /**
     * Starts true on both construction paths, because the field initializer runs for each
     * constructor.
     */
    private transient boolean praisedCanClick = true;
    /**
     * Non-null turns the row into an ad row unless header is also set.
     */
    private transient AdInnerBean adInnerBean;

    public HotCommentBean() {
    }

    /** A section title row. */
    public HotCommentBean(boolean header, String title) {
        // Only header and title are set; every other field keeps its default, so a title row has
        // id 0 and a null replies list.
        this.header = header;
        this.title = title;
    }

    @Override
    public int getItemType() {
        // Checked first, so a header row that also has an ad attached still reports 0.
        if (header) {
            return 0;
        }
        // Reached only by non-header rows; an attached ad overrides whatever itemType the server
        // sent.
        if (adInnerBean != null) {
            return 4;
        }
        // Example: itemType 1 gives 1, while itemType 0 or 3 gives 2, so any unknown server value
        // lands in the latest section.
        return itemType == 1 ? 1 : 2;
    }

    public boolean isHeader() {
        return header;
    }

    public AdInnerBean getAdInnerBean() {
        return adInnerBean;
    }

    public void setAdInnerBean(AdInnerBean adInnerBean) {
        this.adInnerBean = adInnerBean;
    }

    public boolean isPraisedCanClick() {
        return praisedCanClick;
    }

    public void setPraisedCanClick(boolean praisedCanClick) {
        this.praisedCanClick = praisedCanClick;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCommentUid() {
        return commentUid;
    }

    public void setCommentUid(long commentUid) {
        this.commentUid = commentUid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getHasPraised() {
        return hasPraised;
    }

    public void setHasPraised(int hasPraised) {
        this.hasPraised = hasPraised;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public long getReplyUid() {
        return replyUid;
    }

    public void setReplyUid(long replyUid) {
        this.replyUid = replyUid;
    }

    public String getReplierNickname() {
        return replierNickname;
    }

    public void setReplierNickname(String replierNickname) {
        this.replierNickname = replierNickname;
    }

    public long getRefUid() {
        return refUid;
    }

    public void setRefUid(long refUid) {
        this.refUid = refUid;
    }

    public String getRefReplierNickname() {
        return refReplierNickname;
    }

    public void setRefReplierNickname(String refReplierNickname) {
        this.refReplierNickname = refReplierNickname;
    }

    public List<RepliesBean> getReplies() {
        return replies;
    }

    public void setReplies(List<RepliesBean> replies) {
        this.replies = replies;
    }

    /**
     * One reply shown under a comment: its own id, author uid, text and time, plus the same
     * id-and-nickname pairs as the parent row.
     */
    public static class RepliesBean {
        private long id;
        private long uid;
        private String comment;
        private long replyUid;
        private String replierNickname;
        private long refUid;
        private String refReplierNickname;
        private String createTime;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public long getReplyUid() {
            return replyUid;
        }

        public void setReplyUid(long replyUid) {
            this.replyUid = replyUid;
        }

        public String getReplierNickname() {
            return replierNickname;
        }

        public void setReplierNickname(String replierNickname) {
            this.replierNickname = replierNickname;
        }

        public long getRefUid() {
            return refUid;
        }

        public void setRefUid(long refUid) {
            this.refUid = refUid;
        }

        public String getRefReplierNickname() {
            return refReplierNickname;
        }

        public void setRefReplierNickname(String refReplierNickname) {
            this.refReplierNickname = refReplierNickname;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
