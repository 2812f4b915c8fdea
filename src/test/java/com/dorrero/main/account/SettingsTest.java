/*
 * Covers the settings screen as a user reaches it, through the 我的 tab's settings icon, both logged
 * in and logged out. settings() opens MainActivity and SettingActivity and keeps MainActivity in
 * the main field, so logOut can check the tab afterwards. Tests drive rows by id name and check
 * toasts, texts and started activities on screen, plus the server tables read with ApiServer.rows.
 * For screens started for a result, the test starts each one from the recorded intent and passes
 * its result back with receiveResult. newerVersionIsOffered edits the seeded version entry and
 * restores it in a finally block.
 */
package com.dorrero.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dorrero.main.AppRun;
import com.dorrero.main.R;
import com.dorrero.main.invite.InviteActivity;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.personal.setting.DownloadInfoActivity;
import com.dorrero.main.ui.activity.FeedBackActivity;
import com.dorrero.main.ui.activity.HBWebViewActivity;
import com.dorrero.main.ui.activity.ModifyPasswordActivity;
import com.dorrero.main.ui.activity.SettingActivity;
import com.dorrero.main.ui.activity.UnregisterAct;
import com.dorrero.main.ui.activity.WebViewData;
import com.dorrero.main.ui.dialog.VersionDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.mine.MinePrefs;
import server.ApiServer;

