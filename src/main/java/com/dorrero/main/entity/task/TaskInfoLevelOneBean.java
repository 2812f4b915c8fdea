/*
 * Top row of an expandable task list. It extends the library's expandable item with level-two
 * children and reports item type 22 at level 0, so a multi-type expandable adapter can lay it out
 * and nest its children. Title, tip, icon and the optional tag are plain settable fields.
 */
package com.dorrero.main.entity.task;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 第一层级的Bean
 */
@Keep
public class TaskInfoLevelOneBean extends AbstractExpandableItem<TaskInfoLevelTwoBean> implements MultiItemEntity {
    @DrawableRes
    private int iconRes;
    private boolean isExpand;
    @DrawableRes
    private int tagRes = -1;//默认无
    private String tip;
    private String title;

    public int getIconRes() {
        return iconRes;
    }

    public int getTagRes() {
        return tagRes;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
    }

    public void setTagRes(int tagRes) {
        this.tagRes = tagRes;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 22;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
