/*
 * Holds one row of the other-messages list: a drawable icon, a title, an unread count and the item
 * type that a multi-type list adapter reads through getItemType.
 */
package com.dorrero.main.entity.personal.message;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 其他消息Bean
 */
@Keep
public class MessageOtherBean implements MultiItemEntity {
    @DrawableRes
    private int iconRes;
    private int itemType;
    private String title;
    private int unReadCount;

    public int getIconRes() {
        return iconRes;
    }

    /**
     * Returns whatever setItemType stored. Nothing here sets a default, so a row that was never
     * set reports 0.
     */
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
