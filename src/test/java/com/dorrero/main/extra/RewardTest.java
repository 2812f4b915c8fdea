package com.dorrero.main.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dorrero.main.AppRun;
import com.dorrero.main.R;
import com.dorrero.main.invite.InviteActivity;
import com.dorrero.main.login.RegisterPackageActivity;
import com.dorrero.main.personal.income.mvp.ui.activity.MyBalanceActivity;

import com.dorrero.main.task.mvp.ui.fragment.TaskFragment;
import com.dorrero.main.ui.activity.HBContainerActivity;
import com.dorrero.main.ui.activity.InformationDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** H1 invitation code, H2 apprentices, H3 reading gold, H4 gold and balance, H5 task centre. */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    /** H1: a new user, on the registration reward screen, enters a friend's code and gets its coins. */
    @Test
    public void newUserEntersFriendsInvitationCode() throws Exception {
        AppRun.smsLogin("13900090001");
        Activity invite = Ex.go(Ex.open(RegisterPackageActivity.class), "btn_invite_code");
        Ex.type(invite, "et_content", "YW10002");
        Ex.tap(invite, "btn_save");
        AppRun.until(() -> assertEquals(invite.getString(R.string.invite_code_input_success), Ex.toast()));
        assertTrue(invite.isFinishing());
        assertEquals(50, Ex.api("user/income/info").getAsJsonObject().get("coin").getAsInt());
    }

    /** H1: an empty, unknown, own or second code is refused and the screen stays. */
    @Test
    public void badInvitationCodesAreRefused() throws Exception {
        AppRun.smsLogin("13900090002");
        Activity invite = Ex.open(InviteActivity.class);
        Ex.tap(invite, "btn_save");
        assertEquals(invite.getString(R.string.invite_code_null), Ex.toast());
        Ex.type(invite, "et_content", "NOPE");
        Ex.tap(invite, "btn_save");
        AppRun.until(() -> assertEquals("邀请码无效", Ex.toast()));
        Ex.type(invite, "et_content", Ex.api("user/center/info").getAsJsonObject().get("invitationCode").getAsString());
        Ex.tap(invite, "btn_save");
        AppRun.until(() -> assertEquals("不能填写自己的邀请码", Ex.toast()));
        assertTrue(!invite.isFinishing());
        Ex.type(invite, "et_content", "YW10001");
        Ex.tap(invite, "btn_save");
        AppRun.until(() -> assertTrue(invite.isFinishing()));
        Activity again = Ex.open(InviteActivity.class);
        Ex.type(again, "et_content", "YW10002");
        Ex.tap(again, "btn_save");
        AppRun.until(() -> assertEquals("已填写过邀请码", Ex.toast()));
    }

    /** H2: a master sees the rewards of the app settings, and the apprentice who has been away and wakes them up; the apprentice gets the message. */
    @Test
    public void masterWakesUpAnApprentice() throws Exception {
        Activity splash = AppRun.launch(); // the start loads the app settings, the apprentice rewards among them
        AppRun.byId(splash, "tv_positive").performClick();
        AppRun.settle(600);
        Ex.login("13800000003");
        Activity pager = Ex.go(Ex.open(InviteActivity.class), "ll_invite");
        assertTrue(((android.widget.TextView) Ex.view(pager, "tv_title")).getText().toString().matches(".*1.*0\\.3.*"));
        ((androidx.viewpager.widget.ViewPager) Ex.view(pager, "vp_apprentice")).setCurrentItem(1);
        AppRun.until(() -> Ex.text(pager, "小水手"));
        View row = (View) Ex.text(pager, "小水手").getParent();
        row.findViewById(R.id.tv_wakeup).performClick();
        AppRun.until(() -> assertEquals(2, Ex.api("user/query/apprentice").getAsJsonArray().get(0).getAsJsonObject().get("needAwaking").getAsInt()));
        ((androidx.viewpager.widget.ViewPager) Ex.view(pager, "vp_apprentice")).setCurrentItem(2);
        AppRun.until(() -> Ex.text(pager, "小渔夫"));
        Ex.login("13800000004");
        assertTrue(Ex.api("user/query/message?type=2").toString().contains("老船长提醒你回来看看今天的新闻"));
    }

    /** H4: the balance shows what the server holds; withdrawing asks for Alipay, which stays unbound, and nothing is paid out. */
    @Test
    public void balanceAndRefusedWithdrawal() throws Exception {
        Ex.login("13800000003");
        Activity balance = Ex.open(MyBalanceActivity.class);
        AppRun.until(() -> Ex.text(balance, "23.5"));
        AppRun.until(() -> Ex.text(balance, "1000"));
        Activity withdraw = Ex.go(balance, "btn_withdraw");
        AppRun.until(() -> Ex.text(withdraw, "新人专享1元"));
        Ex.tap(withdraw, "confirm");
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(300);
        assertEquals(withdraw.getString(R.string.not_installed_application), Ex.toast());
        assertEquals(0, Ex.api("user/queryAlipayAndWeChatAccount").getAsJsonObject().get("zfbBound").getAsInt());
        assertEquals(1200, Ex.api("user/income/info").getAsJsonObject().get("coin").getAsInt());
    }

    /** H3: a signed-in reader opens the full article; after the count-down the reading task pays once per article. */
    @Test
    public void readingAnArticlePaysOnce() throws Exception {
        Activity from = AppRun.smsLogin("13900090003");
        for (int i = 0; i < 2; i++) {
            InformationDetailActivity.launchDetailByUrl(from, "1001", "", "", "", "", "");
            Activity detail = AppRun.next(from);
            org.robolectric.shadows.ShadowWebView web = Shadows.shadowOf((android.webkit.WebView) Ex.view(detail, "web_information"));
            // The served page has the expand button whose click the screen hooks to jsAndroid.onBtnClick.
            assertTrue(new String(new java.net.URL(web.getLastLoadedUrl()).openStream().readAllBytes(), "UTF-8").contains("class=\"Unfolded-btn\""));
            Object bridge = web.getJavascriptInterface("jsAndroid");
            bridge.getClass().getMethod("onBtnClick").invoke(bridge);
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
            String paid = i == 0 ? "获得金币10" : "该文章已领取过阅读奖励";
            AppRun.until(() -> assertTrue(org.robolectric.shadows.ShadowToast.showedToast(paid)));
        }
        assertEquals(10, Ex.api("user/income/info").getAsJsonObject().get("coin").getAsInt());
    }

    /** H5: in the task centre, signing in shows the signed dialog with the day's coins; a second sign-in is refused. */
    @Test
    public void taskCentreSignIn() throws Exception {
        Activity from = AppRun.smsLogin("13900090004");
        org.robolectric.android.controller.ActivityController<HBContainerActivity> c = org.robolectric.Robolectric.buildActivity(
                HBContainerActivity.class, HBContainerActivity.Companion.createIntent(from, TaskFragment.class, null)).setup();
        try {
            Activity host = c.get();
            AppRun.settle(600);
            Ex.tap(host, "tv_sign");
            AppRun.until(() -> assertTrue(Ex.text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "+10") != null));
            assertEquals(1, Ex.api("user/center/info").getAsJsonObject().get("continuousSignedDay").getAsInt());
            Ex.tap(host, "tv_sign");
            AppRun.until(() -> assertTrue(org.robolectric.shadows.ShadowToast.showedToast("今日已签到")));
            AppRun.layout(host);
            ((View) Ex.text(host, "阅读新闻").getParent()).performClick();
            AppRun.layout(host);
            Ex.text(host, "每阅读一篇新闻可得金币。");
        } finally {
            c.pause().stop().destroy();
        }
    }
}
