/*
 * Describes an edit on a TabBean: a source content type, an int operation code, and either a
 * single position or a from/to pair, depending on which constructor is used. Every field also has
 * a setter, and toString prints all six values.
 */
package com.dorrero.main.model.eventbus;

import com.dorrero.main.model.content.information.TabBean;

/**
 * @Description: TabEditEvent (tab编辑区的内容变更事件)
 */

public class TabEditEvent {
    private int contentType; //tab变更来自什么模块

    private TabBean tabBean; //待操作的tab
    private int type; //操作类型
    private int position; //当前操作的position
    private int from; //从哪里移动过来
    private int to; //移动到哪里

    /**
     * This form sets position but leaves from and to at their default 0. From those fields alone,
     * a receiver cannot tell an unset from/to apart from a move involving index 0.
     */
    public TabEditEvent(int contentType, TabBean tabBean, int type, int position) {
        this.contentType = contentType;
        this.tabBean = tabBean;
        this.type = type;
        this.position = position;
    }

    public int getContentType() {
        return contentType;
    }

    public int getFrom() {
        return from;
    }

    public int getPosition() {
        return position;
    }

    public TabBean getTabBean() {
        return tabBean;
    }

    public int getTo() {
        return to;

    }

    public int getType() {
        return type;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTabBean(TabBean tabBean) {
        this.tabBean = tabBean;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "TabEditEvent{" +
                "tabBean=" + tabBean +
                ", type=" + type +
                ", position=" + position +
                ", from=" + from +
                ", to=" + to +
                ", contentType=" + contentType +
                '}';
    }

    /**
     * The move form sets from and to but leaves position at 0; for example, arguments (type, bean,
     * op, 2, 5) give position 0, from 2 and to 5.
     */
    public TabEditEvent(int contentType, TabBean tabBean, int type, int from, int to) {
        this.contentType = contentType;
        this.tabBean = tabBean;
        this.type = type;
        this.from = from;
        this.to = to;
    }
}
