package com.dorrero.main.account;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorrero.main.AppRun;
import com.dorrero.main.model.login.HBPicCodeBean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.mine.MinePrefs;
import server.ApiServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What the account tests do as a user: type, tap, read the captcha picture and the SMS the server sent. */
final class Acc {
    private Acc() {
    }

    static Activity open(Class<? extends Activity> cls) {
        AppRun.startServer();
        return AppRun.start(cls.getName(), new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    static View view(Activity a, String id) {
        View v = AppRun.byId(a, id);
        if (v == null) throw new AssertionError("no #" + id + " on " + a.getClass().getSimpleName());
        return v;
    }

    static String text(Activity a, String id) {
        return ((android.widget.TextView) view(a, id)).getText().toString();
    }

    static void type(Activity a, String id, String text) {
        ((EditText) view(a, id)).setText(text);
    }

    /** Taps and lets the screen settle (ButterKnife ignores a second tap in the same frame); tests wait for the server's answer they check. */
    static void tap(Activity a, String id) {
        view(a, id).performClick();
        AppRun.settle(600);
    }

    /** The text of the captcha picture the screen shows (once the server has sent it). */
    static String captcha(Activity a) throws Exception {
        java.lang.reflect.Field f = a.getClass().getDeclaredField("picCodeBean");
        f.setAccessible(true);
        AppRun.until(() -> assertNotNull("the screen's picture code", ApiServer.captchaText(((HBPicCodeBean) f.get(a)).getUuid())));
        return ApiServer.captchaText(((HBPicCodeBean) f.get(a)).getUuid());
    }

    /** Fills the phone and the captcha, asks for the SMS code and types the one the server sent. */
    static void smsCode(Activity a, String phone, String codeField) throws Exception {
        type(a, "et_phone", phone);
        type(a, "et_pic_code", captcha(a));
        tap(a, "tv_send_code");
        AppRun.until(() -> assertNotNull("the SMS code sent to " + phone, ApiServer.lastSmsCode(phone)));
        type(a, codeField, ApiServer.lastSmsCode(phone));
    }

    /** What the server answers the signed-in app for a GET (the envelope's data), sent with the app's token. */
    static JsonObject api(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppRun.PORT + "/" + pathAndQuery).openConnection();
        c.setRequestProperty("token", MinePrefs.getToken());
        try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject env = JsonParser.parseReader(r).getAsJsonObject();
            if (env.get("code").getAsInt() != 0) throw new AssertionError(pathAndQuery + ": " + env);
            return env.get("data").isJsonObject() ? env.getAsJsonObject("data") : env;
        }
    }

    /** A new account with a password, signed in as the login screen leaves it; its uid. */
    static long signUp(String phone, String password) throws Exception {
        AppRun.startServer();
        api("mobile/sendVerifyCode?mobile=" + phone);
        api("register/submit?mobile=" + phone + "&password=" + password + "&verifyCode=" + ApiServer.lastSmsCode(phone));
        JsonObject login = api("user/login/byPassword?mobile=" + phone + "&password=" + password);
        MinePrefs.saveLogin(login.get("uid").getAsLong(), login.get("token").getAsString());
        return login.get("uid").getAsLong();
    }

    /** The 我的 tab as a user reaches it: the app launched from its icon (protocol agreed), then bottom tab 4. */
    static Activity mineTab() {
        Activity splash = AppRun.launch();
        View agree = AppRun.byId(splash, "tv_positive");
        if (agree != null && agree.isShown()) agree.performClick();
        Activity main = AppRun.next(splash);
        ((ViewGroup) ((ViewGroup) view(main, "bottom_tab_main")).getChildAt(0)).getChildAt(4).performClick();
        AppRun.settle(600);
        layout(main);
        return main;
    }

    /** A layout pass, as the next frame would do (pagers and lists make their items in it). */
    static void layout(Activity a) {
        AppRun.layout(a);
        AppRun.settle(600);
    }

    /** Taps a view and starts the activity that tap asked for (null when none). */
    static Activity open(Activity a, View v) {
        v.performClick();
        AppRun.settle(600);
        return AppRun.next(a);
    }

    static Activity open(Activity a, String id) {
        return open(a, view(a, id));
    }

    /** A row for the server's store from key, value pairs. */
    static JsonObject row(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Number) o.addProperty((String) kv[i], (Number) kv[i + 1]);
            else o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return o;
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t.toString();
    }
}