/** F6 settings, F7 change password, F8 log out, F9 deregister, F10 feedback: 我的 tab → settings icon → SettingActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * This field is set only by settings(), so it is null in a test until that method has run.
     */
    private Activity main;

    /** Settings as the user opens them: the 我的 tab's settings icon. */
    private Activity settings() {
        // Opening the tab comes first, so the fragment tagged "personalFragment" and its settings
        // icon exist for the lookup below.
        main = Acc.mineTab();
        View icon = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("personalFragment")
                .requireView().findViewById(R.id.ivSetting);
        Activity s = Acc.open(main, icon);
        assertTrue(s instanceof SettingActivity);
        return s;
    }

    /**
     * Returns the URL the web screen was started with, after asserting that the screen is
     * HBWebViewActivity.
     */
    private static String page(Activity web) {
        assertTrue(web instanceof HBWebViewActivity);
        return ((WebViewData) web.getIntent().getSerializableExtra("intent_data")).getWebUrl();
    }

    /**
     * A linear scan of the users table. It returns null when no row has the uid, which is how
     * deregister checks that the account was deleted.
     */
    private static JsonObject user(long uid) throws Exception {
        for (JsonObject u : ApiServer.rows("users")) if (u.get("uid").getAsLong() == uid) return u;
        return null;
    }

    /** F6: agreement pages from the server's settings, font size, clear cache, version, invite entry. */
    @Test
    public void pagesFontCacheVersionInvite() throws Exception {
        // The account is created before settings() so that the screen opens logged in.
        Acc.signUp("13900000201", "pass201");
        Activity s = settings();
        assertEquals(s.getString(R.string.setting), Acc.text(s, "tv_title"));
        assertFalse("the environment switch is for debug builds", Acc.view(s, "rlTest").isShown());
        assertFalse("one 修改密码 row, no blank one", Acc.view(s, "rl_setting_modify_pwd").isShown());
        assertEquals(env.ApiUrls.getBaseUrl() + "page/privacy.html", page(Acc.open(s, "rl_setting_privacy_policy")));
        assertEquals(env.ApiUrls.getBaseUrl() + "page/agreement.html", page(Acc.open(s, "rl_setting_privacy_agreement")));

        // The third option (index 2) of the size sheet stores word size 3 and shows the large-size
        // label.
        Acc.tap(s, "rl_setting_font_size");
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) s).getSupportFragmentManager().findFragmentByTag("SizeBottomSheet");
        ((ViewGroup) sheet.getDialog().findViewById(R.id.llContent)).getChildAt(2).performClick();
        AppRun.settle(300);
        assertEquals(3, MinePrefs.getWordSize());
        assertEquals(s.getString(R.string.bottom_size_large), Acc.text(s, "tv_profile_font_size"));

        // A 4096-byte file is placed in the cache directory so that clearing can be proved by its
        // absence after the dialog's positive button is tapped.
        File cached = new File(s.getCacheDir(), "page.tmp");
        Files.write(cached.toPath(), new byte[4096]);
        Acc.tap(s, "rl_setting_clean_cache");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(300);
        assertFalse(cached.exists());
        assertEquals(s.getString(R.string.clear_success), Acc.toast());

        // The seeded version is not newer than the app's, so the check ends in the up-to-date
        // toast.
        Acc.tap(s, "rl_setting_check_version");
        AppRun.until(() -> assertEquals("已是最新版本", Acc.toast()));
        assertTrue(Acc.open(s, "rl_setting_invite") instanceof InviteActivity);
    }

    /** F6: the download-source row shows this device's first download and confirms it once. */
    @Test
    public void downloadInfoConfirm() throws Exception {
        // The phone-state permission and a fixed ANDROID_ID give the download-info screen a device
        // identity to look up.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60202");
        Acc.signUp("13900000202", "pass202");
        Activity s = settings();
        Activity d = Acc.open(s, "rl_setting_download_info");
        assertTrue(d instanceof DownloadInfoActivity);
        // On the first visit the text reports a first download and the confirm button is enabled.
        AppRun.until(() -> assertTrue(Acc.text(d, "tv").endsWith("恭喜首次下载成功")));
        assertTrue(Acc.view(d, "tv_confirm").isEnabled());
        Acc.tap(d, "tv_confirm");
        AppRun.until(() -> assertEquals("已确认", Acc.text(d, "tv_confirm")));

        // On the second visit the confirm button is hidden and the first-download time shows, so
        // the confirmation was stored and is offered once.
        Activity again = Acc.open(s, "rl_setting_download_info");
        AppRun.until(() -> assertTrue(Acc.text(again, "tv_ever").contains("首次下载时间：")));
        assertFalse(Acc.view(again, "tv_confirm").isShown());
    }

    /** F7: the old password is checked by the server; the new one then logs in. */
    @Test
    public void changePassword() throws Exception {
        Acc.signUp("13900000203", "pass203");
        Activity m = Acc.open(settings(), "rl_setting_modify_pwd");
        assertTrue(m instanceof ModifyPasswordActivity);
        Acc.type(m, "et_old_password", "wrong203");
        Acc.type(m, "et_password", "new203");
        Acc.type(m, "et_password_repeat", "new203");
        Acc.tap(m, "btn_complete");
        // showedToast checks every toast shown, not only the latest one.
        AppRun.until(() -> assertTrue(ShadowToast.showedToast("原密码错误")));
        assertFalse(m.isFinishing());
        Acc.type(m, "et_old_password", "pass203");
        Acc.tap(m, "btn_complete");
        AppRun.until(() -> assertEquals(m.getString(R.string.pwd_modify_success), Acc.toast()));
        assertTrue(m.isFinishing());
        // This logs in directly against the server with the new password, after the screen
        // reported success.
        Acc.api("user/login/byPassword?mobile=13900000203&password=new203");
    }

    /** F8: log out clears the push id on the server and the login here; the 我的 tab shows the placeholder. */
    @Test
    public void logOut() throws Exception {
        long uid = Acc.signUp("13900000204", "pass204");
        // A push registration id is saved first, so the test can see logout clear it to an empty
        // string.
        Acc.api("user/saveRegistrationId?uid=" + uid + "&registrationId=push-204");
        Activity s = settings();
        assertEquals(s.getString(R.string.logout), Acc.text(s, "btn_logout"));
        // Tapping the button while logged in logs out and opens LoginActivity; afterwards the same
        // button reads as login.
        assertTrue(Acc.open(s, "btn_logout") instanceof LoginActivity);
        assertFalse(MinePrefs.isLoggedIn());
        assertEquals(s.getString(R.string.login), Acc.text(s, "btn_logout"));
        assertEquals("", user(uid).get("registrationId").getAsString());
        // The tab kept in main now shows the logged-out placeholder nickname.
        assertEquals(main.getString(R.string.mine_not_login_nickname), Acc.text(main, "tvNickname"));
    }

    /** F9: deregistering needs the agreement box and the notice's confirm; the account is gone and the app logged out. */
    @Test
    public void deregister() throws Exception {
        long uid = Acc.signUp("13900000205", "pass205");
        Activity s = settings();
        Acc.tap(s, "rl_unregister_account");
        // As in ProfileTest, the recorded result intent is used to start UnregisterAct by hand.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(s).getNextStartedActivityForResult();
        Activity un = AppRun.start(UnregisterAct.class.getName(), asked.intent);
        Acc.tap(un, "tv_action_positive");
        // Without the cb box ticked, the positive action is refused on the screen.
        assertEquals("请先阅读并同意相关协议", Acc.toast());
        Acc.tap(un, "cb");
        Acc.tap(un, "tv_action_positive");
        DialogFragment notice = (DialogFragment) ((FragmentActivity) un).getSupportFragmentManager().findFragmentByTag("UnregisterNoticeDialog");
        // Cancelling the notice leaves the screen open and the user row in place.
        notice.getDialog().findViewById(R.id.tv_cancel).performClick();
        AppRun.settle(600);
        assertFalse(un.isFinishing());
        assertTrue(user(uid) != null);

        Acc.tap(un, "tv_action_positive");
        notice = (DialogFragment) ((FragmentActivity) un).getSupportFragmentManager().findFragmentByTag("UnregisterNoticeDialog");
        // Confirming deletes the server's user row and finishes the screen.
        notice.getDialog().findViewById(R.id.tv_sure).performClick();
        AppRun.until(() -> assertTrue(un.isFinishing()));
        assertNull(user(uid));
        // Only after the result is passed back does the settings screen log out and open login.
        Shadows.shadowOf(s).receiveResult(asked.intent, Shadows.shadowOf(un).getResultCode(), null);
        AppRun.settle(600);
        assertFalse(MinePrefs.isLoggedIn());
        assertTrue(AppRun.next(s) instanceof LoginActivity);
    }

    /** F10: empty feedback is refused; sent feedback is stored by the server under the user. */
    @Test
    public void feedback() throws Exception {
        long uid = Acc.signUp("13900000206", "pass206");
        Activity f = Acc.open(settings(), "rl_setting_advice_and_feedback");
        assertTrue(f instanceof FeedBackActivity);
        // Text of only spaces counts as empty content.
        Acc.type(f, "editFeedback", "   ");
        Acc.tap(f, "btnConfirm");
        assertEquals(f.getString(R.string.content_null), Acc.toast());
        Acc.type(f, "editFeedback", "希望增加夜间模式的定时切换");
        Acc.tap(f, "btnConfirm");
        AppRun.until(() -> assertEquals(f.getString(R.string.feedback_success), Acc.toast()));
        assertTrue(f.isFinishing());
        // The newest feedback row is the last one in the table, and it must carry this user's uid
        // and text.
        JsonObject last = ApiServer.rows("feedback").get(ApiServer.rows("feedback").size() - 1);
        assertEquals(uid, last.get("uid").getAsLong());
        assertEquals("希望增加夜间模式的定时切换", last.get("description").getAsString());
    }

    /** Logged out, password, feedback and invite rows go to login and deregistering is refused. */
    @Test
    public void loggedOutRowsAskForLogin() {
        // No sign-up: every row here is tried while logged out.
        Activity s = settings();
        assertEquals(s.getString(R.string.login), Acc.text(s, "btn_logout"));
        for (String id : new String[]{"rl_setting_modify_pwd", "rl_setting_advice_and_feedback", "rl_setting_invite", "btn_logout"}) {
            assertTrue(id, Acc.open(s, id) instanceof LoginActivity);
        }
        Acc.tap(s, "rl_unregister_account");
        // Deregistering shows a toast and starts no screen at all, unlike the other rows.
        assertEquals("请先登录", Acc.toast());
        assertNull(Shadows.shadowOf(s).getNextStartedActivity());
    }

    /** A newer version on the server is offered in the update dialog. */
    @Test
    public void newerVersionIsOffered() {
        Activity s = settings();
        // The seeded version object is edited in place, and the old code is kept in was.
        JsonObject version = ApiServer.seedValue("version").getAsJsonObject();
        int was = version.get("versionCode").getAsInt();
        // 344 is the code the test expects the server to report as newer, which leads to the
        // update dialog.
        version.addProperty("versionCode", 344);
        try {
            Acc.tap(s, "rl_setting_check_version");
            AppRun.until(() -> assertTrue(ShadowDialog.getLatestDialog() instanceof VersionDialog));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // The original code is restored whether or not the assertions pass, so later tests see
            // the seed unchanged.
            version.addProperty("versionCode", was);
        }
    }
}
