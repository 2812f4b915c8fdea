/*
 * Shows the registration reward screen. initView fills in the reward and invite-bonus amounts from
 * AppConfig, and the two buttons either open InviteActivity or close the screen.
 */
package com.dorrero.main.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.invite.InviteActivity;

public class RegisterPackageActivity extends BaseActivity {
    @BindView(R.id.tv_register_award_count)
    public TextView tvRegisterAwardCount;
    @BindView(R.id.btn_invite_code)
    public Button btnInviteCode;

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_success;
    }

    @Override
    public void initView() {
        // Amounts are appended as read from AppConfig with the 元 suffix, so a value of 5 shows
        // "5元".
        tvRegisterAwardCount.setText(AppConfig.registerAwardCount + "元");
        btnInviteCode.setText("填写邀请码再赚" + AppConfig.inviteCodeAwardCount + "元");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_invite_code, R.id.iv_back})
    public void btnClick(View view) {
        // One handler serves both ids; any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_invite_code:
                // This screen is not finished here, so it stays open underneath InviteActivity.
                openActivity(InviteActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


}
