/*
 * Settings screen that shows and changes font size, cache size, invite-code state, version and
 * login state, and in debug builds lets the API environment be switched. initData attaches a
 * BindPhonePresenter and a VersionPresenter to this activity; the version presenter reports back
 * through onVersionInfo, and logging out goes through loginPresenter.showCodeMessage.
 * sendVerifyCode holds the local logout work: it clears the stored login and related preferences,
 * posts a LogoutEvent, revokes the third-party authorization for the saved login type and opens
 * the login screen. initViews fills every label from stored preferences and runs again after the
 * cache is cleared to refresh them.
 */
package com.dorrero.main.ui.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.invite.InviteActivity;
import com.dorrero.main.login.BindPhonePresenter;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.model.eventbus.LogoutEvent;
import com.dorrero.main.model.eventbus.NeedRefreshMyInfoEvent;
import com.dorrero.main.model.mine.VersionInfoBean;
import com.dorrero.main.personal.setting.DownloadInfoActivity;
import com.dorrero.main.presenter.mine.VersionPresenter;
import com.dorrero.main.ui.dialog.HBBottomOptionsDialog;
import com.dorrero.main.ui.dialog.VersionDialog;
import com.dorrero.main.ui.widget.ItemBottomSheet;
import com.dorrero.main.ui.widget.ProfileTextView;
import com.dorrero.main.utils.CacheUtils;
import com.dorrero.main.utils.HBCoroutineUtils;
import com.libs.kit.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.login.contract.LoginContract;

import click.ClickHelper;

import wf.AppEnvironment;
import logging.Logger;

import env.ApiUrls;

import util.PathUtils;

import kotlin.Unit;

import com.dorrero.main.utils.ActivityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.mine.MinePrefs;

import media.util.SpUtils;

import contract.BindContract;

import java.util.Map;

public class SettingActivity extends BaseActivity implements LoginContract.VerifyCodePresenter, BindContract.VersionCallback {

    /**
     * Request code used to start the unregister screen; a RESULT_OK reply under it triggers the
     * logout cleanup in sendVerifyCode.
     */
    private static final int REQUEST_LOGIN_CODE = 12;
    /**
     * Local version number compared against the server's in onVersionInfo; set in initData.
     */
    private int versionCode;
    private BindPhonePresenter loginPresenter;
    private VersionPresenter versionPresenter;

    @BindView(R.id.tv_profile_font_size)
    public ProfileTextView tv_profile_font_size;
    @BindView(R.id.tv_profile_wx)
    public ProfileTextView tv_profile_wx;
    @BindView(R.id.tv_profile_invite_num)
    public ProfileTextView tv_profile_invite_num;
    @BindView(R.id.btn_logout)
    public TextView btn_logout;
    @BindView(R.id.tv_version)
    public TextView tv_version;
    @BindView(R.id.view_status)
    public View viewStatus;
    /**
     * Kept in a field so the font-size item callbacks can dismiss the sheet after saving.
     */
    public ItemBottomSheet fontSizeSheet;

    @BindView(R.id.rlTest)
    public RelativeLayout rlTest;

    @BindView(R.id.tvTestType)
    public ProfileTextView tvTestType;

    /**
     * Switches the API environment to type 1 only if it is not already active, then restarts this
     * activity after 1000 ms through the main-thread coroutine helper; picking the active
     * environment does nothing. Returns null as the Kotlin Unit required by the option callback's
     * function type.
     */
    private Unit switchToOnline() {
        ApiUrls apiUrls = ApiUrls.INSTANCE;
        if (ApiUrls.getEnvType() != 1) {
            apiUrls.setEnvType(1);

            HBCoroutineUtils.launchMainDelayed(1000L, this::onSwitchedOnline);
        }
        return null;
    }

    /**
     * Same as switchToOnline, for environment type 2.
     */
    private Unit switchToTest() {
        ApiUrls apiUrls = ApiUrls.INSTANCE;
        if (ApiUrls.getEnvType() != 2) {
            apiUrls.setEnvType(2);

            HBCoroutineUtils.launchMainDelayed(1000L, this::onSwitchedToTest);
        }
        return null;
    }

