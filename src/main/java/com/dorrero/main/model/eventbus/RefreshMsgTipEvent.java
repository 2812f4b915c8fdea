/*
 * Holds one flag that can be set by either constructor or by the setter.
 */
package com.dorrero.main.model.eventbus;

/**
 * @Description: RefreshMsgTipEvent (刷新消息提示)
 */

public class RefreshMsgTipEvent {
    private boolean shouldNotifyTask;

    public RefreshMsgTipEvent(boolean shouldNotifyTask) {
        this.shouldNotifyTask = shouldNotifyTask;
    }

    public boolean isShouldNotifyTask() {
        return shouldNotifyTask;
    }

    public void setShouldNotifyTask(boolean shouldNotifyTask) {
        this.shouldNotifyTask = shouldNotifyTask;
    }

    /**
     * The no-argument form leaves the flag false, the same result as passing false to the other
     * constructor.
     */
    public RefreshMsgTipEvent() {
        shouldNotifyTask = false;
    }
}
