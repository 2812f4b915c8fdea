/*
 * Groups server-provided app settings, almost all kept as raw strings: award counts, rule texts
 * and page URLs are returned exactly as stored. The one exception is directBroadcast, which holds
 * JSON text that its getter parses into a LiveBean on every call, so the setter and the getter
 * work on different shapes of the same value.
 */
package com.dorrero.main.model.mine;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;

@Keep
public class AppSettingsBean {

    /**
     * Award counts are strings, not numbers; convert them before any arithmetic, since a value
     * such as "10" stays text until then.
     */
    private String registerAwardCount;
    private String signRule;
    /**
     * URL fields are stored without validation, and an empty or null value is passed through as
     * is.
     */
    private String questionsUrl;
    private String privacyUrl;
    private String privacyNewUrl;
    private String inviteUrl;
    private String faq;
    private String expressiveApprentice;
    /**
     * Rule fields such as this one hold text as delivered and are not interpreted here.
     */
    private String videoRecommendRule;
    private String inviteCodeAwardCount;
    private String apprenticeAwardCount;
    /**
     * Kept as an opaque string; nothing here parses it.
     */
    private String androidParam;
    private String lottery;
    private String contentRecommendRule;
    private String awakenApprentice;
    private String normalDisciple;
    private String normalApprentice;
    private String firstInviteAwardCount;
    private String userAgreement;
    private String firstApprentice;
    /**
     * Raw JSON for a LiveBean, not an object; it is parsed only when getDirectBroadcast is called.
     */
    private String directBroadcast;
    /**
     * Each URL field is independent, as privacyNewUrl is beside privacyUrl; no getter falls back
     * from one to another.
     */
    private String dynamicShareUrl;

    public String getAndroidParam() {
        return androidParam;
    }

    public String getApprenticeAwardCount() {
        return apprenticeAwardCount;
    }

    public String getAwakenApprentice() {
        return awakenApprentice;
    }

    public String getContentRecommendRule() {
        return contentRecommendRule;
    }

    /**
     * Returns null when directBroadcast is null or empty. Otherwise a new Gson parses it into a
     * fresh LiveBean, so edits to the result are not written back. For example,
     * {"name":"A","ifDisplay":1} gives name A, ifDisplay 1, url null and ifShare 0. Text that is
     * not valid JSON makes Gson throw a JsonSyntaxException.
     */
    public LiveBean getDirectBroadcast() {
        if (TextUtils.isEmpty(directBroadcast)) {
            return null;
        }

        return new Gson().fromJson(directBroadcast, LiveBean.class);
    }

    public String getDynamicShareUrl() {
        return dynamicShareUrl;
    }

    public String getExpressiveApprentice() {
        return expressiveApprentice;
    }

    public String getFaq() {
        return faq;
    }

    public String getFirstApprentice() {
        return firstApprentice;
    }

    public String getFirstInviteAwardCount() {
        return firstInviteAwardCount;
    }

    public String getInviteCodeAwardCount() {
        return inviteCodeAwardCount;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public String getLottery() {
        return lottery;
    }

    public String getNormalApprentice() {
        return normalApprentice;
    }

    public String getNormalDisciple() {
        return normalDisciple;
    }

    public String getPrivacyNewUrl() {
        return privacyNewUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getQuestionsUrl() {
        return questionsUrl;
    }

    public String getRegisterAwardCount() {
        return registerAwardCount;
    }

    public String getSignRule() {
        return signRule;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public String getVideoRecommendRule() {
        return videoRecommendRule;
    }

    public void setAndroidParam(String androidParam) {
        this.androidParam = androidParam;
    }

    public void setApprenticeAwardCount(String apprenticeAwardCount) {
        this.apprenticeAwardCount = apprenticeAwardCount;
    }

    public void setAwakenApprentice(String awakenApprentice) {
        this.awakenApprentice = awakenApprentice;
    }

    public void setContentRecommendRule(String contentRecommendRule) {
        this.contentRecommendRule = contentRecommendRule;
    }

    /**
     * Stores the text unchecked; malformed JSON shows up only when getDirectBroadcast parses it.
     */
    public void setDirectBroadcast(String directBroadcast) {
        this.directBroadcast = directBroadcast;
    }

    public void setDynamicShareUrl(String dynamicShareUrl) {
        this.dynamicShareUrl = dynamicShareUrl;
    }

    public void setExpressiveApprentice(String expressiveApprentice) {
        this.expressiveApprentice = expressiveApprentice;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public void setFirstApprentice(String firstApprentice) {
        this.firstApprentice = firstApprentice;
    }

    public void setFirstInviteAwardCount(String firstInviteAwardCount) {
        this.firstInviteAwardCount = firstInviteAwardCount;
    }

    public void setInviteCodeAwardCount(String inviteCodeAwardCount) {
        this.inviteCodeAwardCount = inviteCodeAwardCount;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public void setLottery(String lottery) {
        this.lottery = lottery;
    }

    public void setNormalApprentice(String normalApprentice) {
        this.normalApprentice = normalApprentice;
    }

    public void setNormalDisciple(String normalDisciple) {
        this.normalDisciple = normalDisciple;
    }

    public void setPrivacyNewUrl(String privacyNewUrl) {
        this.privacyNewUrl = privacyNewUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setQuestionsUrl(String questionsUrl) {
        this.questionsUrl = questionsUrl;
    }

    public void setRegisterAwardCount(String registerAwardCount) {
        this.registerAwardCount = registerAwardCount;
    }

    public void setSignRule(String signRule) {
        this.signRule = signRule;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public void setVideoRecommendRule(String videoRecommendRule) {
        this.videoRecommendRule = videoRecommendRule;
    }


    /**
     * Shape of the directBroadcast JSON: an icon, a name, a target url and two int flags.
     */
    public class LiveBean {
        /**
         * iconUrl : string
         * name : string
         * url : string
         * ifDisplay : 0
         * ifShare : 0
         */

        private String iconUrl;
        private String name;
        private String url;
        /**
         * ifDisplay and ifShare default to 0 when absent from the JSON; this class gives no
         * meaning to any value.
         */
        private int ifDisplay;
        private int ifShare;

        public String getIconUrl() {
            return iconUrl;
        }

        public int getIfDisplay() {
            return ifDisplay;
        }

        public int getIfShare() {
            return ifShare;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setIfDisplay(int ifDisplay) {
            this.ifDisplay = ifDisplay;
        }

        public void setIfShare(int ifShare) {
            this.ifShare = ifShare;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
