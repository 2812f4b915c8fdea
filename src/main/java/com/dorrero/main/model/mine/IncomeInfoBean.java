/*
 * Holds a user's coin and withdrawable-balance summary plus sign-in progress. The current coin and
 * balance are ints, but the today and yesterday income figures are Strings, so those need parsing
 * before any sum with, or comparison against, coin or balance.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

@Keep
public class IncomeInfoBean {
    // 当前金币
    private int coin;
    // 可提现金额
    private int balance;
    // 昨日获得的金币
    private String incomeCoinYesterday;
    // 今日获得的金币
    private String incomeCoinToday;
    // 昨日可提现
    private String incomeBalanceYesterday;
    // 今日可提现
    private String incomeBalanceToday;
    // 当前签到进度数
    private int times;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    /**
     * Kept as a String, like the other three income fields, so an unset value is null rather than
     * 0.
     */
    public String getIncomeCoinYesterday() {
        return incomeCoinYesterday;
    }

    public void setIncomeCoinYesterday(String incomeCoinYesterday) {
        this.incomeCoinYesterday = incomeCoinYesterday;
    }

    public String getIncomeCoinToday() {
        return incomeCoinToday;
    }

    public void setIncomeCoinToday(String incomeCoinToday) {
        this.incomeCoinToday = incomeCoinToday;
    }

    public String getIncomeBalanceYesterday() {
        return incomeBalanceYesterday;
    }

    public void setIncomeBalanceYesterday(String incomeBalanceYesterday) {
        this.incomeBalanceYesterday = incomeBalanceYesterday;
    }

    public String getIncomeBalanceToday() {
        return incomeBalanceToday;
    }

    public void setIncomeBalanceToday(String incomeBalanceToday) {
        this.incomeBalanceToday = incomeBalanceToday;
    }

    /**
     * Sign-in progress count; reads 0 until set.
     */
    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
