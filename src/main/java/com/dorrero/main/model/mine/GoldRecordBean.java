/*
 * Holds one coin-balance change: when it happened, the signed change, the total afterwards and a
 * text label for the operation.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * @Package: com.dorrero.main.model.mine
 * @Description: 金币记录bean
 */
@Keep
public class GoldRecordBean {

    // 变动时间
    private String createTime;
    // 金币变动 如 + 1  -10  注意有正号负号
    @SerializedName("amount")
    private int changeAmount;
    // 当前总金币数量
    private int totalAmount;
    // 操作记录 如 用户充值  用户兑换  用户签到
    private String operation;

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Read from the JSON key "amount" through Gson's SerializedName, so the field can be renamed
     * freely but the annotation value cannot; a negative value means coins were deducted.
     */
    public int getChangeAmount() {
        return changeAmount;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public String getOperation() {
        return operation;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setChangeAmount(int changeAmount) {
        this.changeAmount = changeAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
