/*
 * Holds the award returned after a sign-in: its display name, an int type code and a count. It has
 * only plain accessors, with no checks.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

@Keep
public class SignedBean {

    private String awardName;
    private int awardType;
    /**
     * The quantity awarded, as an int. Its unit depends on awardType, which is not interpreted
     * here.
     */
    private int awardNumber;


    public String getAwardName() {
        return awardName;
    }

    public int getAwardNumber() {
        return awardNumber;
    }

    public int getAwardType() {
        return awardType;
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
}
