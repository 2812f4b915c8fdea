/*
 * Holds one of the user's own comments: the comment id and text, when it was made, and the title,
 * image and id of the item it belongs to. It has only plain accessors, with no conversion or
 * checks.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

@Keep
public class MyCommentBean {

    private long commentId;
    /**
     * Kept as a raw long. No unit or date conversion is applied here, so any formatting is left to
     * the caller.
     */
    private long commentDate;
    private String title;
    private String content;
    /**
     * The id of the item that was commented on, as opposed to commentId, which identifies the
     * comment itself.
     */
    private long informationId;
    private String imageUrl;

    public long getCommentDate() {
        return commentDate;
    }

    public long getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getInformationId() {
        return informationId;
    }

    public String getTitle() {
        return title;
    }

    public void setCommentDate(long commentDate) {
        this.commentDate = commentDate;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInformationId(long informationId) {
        this.informationId = informationId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
