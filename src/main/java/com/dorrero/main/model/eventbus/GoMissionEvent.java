/*
 * Carries a task id; with no constructor it starts at 0 until setTaskId is called.
 */
package com.dorrero.main.model.eventbus;

public class GoMissionEvent {
    private int taskId;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
