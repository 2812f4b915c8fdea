/*
 * Records a subscription state before and after a change, together with an outer position; all
 * three are set by the constructor and each can be changed by a setter. A receiver can compare the
 * two flags: equal values, such as true and true, mean the state ended where it began.
 */
package com.dorrero.main.model.eventbus;

/**
 * @Description: SubscribeEvent (栏目订阅状态变更的事件)
 */

public class SubscribeEvent {
    private boolean isOriginSubscribe; //初始是否订阅
    private boolean isCurSubscribe; //当前是否订阅
    private int outPosition; //所处的位置

    /**
     * The original state comes first and the current one second; since both are boolean, swapping
     * them compiles.
     */
    public SubscribeEvent(boolean isOriginSubscribe, boolean isCurSubscribe, int outPosition) {
        this.isOriginSubscribe = isOriginSubscribe;
        this.isCurSubscribe = isCurSubscribe;
        this.outPosition = outPosition;
    }

    public int getOutPosition() {
        return outPosition;
    }

    public boolean isCurSubscribe() {
        return isCurSubscribe;
    }

    public boolean isOriginSubscribe() {
        return isOriginSubscribe;
    }

    public void setCurSubscribe(boolean curSubscribe) {
        isCurSubscribe = curSubscribe;
    }

    public void setOriginSubscribe(boolean originSubscribe) {
        isOriginSubscribe = originSubscribe;
    }

    public void setOutPosition(int outPosition) {
        this.outPosition = outPosition;
    }
}
