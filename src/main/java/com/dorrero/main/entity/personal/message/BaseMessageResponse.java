package com.dorrero.main.entity.personal.message;

import com.dorrero.main.net.BaseResponse;

/**
 * The message centre's envelope: the messages plus the unread reply and praise counts.
 */
public class BaseMessageResponse<T> extends BaseResponse<T> {

    private int replyNum;

    private int praiseNum;

    public int getReplyNum() {
        return replyNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }
}
