/*
 * Bundles a task bean with the sign-in reward list. Both are set once in the constructor and read
 * back unchanged, with no null checks.
 */
package com.dorrero.main.entity.task;

import androidx.annotation.Keep;

import com.dorrero.main.model.mine.SignRewardBean;

import java.util.List;

@Keep
public class TaskAllBean {
    private TaskBean taskBean;
    private List<SignRewardBean> signInList;

    public TaskAllBean(TaskBean taskBean, List<SignRewardBean> signInList) {
        this.taskBean = taskBean;
        this.signInList = signInList;
    }

    public List<SignRewardBean> getSignInList() {
        return signInList;
    }

    public TaskBean getTaskBean() {
        return taskBean;
    }
}
