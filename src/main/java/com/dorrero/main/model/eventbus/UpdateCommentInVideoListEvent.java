/*
 * Carries a list position, a String video id and a comment count, all set by the constructor and
 * replaceable through setters. Nothing limits the count to non-negative values, and the video id
 * is a String rather than the long ids used in this package's other events.
 */
package com.dorrero.main.model.eventbus;

/**
 * 更新视频列表中的评论数
 */
public class UpdateCommentInVideoListEvent {
    private int positionInList;
    private String videoId;
    private int commentNum;

    public UpdateCommentInVideoListEvent(int positionInList, String videoId, int commentNum) {
        this.positionInList = positionInList;
        this.videoId = videoId;
        this.commentNum = commentNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getPositionInList() {
        return positionInList;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setPositionInList(int positionInList) {
        this.positionInList = positionInList;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
