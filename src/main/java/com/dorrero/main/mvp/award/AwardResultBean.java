/*
 * Mutable holder for an award result's name, number, type and piaoshu, which views read through
 * its getters.
 */
package com.dorrero.main.mvp.award;

import androidx.annotation.Keep;

@Keep
public class AwardResultBean {

    private String     awardName;
    private int        awardNumber;
    private int        awardType;
    private String     piaoshu;

    public String getAwardName() {
        return awardName;
    }

    public int getAwardNumber() {
        return awardNumber;
    }

    public int getAwardType() {
        return awardType;
    }

    public String getPiaoshu() {
        return piaoshu;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public void setAwardNumber(int awardNumber) {
        this.awardNumber = awardNumber;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public void setPiaoshu(String piaoshu) {
        this.piaoshu = piaoshu;
    }
}
