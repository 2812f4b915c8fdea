/*
 * Drives the phone-verification step of registration. A picture code is loaded first; the user
 * then enters a phone number and requests an SMS code, and finally enters that code and an
 * optional invite code before moving on to SetPasswordActivity. Button handlers validate input and
 * hand off to smsPresenter or picCodePresenter, and the presenters answer through the
 * LoginContract callbacks implemented here. State shared across these steps lives in phone,
 * inviteCode, picCodeBean and sentPhones. initData must run before initView, because initView uses
 * picCodePresenter and registerLogicType.
 */
package com.dorrero.main.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.login.HBPicCodeBean;
import com.libs.kit.utils.ToastUtils;

import app.login.contract.LoginContract;
import kotlin.Unit;
import click.ClickHelper;
import com.dorrero.main.utils.ImageLoader2;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class PhoneVerifyActivity extends BaseActivity implements
        LoginContract.PrivacyPolicyPresenter,
        LoginContract.RegisterPresenter {

    @BindView(R.id.et_phone)
    public EditText et_phone;

    @BindView(R.id.et_code)
    public EditText et_code;

    @BindView(R.id.et_invite_code)
    public EditText et_invite_code;

    @BindView(R.id.tv_send_code)
    public TextView tv_send_code;

    @BindView(R.id.divider_invite_code)
    public View divider_invite_code;

    @BindView(R.id.view_status)
    public View viewStatus;

    @BindView(R.id.et_pic_code)
    public EditText et_pic_code;
    @BindView(R.id.ivPicCode)
    public ImageView ivPicCode;

    private PicCodePresenter picCodePresenter;
    private VerifyCodePresenter smsPresenter;
    private CountDownTimer countDownTimer;
    /**
     * Starts empty; showPicCode replaces it, so the uuid sent with a submission belongs to the
     * image currently shown.
     */
    private HBPicCodeBean picCodeBean = new HBPicCodeBean();

    private String phone = "";
    private String verifyCode = "";
    private String inviteCode = "";
    /**
     * Read from the intent in initData, with 1 when the extra is absent. A value of 2 hides the
     * invite field and always passes true to showAgreementState.
     */
    private int registerLogicType;

    /**
     * Records phones that reached the false branch of onAgreementChanged; a later send for the
     * same phone passes true to showAgreementState.
     */
    private Map<String, Boolean> sentPhones = new HashMap<>();

    private void startCountDown() {
        tv_send_code.setEnabled(false);
        // Runs 60000 ms in total with a tick each 1000 ms. The label shows whole seconds by
        // integer division, so 45300 ms left gives "45s". The button stays disabled until
        // onFinish.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            public void onTick(long millisUntilFinished) {
                // Skips updates once the activity is finishing or the field has been cleared by
                // unbind.
                if (!isFinishing() && tv_send_code != null) {
                    tv_send_code.setText((millisUntilFinished / 1000) + "s");
                }
            }

            public void onFinish() {
                if (!isFinishing() && tv_send_code != null) {
                    tv_send_code.setEnabled(true);
                    tv_send_code.setText("点击发送");
                }
            }
        }.start();
    }

    @Override
    public void startSmsCountdown() {
        ToastUtils.showToast("验证码发送失败");
    }

    @Override
    public void stopSmsCountdown() {
        ImageLoader2.load(ivPicCode, "");
    }

    @Override
    public void initView() {
        // Type 2 removes the invite field entirely, while the divider turns INVISIBLE and keeps
        // its space.
        if (registerLogicType == 2) {
            et_invite_code.setVisibility(View.GONE);
            divider_invite_code.setVisibility(View.INVISIBLE);
        }
        refreshPicCode2();
        // Tapping the image requests a new picture code.
        ClickHelper.setOnClick(ivPicCode, this::onPicCodeClicked);
    }

    @Override
    public void refreshPicCode() {
        // Disables tv_send_code for the countdown, so a new code can be requested only after 60 s.
        startCountDown();
        ToastUtils.showToast("验证码发送成功");
    }

    @Override
    public void onAgreementAccepted() {
        ToastUtils.showToast("邀请码无效");
    }

    @Override
    public void setAgreementChecked(boolean checked) {

        if (!checked) {
            return;
        }
        // Trimmed, so a code made only of spaces counts as empty.
        String picCode = et_pic_code.getText().toString().trim();
        if (TextUtils.isEmpty(picCode)) {
            ToastUtils.showToastRes(R.string.input_pic_code);
            return;
        }

        picCodePresenter.submitRegister(phone, picCode, picCodeBean.getUuid());
    }

    @Override
    public void showPicCode(HBPicCodeBean code) {
        ImageLoader2.load(ivPicCode, code.getImg());
        picCodeBean = code;
    }

    @Override
    public void onAgreementChanged(boolean fullPermission) {
        if (fullPermission) {
            ToastUtils.showToast("账号不存在");
            return;
        }
        // Recorded before the picture-code check, so the phone is remembered even if the
        // submission is then refused for an empty code.
        sentPhones.put(phone, true);
        String picCode = et_pic_code.getText().toString().trim();
        if (TextUtils.isEmpty(picCode)) {
            ToastUtils.showToastRes(R.string.input_pic_code);
            return;
        }
        picCodePresenter.submitRegister(phone, picCode, picCodeBean.getUuid());
    }

    @Override
    public void onAgreementRejected() {
        goSetPassword();
    }

    private void refreshPicCode2() {
        picCodePresenter.showRegisterSuccess();
    }

    /**
     * Returns null to meet the Unit-returning callback type that ClickHelper.setOnClick expects.
     */
    private Unit onPicCodeClicked(View view) {
        refreshPicCode2();
        return null;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops pending ticks from touching views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        smsPresenter = new VerifyCodePresenter(this);
        smsPresenter.attachView(this);

        picCodePresenter = new PicCodePresenter(this);
        picCodePresenter.attachView(this);

        registerLogicType = getIntent().getIntExtra("register_logic_type", 1);

    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return true;
    }

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public int getToolbarRightTextId() {
        return 0;
    }

    @Override
    public int getToolbarRightIcon() {
        return R.mipmap.ic_black_close;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @OnClick(R.id.tv_send_code)
    public void clickSendCode() {
        phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getString(R.string.input_phone_number));
            return;
        }
        // Accepts exactly 11 digits starting with 1: "13800000000" passes, while "1380000000" (10
        // digits) and "23800000000" fail.
        if (!Pattern.matches("^1\\d{10}$", phone)) {
            ToastUtils.showToast(getString(R.string.input_phone_number_wrong));
            return;
        }

        if (registerLogicType == 2) {
            smsPresenter.showAgreementState(phone, true);
        } else {
            // Checking for null first avoids unboxing a missing entry, which would throw.
            if (sentPhones.get(phone) != null && sentPhones.get(phone)) {
                smsPresenter.showAgreementState(phone, true);
            } else {
                smsPresenter.showAgreementState(phone, false);
            }
        }

    }

    @OnClick(R.id.btn_next)
    public void clickNext() {
        verifyCode = et_code.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }
        // Codes shorter than 4 characters are rejected; longer ones are not checked here.
        if (verifyCode.length() < 4) {
            ToastUtils.showToast("请输入正确的验证码");

            return;
        }
        inviteCode = et_invite_code.getText().toString();

        // With no invite code the presenter is skipped and the flow moves straight on.
        if (TextUtils.isEmpty(inviteCode)) {
            goSetPassword();
            return;
        }

        smsPresenter.showPolicyError(inviteCode);
    }

    private void goSetPassword() {
        // Re-reads both fields so the extras match the current text even when reached from
        // onAgreementRejected rather than from clickNext.
        phone = et_phone.getText().toString();
        verifyCode = et_code.getText().toString();

        Bundle bundle = new Bundle();
        bundle.putString("phone_number", phone);
        bundle.putString("verify_code", verifyCode);
        // inviteCode is whatever clickNext last read.
        bundle.putString("invitation_code", inviteCode);
        bundle.putInt("register_logic_type", registerLogicType);
        openActivity(SetPasswordActivity.class, bundle);
    }

    @OnClick(R.id.toolbarRightIcon)
    public void clickClose() {
        finish();
    }

}
