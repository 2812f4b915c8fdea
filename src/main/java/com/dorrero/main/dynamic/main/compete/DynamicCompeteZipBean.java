/*
 * Bundles a Boolean array, a millisecond countdown value and a phase name into one mutable record
 * with direct getters and setters.
 */
package com.dorrero.main.dynamic.main.compete;

import androidx.annotation.Keep;

@Keep
public class DynamicCompeteZipBean {

    /**
     * Uses Boolean[] rather than boolean[], so elements may be null, and the getter returns this
     * same array rather than a copy.
     */
    private Boolean[] shownCompete;
    private long countDownMillis;
    private String phaseName;

    public long getCountDownMillis() {
        return countDownMillis;
    }

    public String getPhaseName() {
        return phaseName;
    }

    public Boolean[] getShownCompete() {
        return shownCompete;
    }

    public void setCountDownMillis(long countDownMillis) {
        this.countDownMillis = countDownMillis;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    public void setShownCompete(Boolean[] shownCompete) {
        this.shownCompete = shownCompete;
    }
}
