/*
 * Holds a profile summary: nickname, avatar, relation and five int counters, as fields with a
 * getter and setter each; nothing is computed, so each value is what was last set, and unset
 * counters read 0.
 */
package com.dorrero.main.model.otherscenter;

import androidx.annotation.Keep;

@Keep
public class OthersCenterInfo {
    private String nickname;
    private String avatar;
    private int relation;
    /**
     * Stored as an int apart from fansCount; neither changes when relation is set.
     */
    private int followCount;
    private int fansCount;
    private int competition;
    private int honor;
    private int observer;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getCompetition() {
        return competition;
    }

    public void setCompetition(int competition) {
        this.competition = competition;
    }

    public int getHonor() {
        return honor;
    }

    public void setHonor(int honor) {
        this.honor = honor;
    }

    public int getObserver() {
        return observer;
    }

    public void setObserver(int observer) {
        this.observer = observer;
    }
}
