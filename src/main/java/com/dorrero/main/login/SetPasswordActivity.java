/*
 * Final step of both the registration and forgotten-password flows: the user types a password
 * twice, and the screen then registers the account or resets the password, chosen by an intent
 * extra. After a successful registration it logs in with the same phone and password, saves the
 * session, posts EventBus events and opens RegisterPackageActivity. After a successful reset it
 * closes. It acts as the view for three presenters, which are created and attached in initData and
 * call back through the view methods below.
 */
package com.dorrero.main.login;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import app.mine.MinePrefs;
import app.login.contract.LoginContract.LoginView;
import app.login.contract.LoginContract.RegisterView;
import app.login.contract.LoginContract.ResetPasswordView;
import media.util.SpUtils;

import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.eventbus.LoginEvent;
import com.dorrero.main.model.eventbus.ToMineEvent;
import com.dorrero.main.model.login.LoginBean;
import com.libs.kit.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SetPasswordActivity extends BaseActivity implements RegisterView, ResetPasswordView, LoginView {

    @BindView(R.id.et_password)
    public EditText et_password;
    @BindView(R.id.et_password_repeat)
    public EditText et_password_repeat;
    @BindView(R.id.iv_pwd_blink)
    public ImageView iv_pwd_blink;
    @BindView(R.id.view_status)
    public View viewStatus;

    /**
     * initData replaces these defaults with getStringExtra, which returns null for a missing
     * extra, so they can hold null.
     */
    private String phoneNumber = "";
    private String verifyCode = "";
    private String invitationCode = "";
    /**
     * Holds the last validated password so the login that follows registration can reuse it.
     */
    private String password = "";

    private ResetPasswordPresenter resetPasswordPresenter;
    private LoginPresenter loginPresenter;
    private RegisterPresenter registerPresenter;

    /**
     * 2 selects the password reset; any other value, the default 1 included, selects registration.
     */
    private int registerLogicType;


    /**
     * Failed password logins from sendResetCode arrive here with the server message, which is
     * dropped.
     */
    @Override
    public void requestSmsCode(String message) {
    }

    /**
     * Registration succeeded, so a password login runs with the intent's phone and the password
     * from clickComplete; its result returns through handleLoginResult.
     */
    @Override
    public void sendResetCode() {
        ToastUtils.show("注册成功");
        loginPresenter.showSmsCodeSent(phoneNumber, password);
    }

    @Override
    public void clearLoginState() {
        ToastUtils.show("密码重置失败");
    }

    @Override
    public void verifyResetCode() {
        ToastUtils.show("注册失败");
    }

    @Override
    public void loadLoginConfig() {
        ToastUtils.show("密码已重置");
        finish();
    }

    @OnClick(R.id.toolbarRightIcon)
    public void clickClose() {
        finish();
    }

    @OnClick(R.id.btn_complete)
    public void clickComplete() {
        password = et_password.getText().toString();
        String pwdRepeat = et_password_repeat.getText().toString();
        // Checks run in order and stop at the first failure: either box empty, then length, then
        // mismatch. For example, "12345" in both boxes fails the length check before equality is
        // tested.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(pwdRepeat)) {
            ToastUtils.show(getString(R.string.input_password));
        } else if (password.length() < 6) {
            ToastUtils.show("密码长度不能少于6位");
        } else if (!password.equals(pwdRepeat)) {
            ToastUtils.show(getString(R.string.not_equal_in_twice));
        } else {
            complete();
        }
    }

    /**
     * Reached only after validation, so password is non-empty and at least six characters long
     * here.
     */
    private void complete(){
        if (registerLogicType == 2) { // 忘记密码的
            resetPasswordPresenter.loginWithPassword(phoneNumber, password, verifyCode);
        } else {  // 注册
            registerPresenter.submitNewPassword(AppConfig.getUserName(), phoneNumber, password, verifyCode, invitationCode);
        }
    }

    private boolean passwordVisible = false;

    @OnClick(R.id.iv_pwd_blink)
    public void clickEye() {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            iv_pwd_blink.setImageDrawable(getResources().getDrawable(R.mipmap.ic_pwd_eye_open));
            this.et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.et_password_repeat.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            iv_pwd_blink.setImageDrawable(getResources().getDrawable(R.mipmap.ic_pwd_blink));
            this.et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.et_password_repeat.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the caret after the last character of each box once the transformation method has
        // changed.
        this.et_password.setSelection(this.et_password.getText().toString().length());
        this.et_password_repeat.setSelection(this.et_password_repeat.getText().toString().length());
    }

    @Override
    public void handleLoginResult(LoginBean loginBean, int loginType) {
        // If saveLogin returns false, the login type, events and navigation are all skipped and
        // only an error toast is shown. From this screen the stored type is always 1, because
        // showSmsCodeSent passes 1.
        if (MinePrefs.saveLogin(loginBean.getUid(), loginBean.getToken())) {
            SpUtils.putInt("login_type", loginType);
            EventBus.getDefault().post(new ToMineEvent());
            EventBus.getDefault().post(new LoginEvent());
            openActivity(RegisterPackageActivity.class);
        } else {
            ToastUtils.show(getString(R.string.login_error));
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // Each presenter is attached before any click can reach complete or sendResetCode, because
        // their callbacks use the attached view.
        registerPresenter = new RegisterPresenter(this);
        registerPresenter.attachView(this);
        resetPasswordPresenter = new ResetPasswordPresenter(this);
        resetPasswordPresenter.attachView(this);
        loginPresenter = new LoginPresenter(this);
        loginPresenter.attachView(this);

        phoneNumber = getIntent().getStringExtra("phone_number");
        verifyCode = getIntent().getStringExtra("verify_code");
        invitationCode = getIntent().getStringExtra("invitation_code");
        // 1: register, 2: reset a forgotten password
        registerLogicType = getIntent().getIntExtra("register_logic_type", 1);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    public int getNavigationIconRes() {
        return 0;
    }

    @Override
    public int getToolbarRightIcon() {
        return R.mipmap.ic_black_close;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }
}
