/*
 * Carries three values for a dynamic-message query: a message type code, a page number and a user
 * id. Each is a primitive that reads 0 until its setter is called.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

@Keep
public class DynamicMessageBean
{
    /**
     * 消息类型
     */
    private int messageType;
    private int page;
    private long uid;

    public int getMessageType()
    {
        return messageType;
    }

    public int getPage()
    {
        return page;
    }

    public long getUid()
    {
        return uid;
    }

    public void setMessageType(int messageType)
    {
        this.messageType = messageType;
    }

    public void setPage(int page)
    {
        this.page = page;
    }

    public void setUid(long uid)
    {
        this.uid = uid;
    }
}
