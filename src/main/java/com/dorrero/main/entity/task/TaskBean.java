/*
 * Holds the task screen's list of mixed items together with two counters set once at construction.
 * The list is kept as the same reference passed in, so later edits to it show through getList.
 */
package com.dorrero.main.entity.task;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

@Keep
public class TaskBean {
    private int mLevelOneNum;
    private int pushAuthorityStatus;
    private List<MultiItemEntity> list;

    public TaskBean(int levelOneNum, int pushAuthorityStatus, List<MultiItemEntity> list) {
        mLevelOneNum = levelOneNum;
        this.pushAuthorityStatus = pushAuthorityStatus;
        this.list = list;
    }

    public int getLevelOneNum() {
        return mLevelOneNum;
    }

    public List<MultiItemEntity> getList() {
        return list;
    }

    public int getPushAuthorityStatus() {
        return pushAuthorityStatus;
    }
}
