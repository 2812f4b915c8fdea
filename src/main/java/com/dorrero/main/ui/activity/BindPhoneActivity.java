/*
 * Binds a mobile number to the logged-in account in two steps: a picture code plus phone request
 * an SMS code, and then that code is submitted. initViews fetches the first picture code through
 * phonePresenter, which initData creates, so initData must run first. sendSmsCode validates the
 * inputs and hands the phone to loginPresenter. onAgreementChanged sends the phone, picture code
 * and uuid through submitRegister, and refreshPicCode starts a 60 second countdown on the send
 * button. submitCode sends phone and code through a lazily created ProfilePresenter, and
 * onBindSuccess posts a BindPhoneEvent, saves the number and closes.
 */
package com.dorrero.main.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.login.PicCodePresenter;
import com.dorrero.main.login.VerifyCodePresenter;
import com.dorrero.main.model.eventbus.BindPhoneEvent;
import com.dorrero.main.model.login.HBPicCodeBean;
import com.dorrero.main.presenter.mine.ProfilePresenter;
import com.dorrero.main.utils.SendCodeTimer;
import com.libs.kit.utils.ToastUtils;

import app.login.contract.LoginContract;

import app.mine.MinePrefs;

import contract.BindContract;

import click.ClickHelper;
import com.dorrero.main.utils.ImageLoader2;

import kotlin.Unit;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity implements LoginContract.RegisterPresenter, LoginContract.PrivacyPolicyPresenter, BindContract.BindPhoneView {

    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_send_code)
    public TextView tvSendCode;
    @BindView(R.id.et_pic_code)
    public EditText et_pic_code;
    @BindView(R.id.ivPicCode)
    public ImageView ivPicCode;

    private SendCodeTimer countDownTimer;
    private PicCodePresenter phonePresenter;
    /**
     * Captured in sendSmsCode; submitCode and onBindSuccess use this value, not the field's
     * current text.
     */
    private String phone = "";
    private String picCode = "";
    private String smsCode = "";
    private VerifyCodePresenter loginPresenter;
    /**
     * Replaced in showPicCode; its uuid is sent with the picture code in onAgreementChanged.
     */
    private HBPicCodeBean picCodeBean = new HBPicCodeBean();
    private ProfilePresenter verifyPresenter;

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        refreshPicCode3();
        // Each tap on the image requests a new picture code.
        ClickHelper.setOnClick(ivPicCode, this::onPicCodeClick);
    }

    private Unit onPicCodeClick(View view) {
        refreshPicCode3();
        return null;
    }

    @Override
    public void initData() {
        initPresenters();
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy, so no further ticks run against the destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        super.onDestroy();
    }

    @OnClick({R.id.btn_bind, R.id.tv_send_code, R.id.iv_back})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bind:
                submitCode();
                break;

            case R.id.tv_send_code:
                sendSmsCode();
                break;

            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 提交手机验证码，验证成功后进行绑定
     */
    private void submitCode() {
        smsCode = etCode.getText().toString();
        // Codes shorter than 4 characters, e.g. "123", are rejected locally, while "1234" and
        // longer go to updateProfile.
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showShort(getString(R.string.input_code));
            return;
        } else if (smsCode.length() >= 4) {
            // Created on the first valid submit and reused afterwards.
            if (verifyPresenter == null) {
                verifyPresenter = new ProfilePresenter(this);
                verifyPresenter.attachView(this);
            }
            verifyPresenter.updateProfile(MinePrefs.getUid(), phone, smsCode);
        } else {
            ToastUtils.showShort(getString(R.string.input_code_wrong));
        }
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        phone = etPhone.getText().toString().trim();
        picCode = et_pic_code.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(getString(R.string.input_phone_number));
            return;
        } else if (!Pattern.matches("^1\\d{10}$", phone)) {
            ToastUtils.showShort(getString(R.string.input_phone_number_wrong));
            return;
        } else if (TextUtils.isEmpty(picCode)) {
            // An empty picture code only shows a message, and the else chain keeps it from
            // reaching loginPresenter.
            ToastUtils.showShortRes(R.string.input_pic_code);
        } else {
            loginPresenter.showAgreementState(phone, false);
        }

    }

    @Override
    public void setAgreementChecked(boolean checked) {

    }

    @Override
    public void onAgreementChanged(boolean agree) {
        // Uses the phone and picture code captured in sendSmsCode and the uuid from the last
        // showPicCode.
        phonePresenter.submitRegister(phone, picCode, picCodeBean.getUuid());
    }

    @Override
    public void onAgreementAccepted() {

    }

    @Override
    public void startSmsCountdown() {

    }

    /**
     * 开始按钮的倒计时动作
     */
    private void startCountdown() {
        // Disabled during the countdown so no second code can be requested until onFinish
        // re-enables it.
        tvSendCode.setEnabled(false);

        // Runs 60000 ms in total with a tick every 1000 ms; integer division turns e.g. 59800 ms
        // left into "59s".
        int showTotalTime = 1000 * 60;
        countDownTimer = new SendCodeTimer(showTotalTime, 1000) {
            @Override
            public void onFinish() {
                // The null checks in both callbacks cover ticks that arrive after unbind has
                // cleared the view.
                if (tvSendCode == null) {
                    return;
                }

                tvSendCode.setEnabled(true);
                tvSendCode.setText(getString(R.string.input_code_send));
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (tvSendCode == null) {
                    return;
                }

                tvSendCode.setText((millisUntilFinished / 1000) + "s");
            }
        }.start();
    }

    @Override
    public void stopSmsCountdown() {
        ImageLoader2.load(ivPicCode, "");
    }

    @Override
    public void onAgreementRejected() {

    }

    private void initPresenters() {
        phonePresenter = new PicCodePresenter(this);
        phonePresenter.attachView(this);

        loginPresenter = new VerifyCodePresenter(this);
        loginPresenter.attachView(this);
    }

    @Override
    public void onBindSuccess() {
        ToastUtils.showShort(getString(R.string.phone_bind_complete));

        // Listeners get the new number before the locally stored mobile is updated and the screen
        // closes.
        EventBus.getDefault().post(new BindPhoneEvent(phone));

        MinePrefs.setMobile(phone);
        finish();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void refreshPicCode() {
        // Starts the send-button countdown and confirms that the code was sent.
        startCountdown();
        ToastUtils.showShort(getString(R.string.input_code_send_correct));
    }

    private void refreshPicCode3() {
        phonePresenter.showRegisterSuccess();
    }

    @Override
    public void showPicCode(HBPicCodeBean picCodeBean) {
        // Keeps the bean so the uuid sent later matches the image currently shown.
        ImageLoader2.load(ivPicCode, picCodeBean.getImg());
        this.picCodeBean = picCodeBean;
    }
}
