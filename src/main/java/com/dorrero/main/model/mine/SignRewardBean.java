/*
 * Holds one day of a sign-in reward schedule: the day's position, the gold it awards, and a status
 * code. It has only plain accessors.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

@Keep
public class SignRewardBean {

    /**
     * The position within the schedule, with no range check. A status of 0 is the default before
     * it is set.
     */
    private int dayIndex;
    private int gold;
    private int signStatus;

    public int getDayIndex() {
        return dayIndex;
    }

    public int getGold() {
        return gold;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setDayIndex(int dayIndex) {
        this.dayIndex = dayIndex;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }


}
