package com.dorrero.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrero.main.AppRun;
import com.dorrero.main.R;
import com.dorrero.main.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.mine.MinePrefs;
import server.ApiServer;

/** F1 log in by SMS code (picture captcha first) or by password; F2 third-party sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** A new number logs in with the SMS code: the server makes the account, the app keeps its token. */
    @Test
    public void smsCodeLoginCreatesTheAccount() throws Exception {
        Activity a = Acc.open(LoginActivity.class);
        Acc.smsCode(a, "13900000001", "et_verify");
        AppRun.until(() -> assertEquals(a.getString(R.string.input_code_send_correct), Acc.toast()));
        Acc.tap(a, "check_agree_privacy");
        Acc.tap(a, "btn_login");
        AppRun.until(() -> assertTrue(a.isFinishing()));
        assertTrue(MinePrefs.isLoggedIn());
        assertEquals("13900000001", Acc.api("user/center/info").get("mobile").getAsString());
    }

    /** Empty fields, a wrong picture code, an unticked privacy box and a wrong SMS code are each refused. */
    @Test
    public void refusals() throws Exception {
        Activity a = Acc.open(LoginActivity.class);
        Acc.tap(a, "tv_send_code");
        assertEquals(a.getString(R.string.input_phone_number), Acc.toast());
        Acc.type(a, "et_phone", "13900000002");
        Acc.type(a, "et_pic_code", "0");
        Acc.captcha(a); // the screen's picture code has come
        Acc.tap(a, "tv_send_code");
        AppRun.until(() -> assertEquals("图形验证码错误", Acc.toast()));
        assertEquals(null, ApiServer.lastSmsCode("13900000002"));

        Acc.tap(a, "ivPicCode");
        Acc.smsCode(a, "13900000002", "et_verify");
        Acc.tap(a, "btn_login");
        assertEquals(a.getString(R.string.login_agree_privacy), Acc.toast());
        Acc.tap(a, "check_agree_privacy");
        Acc.type(a, "et_verify", "0000".equals(ApiServer.lastSmsCode("13900000002")) ? "1111" : "0000");
        Acc.tap(a, "btn_login");
        AppRun.until(() -> assertEquals("验证码错误", Acc.toast()));
        assertFalse(a.isFinishing());
        assertFalse(MinePrefs.isLoggedIn());
    }

    /** Password mode: a wrong password is refused, the right one logs in. */
    @Test
    public void passwordLogin() {
        Activity a = Acc.open(LoginActivity.class);
        Acc.tap(a, "tv_change_type");
        Acc.type(a, "et_phone", "13800000001");
        Acc.type(a, "et_verify", "wrong1");
        Acc.tap(a, "check_agree_privacy");
        Acc.tap(a, "btn_login");
        AppRun.until(() -> assertEquals("密码错误", Acc.toast()));
        Acc.type(a, "et_verify", "123456");
        Acc.tap(a, "btn_login");
        AppRun.until(() -> assertTrue(a.isFinishing()));
        assertEquals(10001, MinePrefs.getUid());
    }

    /** F2: WeChat, QQ and Weibo need the privacy box, then say their client is not installed. */
    @Test
    public void thirdPartyClientsAreNotInstalled() {
        Activity a = Acc.open(LoginActivity.class);
        Acc.tap(a, "iv_login_wx");
        assertEquals(a.getString(R.string.login_agree_privacy), Acc.toast());
        Acc.tap(a, "check_agree_privacy");
        for (String id : new String[]{"iv_login_wx", "iv_login_qq", "iv_login_wb"}) {
            Acc.tap(a, id);
            assertEquals(a.getString(R.string.not_installed_application), Acc.toast());
        }
        assertFalse(a.isFinishing());
    }
}
