/*
 * Holds the login mode and the texts that go with it. Setting the type, in the constructor or
 * through setType, reloads the hint, tip and switch-mode text from resources. SMS and SMS
 * red-package share one set of texts, and TYPE_INVALID loads none.
 */
package com.dorrero.main.login;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import com.dorrero.main.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import resource.ResourceUtils;

/**
 * Description: 登录页面上的 UI 和数据对象
 */
@Keep
public class LoginViewBean {

    /** 无效值 **/
    public static final int TYPE_INVALID = -1;
    /** 短信验证码 **/
    public static final int TYPE_SMS = 1;
    /** 密码 **/
    public static final int TYPE_PASSWORD = 2;
    /** 短信验证码红包 **/
    public static final int TYPE_SMS_RED_PACKAGE = 12;

    /**
     * SOURCE retention means the allowed values are checked only by lint at call sites; at runtime
     * any int is accepted.
     */
    @IntDef(value = {TYPE_SMS, TYPE_PASSWORD, TYPE_SMS_RED_PACKAGE, TYPE_INVALID})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginType {

    }

    /**
     * UI 相关参数
     */
    /** 输入框 hint **/
    private String codeHint;
    /** 提示信息 **/
    private String tip;
    /** 切换登录方式 **/
    private String transferTip;

    /**
     * 数据对象
     */
    private int mType;

    public LoginViewBean(@LoginType int type) {
        mType = type;
        // Texts are derived immediately, so for TYPE_INVALID they stay null.
        changeVariableByType();
    }

    private void changeVariableByType() {
        // A type not listed here leaves the three texts unchanged rather than clearing them.
        if (mType == TYPE_SMS || mType == TYPE_SMS_RED_PACKAGE) {
            codeHint = ResourceUtils.getString(R.string.input_code);
            tip = ResourceUtils.getString(R.string.login_tip_sms);
            transferTip = ResourceUtils.getString(R.string.login_tip_transfer_sms);
        } else if (mType == TYPE_PASSWORD) {
            codeHint = ResourceUtils.getString(R.string.input_password);
            tip = ResourceUtils.getString(R.string.forget_password);
            transferTip = ResourceUtils.getString(R.string.login_tip_transfer_password);
        }
    }

    public String getCodeHint() {
        return codeHint;
    }

    public String getTip() {
        return tip;
    }

    public String getTransferTip() {
        return transferTip;
    }

    public int getType() {
        return mType;
    }

    public void setCodeHint(String codeHint) {
        this.codeHint = codeHint;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTransferTip(String transferTip) {
        this.transferTip = transferTip;
    }

    /**
     * Reloading overwrites any text given through setCodeHint, setTip or setTransferTip, so custom
     * texts must be set after the type.
     */
    public void setType(@LoginType int type) {
        mType = type;
        changeVariableByType();
    }

}
