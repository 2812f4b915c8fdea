/*
 * Holds one third-level task row, an id and a description, as an entry of a multi-type list.
 */
package com.dorrero.main.entity.task;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@Keep
public class TaskInfoLevelThreeBean implements MultiItemEntity {
    private int taskId;
    private String taskDescription;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }

    @Override
    public int getItemType() {
        // The multi-item list adapter picks a row's layout by this value, so 44 must match the
        // type the adapter maps to this row's layout.
        return 44;
    }
}
