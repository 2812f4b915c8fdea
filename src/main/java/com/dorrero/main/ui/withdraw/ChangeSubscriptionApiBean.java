/*
 * Holds one withdrawal option from the API, with its allowed exchange count, coin cost,
 * description, money gained and id. It also carries the client-side checked and hot flags that the
 * adapter draws. The Actual getters divide the raw amounts by RATE_COIN_TO_CASH using integer
 * division.
 */
package com.dorrero.main.ui.withdraw;

import androidx.annotation.Keep;

/**
 * 提现选项
 */
@Keep
public class ChangeSubscriptionApiBean {

    /**
     * The same divisor the activity uses as a float on the stored balance.
     */
    public static final float RATE_COIN_TO_CASH = 100f; //元宝：1元转成分

    //api返回字段
    private int allowedTimes; //允许兑换的次数
    private int coinNeeded; //需要支付的元宝
    private String description;
    private int moneyGained; //能获得的金额
    private int id;

    //自定义字段
    private boolean checked;
    private boolean hot;

    /**
     * Integer division truncates, so 1250 gives 12 and 99 gives 0.
     */
    public int getActualCoinNeeded() {
        return coinNeeded / (int)RATE_COIN_TO_CASH;
    }

    public int getActualMoneyGained() {
        return moneyGained / (int)RATE_COIN_TO_CASH;
    }

    public int getAllowedTimes() {
        return allowedTimes;
    }

    public int getCoinNeeded() {
        return coinNeeded;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getMoneyGained() {
        return moneyGained;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isHot() {
        return hot;
    }

    public void setAllowedTimes(int allowedTimes) {
        this.allowedTimes = allowedTimes;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCoinNeeded(int coinNeeded) {
        this.coinNeeded = coinNeeded;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoneyGained(int moneyGained) {
        this.moneyGained = moneyGained;
    }
}
