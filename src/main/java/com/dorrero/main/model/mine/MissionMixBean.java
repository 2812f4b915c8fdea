/*
 * Groups two task lists that arrive together: newbie tasks and daily tasks, each a list of
 * MissionBean. Either list is null until set, so check it before iterating.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MissionMixBean
{
    /**
     * 新手任务信息
     */
    private List<MissionBean> newbieTaskInfo;
    /**
     * 日常任务信息
     */
    private List<MissionBean> dailyTaskInfo;

    public List<MissionBean> getDailyTaskInfo()
    {
        return dailyTaskInfo;
    }

    public void setDailyTaskInfo(List<MissionBean> dailyTaskInfo)
    {
        this.dailyTaskInfo = dailyTaskInfo;
    }

    public List<MissionBean> getNewbieTaskInfo()
    {
        return newbieTaskInfo;
    }

    public void setNewbieTaskInfo(List<MissionBean> newbieTaskInfo)
    {
        this.newbieTaskInfo = newbieTaskInfo;
    }
}
