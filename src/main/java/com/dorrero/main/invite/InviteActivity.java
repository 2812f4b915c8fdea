/*
 * Screen for entering an invite code. It shows award texts built from AppConfig and a bind-phone
 * row that appears only while no mobile number is stored; the row refreshes when a BindPhoneEvent
 * arrives. On save, it rejects devices that EmulatorUtils does not report as real, and then sends
 * the trimmed, non-empty input to AwardResultPresenter.receiveAward. When onInviteSuccess is
 * called, it shows a toast, posts NeedRefreshMyInfoEvent and closes.
 */
package com.dorrero.main.invite;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import contract.BindContract;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.eventbus.BindPhoneEvent;
import com.dorrero.main.model.eventbus.NeedRefreshMyInfoEvent;
import com.dorrero.main.presenter.mine.AwardResultPresenter;
import com.dorrero.main.ui.activity.BindPhoneActivity;
import com.libs.common.core.utils.ViewUtils;
import com.libs.kit.utils.ToastUtils;

import app.date.EmulatorUtils;

import app.mine.MinePrefs;

import app.date.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteActivity extends BaseActivity implements BindContract.AwardResultView {
    @BindView(R.id.et_content)
    public EditText et_content;
    @BindView(R.id.btn_save)
    public Button btn_save;
    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.tv_invite_code_award_count)
    public TextView tvInviteCodeAwardCount;
    @BindView(R.id.tv_first_invite_award_count)
    public TextView tvFirstInviteAwardCount;
    @BindView(R.id.tvInviteAward)
    public TextView tvInviteAward;
    @BindView(R.id.tv_invite_benefits)
    public TextView tvInviteBenefits;
    @BindView(R.id.rl_bind_phone)
    public RelativeLayout rl_bind_phone;


    private AwardResultPresenter presenter;

    @Override
    public void initView() {
        // Sizes the placeholder view to the status bar height, so content starts below the status
        // bar.
        ViewUtils.setHeight(viewStatus, ScreenUtils.getStatusBarHeight());
        // The amounts are concatenated into fixed Chinese sentences; for example, a count of 1
        // reads "填写好友邀请码，立得1元奖励".
        tvInviteCodeAwardCount.setText("填写好友邀请码，立得" + AppConfig.inviteCodeAwardCount + "元奖励");
        tvFirstInviteAwardCount.setText("首次收徒可获得" + AppConfig.firstApprentice + "金币");
        tvInviteAward.setText("首次收徒可获得" + AppConfig.firstApprentice + "金币\n您的好友还可为您不断赚钱");
        updateBindPhoneVisibility();
    }

    private void updateBindPhoneVisibility() {
        // TextUtils.isEmpty treats both null and "" as no number, and in either case the row is
        // shown.
        if (TextUtils.isEmpty(MinePrefs.getMobile())) {
            rl_bind_phone.setVisibility(View.VISIBLE);
        } else {
            rl_bind_phone.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRetry() {
        reload();
    }


    @Override
    public void initData() {
        // The presenter exists only after initData, and the save click calls it, so clicks must
        // not arrive before initData.
        presenter = new AwardResultPresenter(this);
        presenter.attachView(this);
    }

    @Override
    public boolean useEventBus() {
        return true;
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
    public int getLayoutId() {
        return R.layout.activity_invite;
    }


    @Override
    public void onInviteSuccess() {
        ToastUtils.show(getString(R.string.invite_code_input_success));
        // Other subscribers learn that the user's info changed before this screen finishes.
        EventBus.getDefault().post(new NeedRefreshMyInfoEvent());

        finish();
    }

    /**
     * Delivered on the main thread because the handler changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(BindPhoneEvent event) {
        updateBindPhoneVisibility();
    }

    @OnClick({R.id.btn_save, R.id.ll_invite, R.id.rl_bind_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_invite:
                launchActivity(ApprenticeInviteActivity.class);
                break;
            case R.id.rl_bind_phone:
                // Checks again at click time, so a number bound since the last visibility update
                // does not open the bind screen.
                if (TextUtils.isEmpty(MinePrefs.getMobile())) {
                    launchActivity(BindPhoneActivity.class);
                }
                break;
            case R.id.btn_save:
                // Returns before reading the input, so a rejected device never reaches the
                // presenter.
                if (!EmulatorUtils.isRealDevice(this)) {
                    ToastUtils.show("经检测，您为非正常用户，无法收徒。\n如有疑问，请在 设置 》建议与反馈 中反馈！");
                    return;
                }

                // Trimming means an all-space entry counts as empty and shows the invite_code_null
                // toast; for example, " AB12 " becomes "AB12".
                String phone = et_content.getText().toString().trim();

                if (!TextUtils.isEmpty(phone)) {
                    presenter.receiveAward(phone);
                } else {
                    ToastUtils.show(getString(R.string.invite_code_null));
                }
                break;
        }
    }
}
