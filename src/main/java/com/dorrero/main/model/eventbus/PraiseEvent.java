/*
 * Bundles three int values (praise type, content type and position), set in that order by the
 * constructor and each changeable through a setter. No range or code check is applied, so the
 * meaning of each int rests with sender and receiver.
 */
package com.dorrero.main.model.eventbus;

/**
 * @Description: PraiseEvent (点赞事件)
 */

public class PraiseEvent {
    private int praiseType; //是点赞还是取消
    private int contentType; //点赞的内容类型
    private int position; //所点赞的内容所处的位置

    public PraiseEvent(int praiseType, int contentType, int position) {
        this.praiseType = praiseType;
        this.contentType = contentType;
        this.position = position;
    }

    public int getContentType() {
        return contentType;
    }

    public int getPosition() {
        return position;
    }

    public int getPraiseType() {
        return praiseType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPraiseType(int praiseType) {
        this.praiseType = praiseType;
    }
}
