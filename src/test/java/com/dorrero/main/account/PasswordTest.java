/*
 * Walks the forgotten-password reset through the real screens. The flow switches LoginActivity to
 * password mode, follows its tip link to PhoneVerifyActivity and then SetPasswordActivity, and
 * finally returns to the same login activity to log in. Validation toasts from the set-password
 * screen are checked at once, and server answers are awaited with AppRun.until. A second test
 * checks that the server sends no code to a number without an account.
 */
package com.dorrero.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrero.main.AppRun;
import com.dorrero.main.R;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.login.PhoneVerifyActivity;
import com.dorrero.main.login.SetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.mine.MinePrefs;

/** F3 reset a forgotten password: login (password mode) → forgot → phone + codes → new password, then log in with it. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Test
    public void resetForgottenPasswordThenLogIn() throws Exception {
        Activity login = Acc.open(LoginActivity.class);
        // The tip link is tapped only after the switch to password mode.
        Acc.tap(login, "tv_change_type");
        Acc.tap(login, "tv_tip");
        Activity verify = AppRun.next(login);
        assertTrue(verify instanceof PhoneVerifyActivity);
        // Acc.smsCode fills the phone and the codes on the verify screen, using et_code as the SMS
        // field there.
        Acc.smsCode(verify, "13800000002", "et_code");
        Acc.tap(verify, "btn_next");
        Activity set = AppRun.next(verify);
        assertTrue(set instanceof SetPasswordActivity);

        // A 5-character password is refused on the screen before any request: 6 is the minimum.
        Acc.type(set, "et_password", "abc12");
        Acc.type(set, "et_password_repeat", "abc12");
        Acc.tap(set, "btn_complete");
        assertEquals("密码长度不能少于6位", Acc.toast());
        Acc.type(set, "et_password", "abc123");
        Acc.type(set, "et_password_repeat", "abc124");
        Acc.tap(set, "btn_complete");
        assertEquals(set.getString(R.string.not_equal_in_twice), Acc.toast());
        Acc.type(set, "et_password_repeat", "abc123");
        Acc.tap(set, "btn_complete");
        // The success toast comes from the server call, hence the wait, after which the screen
        // finishes.
        AppRun.until(() -> assertEquals("密码已重置", Acc.toast()));
        assertTrue(set.isFinishing());

        // The old seeded password 123456 must now fail, which proves the reset changed it on the
        // server.
        Acc.type(login, "et_phone", "13800000002");
        Acc.type(login, "et_verify", "123456");
        Acc.tap(login, "check_agree_privacy");
        Acc.tap(login, "btn_login");
        AppRun.until(() -> assertEquals("密码错误", Acc.toast()));
        assertFalse(MinePrefs.isLoggedIn());
        Acc.type(login, "et_verify", "abc123");
        Acc.tap(login, "btn_login");
        AppRun.until(() -> assertTrue(MinePrefs.isLoggedIn()));
        // The seeded number 13800000002 logs in as uid 10002.
        assertEquals(10002, MinePrefs.getUid());
    }

    /** A number with no account can't reset: the code is not sent. */
    @Test
    public void unknownNumberGetsNoCode() throws Exception {
        Activity login = Acc.open(LoginActivity.class);
        Acc.tap(login, "tv_change_type");
        Acc.tap(login, "tv_tip");
        Activity verify = AppRun.next(login);
        Acc.type(verify, "et_phone", "13900000077");
        // The captcha shown on screen is typed correctly, so only the missing account can cause
        // the refusal.
        Acc.type(verify, "et_pic_code", Acc.captcha(verify));
        Acc.tap(verify, "tv_send_code");
        AppRun.until(() -> assertEquals("账号不存在", Acc.toast()));
        // The server holds no SMS code for the number, so nothing was sent.
        assertEquals(null, server.ApiServer.lastSmsCode("13900000077"));
    }
}
