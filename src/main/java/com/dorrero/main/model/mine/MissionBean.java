/*
 * Describes one task row in an expandable task list: its id, name, description, coin reward, claim
 * status and flags. Through AbstractExpandableItem it takes TaskInfoLevelThreeBean entries as
 * child rows. getItemType and getLevel both return TYPE_LEVEL_1, placing each task one level below
 * MissionSectionBean, which reports 0 and holds these tasks as its children. MissionMixBean groups
 * these tasks into newbie and daily lists.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrero.main.entity.task.TaskInfoLevelThreeBean;

@Keep
public class MissionBean extends AbstractExpandableItem<TaskInfoLevelThreeBean> implements MultiItemEntity
{
    /**
     * Levels of the task list: the section header reports 0 and this task reports 1.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;

    /**
     * 1-待领取
     * 2-领取中
     * 3-已领取
     */
    private int status = -1;
    /**
     * isOpen	true-展开 false-收起
     * 悬赏任务折叠属性
     */
    private boolean isOpen;
    /**
     * 任务更多介绍
     */
    private String taskDescription;
    /**
     * 是否热门任务
     */
    private boolean isHot;
    /**
     * 1-不计入到比赛中  2-计入到比赛中
     */
    private String isCompetition;
    /**
     * 任务票数
     */
    private String piaoshu;
    /**
     * 任务id
     */
    private int taskId;
    /**
     * number	 完成任务后，奖励的金币数量
     */
    private int awardCoinNum;
    /**
     * number	 用户id
     */
    private long uid;
    /**
     * string	 任务名称
     */
    private String taskName;

    public int getAwardCoinNum()
    {
        return awardCoinNum;
    }

    /**
     * A String code: "1" means not counted toward the competition and "2" means counted, so
     * compare it as text.
     */
    public String getIsCompetition()
    {
        return isCompetition;
    }

    /**
     * Vote count kept as a String.
     */
    public String getPiaoshu()
    {
        return piaoshu;
    }

    /**
     * Claim state: 1 waiting, 2 claiming, 3 claimed; it is -1 from the field initializer until
     * set, which matches none of these codes.
     */
    public int getStatus()
    {
        return status;
    }

    public String getTaskDescription()
    {
        return taskDescription;
    }

    public int getTaskId()
    {
        return taskId;
    }

    public String getTaskName()
    {
        return taskName;
    }

    public long getUid()
    {
        return uid;
    }

    public boolean isHot()
    {
        return isHot;
    }

    /**
     * Fold state for bounty tasks, held in this class's own field and separate from the child-row
     * state in the base class.
     */
    public boolean isOpen()
    {
        return isOpen;
    }

    public void setAwardCoinNum(int awardCoinNum)
    {
        this.awardCoinNum = awardCoinNum;
    }

    public void setHot(boolean hot)
    {
        isHot = hot;
    }

    public void setIsCompetition(String isCompetition)
    {
        this.isCompetition = isCompetition;
    }

    public void setOpen(boolean open)
    {
        isOpen = open;
    }

    public void setPiaoshu(String piaoshu)
    {
        this.piaoshu = piaoshu;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setTaskDescription(String taskDescription)
    {
        this.taskDescription = taskDescription;
    }

    public void setTaskId(int taskId)
    {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName)
    {
        this.taskName = taskName;
    }

    public void setUid(long uid)
    {
        this.uid = uid;
    }

    /**
     * Static accessors that return the level constants unchanged.
     */
    public static int getTypeLevel0()
    {
        return TYPE_LEVEL_0;
    }

    public static int getTypeLevel1()
    {
        return TYPE_LEVEL_1;
    }

    public static int getTypeLevel2()
    {
        return TYPE_LEVEL_2;
    }

    /**
     * Returns TYPE_LEVEL_1 whatever the field values are, so every MissionBean reports the same
     * item type.
     */
    @Override
    public int getItemType()
    {
        return TYPE_LEVEL_1;
    }

    /**
     * Also 1, one below the 0 that MissionSectionBean reports.
     */
    @Override
    public int getLevel()
    {
        return TYPE_LEVEL_1;
    }
}
