/*
 * Edits a logged-in user's profile through MyProfileActivity and binds a phone to an account that
 * has none, then checks each change against the server's user/center/info. ProfileEditActivity is
 * started for a result: the test takes the recorded intent, starts that screen itself, and hands
 * its result code back with receiveResult. The gender and avatar pickers are DialogFragments,
 * found by tag through sheet.
 */
package com.dorrero.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrero.main.AppRun;
import com.dorrero.main.ui.activity.BindPhoneActivity;
import com.dorrero.main.ui.activity.MyProfileActivity;
import com.dorrero.main.ui.activity.ProfileEditActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import app.mine.MinePrefs;
import server.ApiServer;

/** F5 edit the profile (nickname, gender, preset avatar, WeChat binding); F4 bind a phone to an account that has none. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** The dialog fragment the screen shows under the tag, its content view. */
    private static View sheet(Activity a, String tag) {
        // The cast and the calls throw if no fragment has the tag or its dialog is not showing, so
        // this is called only after the tap that opens the sheet.
        DialogFragment f = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        return f.getDialog().getWindow().getDecorView();
    }

    @Test
    public void editNicknameGenderAndAvatar() throws Exception {
        AppRun.smsLogin("13900000011");
        Activity p = Acc.open(MyProfileActivity.class);
        Acc.tap(p, "rl_profile_nickname");
        // Robolectric records the startActivityForResult call without starting the screen, so the
        // test starts it from that same intent.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(p).getNextStartedActivityForResult();
        Activity edit = AppRun.start(ProfileEditActivity.class.getName(), asked.intent);
        Acc.type(edit, "et_profile", "Coconut");
        Acc.tap(edit, "btn_save");
        AppRun.until(() -> assertTrue(edit.isFinishing()));
        // Only the result code is handed back, with null data; the nickname then shows after the
        // profile screen reloads.
        Shadows.shadowOf(p).receiveResult(asked.intent, Shadows.shadowOf(edit).getResultCode(), null);
        AppRun.until(() -> assertEquals("Coconut", Acc.text(p, "tv_profile_nickname")));

        Acc.tap(p, "rl_profile_gender");
        ((ViewGroup) sheet(p, "ItemBottomSheet").findViewById(com.dorrero.main.R.id.llContent)).getChildAt(0).performClick();
        // The settle lets the gender request reach the server before the next tap.
        AppRun.settle(600);

        Acc.tap(p, "riv_profile_avatar");
        // The grid is measured and laid out at 1000 by 1000 so its item views exist; child 1 is
        // the second preset avatar, and its server URL ends in img/avatar2.png.
        RecyclerView grid = sheet(p, "PrinoLiaDialog").findViewById(com.dorrero.main.R.id.recycler_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.getChildAt(1).performClick();
        AppRun.settle(600);

        AppRun.until(() -> {
            JsonObject me = Acc.api("user/center/info");
            assertEquals("Coconut", me.get("nickname").getAsString());
            // The first gender option is stored by the server as sex 1.
            assertEquals(1, me.get("sex").getAsInt());
            assertTrue(me.get("avatar").getAsString().endsWith("img/avatar2.png"));
            // The avatar kept in MinePrefs must equal the server's value, so the local copy was
            // updated too.
            assertEquals(me.get("avatar").getAsString(), MinePrefs.getAvatar());
        });

        // Not bound to WeChat: the row starts the WeChat authorisation (whose client is not installed).
        Acc.tap(p, "rl_profile_wx");
        AppRun.until(() -> assertEquals(p.getString(com.dorrero.main.R.string.not_installed_application), Acc.toast()));
    }

    /** An account made by a third-party sign-in has no phone: the phone row binds one with the picture and SMS codes. */
    @Test
    public void bindPhoneToThirdPartyAccount() throws Exception {
        // The server is started here because the first server call is the direct API request
        // below, not a screen.
        AppRun.startServer();
        JsonObject login = Acc.api("user/login/byThirdParty?type=2&loginId=wx-open-id-1&nickname=Wei");
        // The third-party login's uid and token are saved straight into MinePrefs, which logs the
        // app in without the login screen.
        MinePrefs.saveLogin(login.get("uid").getAsLong(), login.get("token").getAsString());
        Activity p = Acc.open(MyProfileActivity.class);
        Acc.tap(p, "rl_profile_phone");
        Activity bind = AppRun.next(p);
        assertTrue(bind instanceof BindPhoneActivity);
        Acc.type(bind, "et_phone", "13800000001");
        Acc.type(bind, "et_pic_code", Acc.captcha(bind));
        Acc.tap(bind, "tv_send_code");
        // 13800000001 is already registered, so the server refuses to send a code to it.
        AppRun.until(() -> assertEquals("该手机号已注册", Acc.toast()));

        Acc.smsCode(bind, "13900000012", "et_code");
        Acc.tap(bind, "btn_bind");
        AppRun.until(() -> assertTrue(bind.isFinishing()));
        assertEquals("13900000012", MinePrefs.getMobile());
        assertEquals("13900000012", Acc.api("user/center/info").get("mobile").getAsString());
        // The assertion expects the server to have dropped the SMS code once the bind used it.
        assertEquals(null, ApiServer.lastSmsCode("13900000012"));
    }
}
