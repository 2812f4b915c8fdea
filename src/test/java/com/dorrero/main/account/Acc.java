package com.dorrero.main.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

    /** Taps and lets the screen and the server answer (ButterKnife ignores a second tap in the same frame). */
    static void tap(Activity a, String id) {
        view(a, id).performClick();
        AppRun.settle(600);
    }

    /** The text of the captcha picture the screen shows. */
    static String captcha(Activity a) throws Exception {
        java.lang.reflect.Field f = a.getClass().getDeclaredField("picCodeBean");
        f.setAccessible(true);
        return ApiServer.captchaText(((HBPicCodeBean) f.get(a)).getUuid());
    }

    /** Fills the phone and the captcha, asks for the SMS code and types the one the server sent. */
    static void smsCode(Activity a, String phone, String codeField) throws Exception {
        type(a, "et_phone", phone);
        type(a, "et_pic_code", captcha(a));
        tap(a, "tv_send_code");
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

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t.toString();
    }
}