    private Unit onSwitchedToTest() {
        ActivityUtils.restart(this);
        return null;
    }

    private Unit onSwitchedOnline() {
        ActivityUtils.restart(this);
        return null;
    }

    /**
     * Bottom sheet with two options, mapped to environment types 1 and 2.
     */
    private Unit showEnvDialog(View view) {
        HBBottomOptionsDialog dialog = new HBBottomOptionsDialog(this);

        dialog.addOption("线上", this::switchToOnline);
        dialog.addOption("测试", this::switchToTest);

        dialog.show();
        return null;
    }

    private void showTestEntry() {
        // Outside debug builds the environment row is left as the layout defines it; in debug it
        // shows the current environment name and opens the switch dialog on tap.
        if (AppEnvironment.isDebug()) {
            rlTest.setVisibility(View.VISIBLE);
            tvTestType.setText(ApiUrls.INSTANCE.getEnvName());
            ClickHelper.setOnClick(rlTest, this::showEnvDialog);
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.setting);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    @Override
    public void initData() {
        loginPresenter = new BindPhonePresenter(this);
        loginPresenter.attachView(this);

        versionPresenter = new VersionPresenter(this);
        versionPresenter.attachView(this);
        versionCode = 343;
    }

    @Override
    public void initViews() {

        // Stored word size 1 to 4 maps to the small, middle, large and super-large labels; any
        // other value shows middle.
        if (MinePrefs.getWordSize() == 1) {
            tv_profile_font_size.setText(getString(R.string
                    .bottom_size_small));
        } else if (MinePrefs.getWordSize() == 2) {
            tv_profile_font_size.setText(getString(R.string
                    .bottom_size_middle));
        } else if (MinePrefs.getWordSize() == 3) {
            tv_profile_font_size.setText(getString(R.string
                    .bottom_size_large));
        } else if (MinePrefs.getWordSize() == 4) {
            tv_profile_font_size.setText(getString(R.string
                    .bottom_size_superlarge));
        } else {
            tv_profile_font_size.setText(getString(R.string
                    .bottom_size_middle));
        }

        btn_logout.setText(getString(MinePrefs.isLoggedIn() ? R.string
                .logout : R.string.login));

        // If reading the cache size throws, the label falls back to 0MB instead of failing the
        // screen.
        try {
            tv_profile_wx.setText(CacheUtils.getTotalCacheSize());
        } catch (Exception e) {
            tv_profile_wx.setText("0MB");
            e.printStackTrace();
        }

        // An invitation-code flag of 1 means a code has been used; any other value keeps the
        // prompt to enter one.
        tv_profile_invite_num.setText(getString(MinePrefs.getHasUsedInvitationCode() == 1 ? R.string.invite_code_used : R
                .string.input_invite_code_to_get_profit));


        tv_version.setText("3.4.3");
        showTestEntry();
    }

    /**
     * Main-thread EventBus subscriber: any NeedRefreshMyInfoEvent marks the invite code as used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshInvitationEvent(NeedRefreshMyInfoEvent event) {
        tv_profile_invite_num.setText(getString(R.string.invite_code_used));
    }

    @Override
    public void sendVerifyCode() {
        // Cleanup runs only if clearLogin reports success; otherwise only an error toast is shown
        // and the stored state is kept.
        if (MinePrefs.clearLogin()) {
            MinePrefs.setShareJoin(false);
            MinePrefs.setHasUsedInvitationCode(0);
            SpUtils.putString("history_json", "");
            SpUtils.putLong("active_time", 0L);

            EventBus.getDefault().post(new LogoutEvent());
            btn_logout.setText(getString(R.string.login));
            tv_profile_invite_num.setText(getString(R.string.input_invite_code_to_get_profit));
            // The saved login type is read after the login is cleared, so the matching third-party
            // authorization can still be revoked.
            deleteOauth3(SpUtils.getInt("login_type", 0));
            switchToActivity(LoginActivity.class);
        } else {
            ToastUtils.showToast(getString(R.string.logout_error));
        }
    }

    private void deleteOauth3(int loginType) {
        SHARE_MEDIA mediaType = null;
        // Login types 2, 3 and 4 map to the three social platforms; any other type returns without
        // calling the SDK.
        if (loginType == 2) {
            mediaType = SHARE_MEDIA.WEIXIN;
        } else if (loginType == 3) {
            mediaType = SHARE_MEDIA.QQ;
        } else if (loginType == 4) {
            mediaType = SHARE_MEDIA.SINA;
        } else {
            return;
        }
        // Revocation is asynchronous and its outcome is only logged; logout does not wait for it.
        UMShareAPI.get(this).deleteOauth(this, mediaType,
                new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Logger.debug("ccc0511", "onStart");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        Logger.debug("ccc0511", "onComplete");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        Logger.debug("ccc0511", "onError + " + throwable.getMessage());

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        Logger.debug("ccc0511", "onCancel");

                    }
                });
    }

    @Override
    public void onVersionInfo(VersionInfoBean bean) {
        // An update is offered only when the server's code is higher; e.g. a server code of 344
        // against the local 343 stores the new version name and shows the dialog, while 343 shows
        // the up-to-date tip.
        if (versionCode < bean.getVersionCode()) {
            AppConfig.setNewVersion(bean.getVersion());
            showVersionDialog(bean);
        } else {
            ToastUtils.showTip("已是最新版本");
        }
    }

    @OnClick(R.id.btn_logout)
    public void clickLogoutOrLogin() {
        // The same button logs out when logged in and opens the login screen otherwise; initViews
        // sets its label to match.
        if (MinePrefs.isLoggedIn()) {
            logout();
        } else {
            switchToActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.rl_setting_modify_password)
    public void clickModifyPwd() {
        if (MinePrefs.isLoggedIn()) {
            openActivity(ModifyPasswordActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
    }

    private void logout() {
        loginPresenter.showCodeMessage("0");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the unregister screen runs the same cleanup as logout.
        if (requestCode == REQUEST_LOGIN_CODE && resultCode == RESULT_OK) {
            sendVerifyCode();
        }
    }

    @OnClick({R.id.rl_setting_invite, R.id.rl_setting_privacy_policy, R.id.rl_setting_privacy_agreement, R.id.rl_setting_check_version, R
            .id.rl_setting_font_size, R.id.rl_setting_download_info, R.id.rl_setting_clean_cache, R.id.rl_setting_advice_and_feedback, R.id.rl_unregister_account,
            2131363029})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_setting_invite:
                // The invite screen opens only for logged-in users who have not used a code; after
                // a code is used the tap does nothing.
                if (MinePrefs.isLoggedIn()) {
                    if (MinePrefs.getHasUsedInvitationCode() != 1) {
                        openActivity(InviteActivity.class);
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;

            case R.id.rl_setting_privacy_policy:
                HBWebViewActivity.builder(this).url(AppConfig.privacyUrl).start();
                break;

            case R.id.rl_setting_privacy_agreement:
                HBWebViewActivity.builder(this).url(AppConfig.userAgreementUrl).start();
                break;

            case R.id.rl_setting_check_version:
                checkVersion();
                break;

            case R.id.rl_setting_font_size:
                // Each item saves its size level (1 to 4), updates the label and dismisses this
                // sheet through the fontSizeSheet field.
                fontSizeSheet = new ItemBottomSheet.Builder()
                        .addItem(getString(R.string.bottom_size_small), () ->
                        {
                            setFontSizeSmall();
                        })
                        .addItem(getString(R.string.bottom_size_middle), () ->
                        {
                            setFontSizeMiddle();
                        })
                        .addItem(getString(R.string.bottom_size_large), () -> {
                            setFontSizeLarge();
                        })
                        .addItem(getString(R.string.bottom_size_superlarge), () -> {
                            setFontSizeSuperLarge();
                        })
                        .setTitle(getString(R.string.bottom_size_title))
                        .build();
                fontSizeSheet.show(getSupportFragmentManager(), "SizeBottomSheet");
                break;

            case R.id.rl_setting_download_info:
                openActivity(DownloadInfoActivity.class);
                break;

            case R.id.rl_setting_clean_cache:
                // Cache is cleared only on confirm; cancel just dismisses the dialog.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.clear_cache)
                        .setNegativeButton(R.string.cancel, (dialog, which) -> {
                            dismissDialog(dialog, which);
                        })
                        .setPositiveButton(R.string.confirm, (dialog, which) -> {
                            clearCache(dialog, which);
                        })
                        .show();
                break;
            case R.id.rl_setting_advice_and_feedback:
                if (MinePrefs.isLoggedIn()) {
                    openActivity(FeedBackActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_unregister_account:
                // Unregistering requires a login; its result comes back in onActivityResult under
                // REQUEST_LOGIN_CODE.
                if (!MinePrefs.isLoggedIn()) {
                    ToastUtils.showToast("请先登录");
                    return;
                }

                UnregisterAct.startForResult(this, REQUEST_LOGIN_CODE);
                break;
        }
    }

    private void setFontSizeSuperLarge() {
        MinePrefs.setWordSize(4);
        tv_profile_font_size.setText(getString(R.string
                .bottom_size_superlarge));
        fontSizeSheet.hideOrDismiss(false);
    }

    private void setFontSizeLarge() {
        MinePrefs.setWordSize(3);
        tv_profile_font_size.setText(getString(R.string
                .bottom_size_large));
        fontSizeSheet.hideOrDismiss(false);
    }

    private void setFontSizeMiddle() {
        MinePrefs.setWordSize(2);
        tv_profile_font_size.setText(getString(R.string
                .bottom_size_middle));
        fontSizeSheet.hideOrDismiss(false);
    }

    private void setFontSizeSmall() {
        MinePrefs.setWordSize(1);
        tv_profile_font_size.setText(getString(R.string
                .bottom_size_small));
        fontSizeSheet.hideOrDismiss(false);
    }

    /**
     * Clears the internal, external and app cache folders, then Glide's caches: the disk cache on
     * a background thread, as Glide requires, and the memory cache here on the main thread.
     * Failures in either Glide call are ignored. initViews runs last so the cache-size label shows
     * the new size.
     */
    private void clearCache(DialogInterface dialog, int which) {
        CacheUtils.clearInternalCache();
        CacheUtils.clearExternalCache();
        CacheUtils.deleteFolder(PathUtils.getCachePath());

        runInBackground(() -> clearGlideDiskCache());
        try {
            Glide.get(this).clearMemory();
        } catch (Exception ignored) {
        }

        ToastUtils.showToast(getString(R.string.clear_success));
        initViews();
    }

    private Unit clearGlideDiskCache() {
        try {
            Glide.get(this).clearDiskCache();
        } catch (Exception ignored) {
        }
        return null;
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void checkVersion() {
        versionPresenter.checkVersion(versionCode);
    }

    private void showVersionDialog(VersionInfoBean bean) {
        VersionDialog.Builder builder = new VersionDialog.Builder(this);
        // A force-update flag of 1 makes the dialog mandatory; its listener finishes this activity
        // when called with true.
        boolean forceUpdate = bean.getForceUpdate() == 1;
        builder.setForceUpdate(forceUpdate)
                .setVersionName(bean.getVersion())
                .setFixList(bean.getUpdateList())
                .setListener(this::finishIfForced)
                .create(R.mipmap.app_icon, bean.getUrl())
                .show();
    }

    private void finishIfForced(boolean finishApp) {
        if (finishApp) {
            finish();
        }
    }

    private void downloadApk(String url, String version) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ToastUtils.showMessage("正在下载...");

        DownloadManager downloadManager = (DownloadManager) getSystemService(Context
                .DOWNLOAD_SERVICE);

        DownloadManager.Request request = new
                DownloadManager.Request(Uri.parse(url));

        request.setDestinationInExternalPublicDir("/海拔/download", String.format("haiba_" +
                "%s.apk", version));
        request.setNotificationVisibility(DownloadManager.Request
                .VISIBILITY_VISIBLE);

        request.setMimeType("application/vnd.android.package-archive");

        downloadManager.enqueue(request);
    }

}
