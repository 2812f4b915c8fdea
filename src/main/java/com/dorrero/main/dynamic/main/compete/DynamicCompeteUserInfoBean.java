/*
 * Carries a user's profile strings together with integer scores and ticket counts as a plain
 * mutable record. Each private field has a matching getter and setter that read or assign it
 * directly, with no validation, conversion or derived values, and no call order matters.
 */
package com.dorrero.main.dynamic.main.compete;

import androidx.annotation.Keep;

@Keep
public class DynamicCompeteUserInfoBean {

    /**
     * An int, so an instance on which setUserId was never called reports 0 rather than a missing
     * value.
     */
    private int userId;
    private String name;
    private String mobile;
    private String imageUrl;
    /**
     * This field keeps its underscore, unlike the camel-case fields around it, and its getter and
     * setter carry the same spelling.
     */
    private String entry_date;
    private String gender;
    private String birthDate;
    private String jiguan;
    private String oposition;
    private String ostatus;
    private String inro;
    /**
     * Stored as an int rather than a boolean, so callers compare it with numbers, and it reads 0
     * until set.
     */
    private int isContestant;
    private String exitReason;
    /**
     * onlineScore and offlineScore are independent stored values, and nothing in the class adds
     * them into totalScore.
     */
    private int onlineScore;
    private int offlineScore;
    /**
     * Changes only through setTotalScore, so it need not equal the sum of the two scores: online
     * 30 and offline 20 leave totalScore at 0 until a caller assigns it.
     */
    private int totalScore;
    /**
     * Each ticket count from here through defaultTickets is its own int field with no range check,
     * so a negative value is stored as given.
     */
    private int shouTuTickets;
    private int shareTickets;
    private int outTickets;
    private int hotTickets;
    private int readTickets;
    private int taskTickets;
    private int dynTickets;
    private int defaultTickets;
    private int realSort;
    /**
     * A stored figure like totalScore: the class never sums the per-kind ticket counts, so setting
     * hotTickets to 5 leaves totalTickets unchanged.
     */
    private int totalTickets;

    /**
     * Getters return fields unchanged, so an unset String field comes back null and an unset int
     * field comes back 0.
     */
    public String getBirthDate() {
        return birthDate;
    }

    public int getDefaultTickets() {
        return defaultTickets;
    }

    public int getDynTickets() {
        return dynTickets;
    }

    public String getEntry_date() {
        return entry_date;
    }

    public String getExitReason() {
        return exitReason;
    }

    public String getGender() {
        return gender;
    }

    public int getHotTickets() {
        return hotTickets;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInro() {
        return inro;
    }

    public int getIsContestant() {
        return isContestant;
    }

    public String getJiguan() {
        return jiguan;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getOfflineScore() {
        return offlineScore;
    }

    public int getOnlineScore() {
        return onlineScore;
    }

    public String getOposition() {
        return oposition;
    }

    public String getOstatus() {
        return ostatus;
    }

    public int getOutTickets() {
        return outTickets;
    }

    public int getReadTickets() {
        return readTickets;
    }

    public int getRealSort() {
        return realSort;
    }

    public int getShareTickets() {
        return shareTickets;
    }

    public int getShouTuTickets() {
        return shouTuTickets;
    }

    public int getTaskTickets() {
        return taskTickets;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getTotalTickets() {
        return totalTickets;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Setters assign the argument directly, so passing null to a String setter clears that field.
     */
    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setDefaultTickets(int defaultTickets) {
        this.defaultTickets = defaultTickets;
    }

    public void setDynTickets(int dynTickets) {
        this.dynTickets = dynTickets;
    }

    public void setEntry_date(String entry_date) {
        this.entry_date = entry_date;
    }

    public void setExitReason(String exitReason) {
        this.exitReason = exitReason;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHotTickets(int hotTickets) {
        this.hotTickets = hotTickets;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInro(String inro) {
        this.inro = inro;
    }

    public void setIsContestant(int isContestant) {
        this.isContestant = isContestant;
    }

    public void setJiguan(String jiguan) {
        this.jiguan = jiguan;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfflineScore(int offlineScore) {
        this.offlineScore = offlineScore;
    }

    public void setOnlineScore(int onlineScore) {
        this.onlineScore = onlineScore;
    }

    public void setOposition(String oposition) {
        this.oposition = oposition;
    }

    public void setOstatus(String ostatus) {
        this.ostatus = ostatus;
    }

    public void setOutTickets(int outTickets) {
        this.outTickets = outTickets;
    }

    public void setReadTickets(int readTickets) {
        this.readTickets = readTickets;
    }

    public void setRealSort(int realSort) {
        this.realSort = realSort;
    }

    public void setShareTickets(int shareTickets) {
        this.shareTickets = shareTickets;
    }

    public void setShouTuTickets(int shouTuTickets) {
        this.shouTuTickets = shouTuTickets;
    }

    public void setTaskTickets(int taskTickets) {
        this.taskTickets = taskTickets;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setTotalTickets(int totalTickets) {
        this.totalTickets = totalTickets;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
