/*
 * Second row of the expandable task list, one task each: id, name, coin reward, vote count, status
 * and two flags. It extends the expandable item with level-three children and returns type 33 at
 * level 1, one below the level-one rows, so the adapter can nest it under them and expand it
 * further.
 */
package com.dorrero.main.entity.task;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 第二层级的Bean
 */
@Keep
public class TaskInfoLevelTwoBean extends AbstractExpandableItem<TaskInfoLevelThreeBean> implements MultiItemEntity {
    private int awardCoinNum;
    private boolean isCompete;
    private boolean isHot;
    /**
     * Status is a bare int with no values defined here, so its meaning is set by whoever fills it.
     */
    private int status;
    private int taskId;
    private String taskName;
    private int voteNum;

    public int getAwardCoinNum() {
        return awardCoinNum;
    }

    public int getStatus() {
        return status;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public boolean isCompete() {
        return isCompete;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setAwardCoinNum(int awardCoinNum) {
        this.awardCoinNum = awardCoinNum;
    }

    public void setCompete(boolean compete) {
        isCompete = compete;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }

    @Override
    public int getItemType() {
        return 33;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
