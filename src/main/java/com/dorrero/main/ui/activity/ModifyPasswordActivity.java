/*
 * Lets the user change the account password. Three fields hold the old password, the new password
 * and a repeat of it. The input is checked locally before presenter.bindAccount(old, new) is
 * called. The presenter reports back through onModifySuccess, which shows a toast and closes the
 * screen, or onModifyFailed, which shows a toast and leaves the input in place. The eye icon
 * switches all three fields between masked and plain text together.
 */
package com.dorrero.main.ui.activity;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import contract.BindContract;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.presenter.mine.BindAccountPresenter;
import com.libs.kit.utils.ToastUtils;

public class ModifyPasswordActivity extends BaseActivity implements BindContract.BindAccountView {
    @BindView(R.id.et_old_password)
    public EditText et_old_password;
    @BindView(R.id.et_password)
    public EditText et_password;
    @BindView(R.id.et_password_repeat)
    public EditText et_password_repeat;
    @BindView(R.id.iv_pwd_blink)
    public ImageView iv_pwd_blink;
    @BindView(R.id.view_status)
    public View viewStatus;

    private BindAccountPresenter presenter;
    /**
     * Starts false, which matches fields that display masked text. Each tap of the eye icon flips
     * it.
     */
    private boolean passwordVisible = false;
    private String newPassword;

    @Override
    public void onModifySuccess() {
        ToastUtils.show(getString(R.string.pwd_modify_success));
        finish();
    }

    @Override
    public void onModifyFailed() {
        ToastUtils.show("密码修改失败");
    }

    /**
     * Closes the screen without saving or checking anything.
     */
    @OnClick(R.id.toolbarRightIcon)
    public void clickClose() {
        finish();
    }

    /**
     * The checks run in a fixed order and stop at the first failure, which gets its own toast. The
     * order is: old password present, both new fields present, new password at least 6 characters,
     * then new equal to repeat. Example: "abc12" typed twice fails on length. "abc123" against
     * "abc124" passes length but fails the match.
     */
    @OnClick(R.id.btn_complete)
    public void clickComplete() {
        String oldPassword = et_old_password.getText().toString();
        newPassword = et_password.getText().toString();
        String password = et_password_repeat.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils.show("请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(password)) {
            ToastUtils.show(getString(R.string.input_new_password));
            return;
        }
        // Only the first new field is length-checked. The repeat must equal it to pass, so it
        // cannot be shorter.
        if (newPassword.length() < 6) {
            ToastUtils.show("密码长度不能少于6位");
            return;
        }
        if (newPassword.equals(password)) {
            // The request is sent only when every check passes. Its result arrives later through
            // onModifySuccess or onModifyFailed.
            presenter.bindAccount(oldPassword, newPassword);
        } else {
            ToastUtils.show(getString(R.string.not_equal_in_twice));
        }
    }

    @OnClick(R.id.iv_pwd_blink)
    public void clickEye() {
        passwordVisible = !passwordVisible;
        // The new state applies to all three fields at once, along with the matching eye icon.
        if (passwordVisible) {
            iv_pwd_blink.setImageDrawable(getResources().getDrawable(R.mipmap.ic_pwd_eye_open));
            et_old_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            et_password_repeat.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            iv_pwd_blink.setImageDrawable(getResources().getDrawable(R.mipmap.ic_pwd_blink));
            et_old_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            et_password_repeat.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation method can move the cursor, so each field's cursor is put
        // back at the end of its text.
        et_old_password.setSelection(et_old_password.getText().toString().length());
        et_password.setSelection(et_password.getText().toString().length());
        et_password_repeat.setSelection(et_password_repeat.getText().toString().length());
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public int getToolbarBackgroundRes() {
        return 0;
    }

    @Override
    public int getNavigationIconRes() {
        // Uses the close icon in place of the default navigation icon.
        return R.mipmap.ic_black_close;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initPresenter() {
        // The presenter is built with this activity and attached as its view. Without this,
        // clickComplete would dereference a null presenter.
        presenter = new BindAccountPresenter(this);
        presenter.attachView(this);
    }
}
