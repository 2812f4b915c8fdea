package com.dorrero.main.extra;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorrero.main.AppRun;
import com.dorrero.main.login.LoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.mine.MinePrefs;

/** What the reward and event tests do as a user: log in, type, tap, follow the screens, ask the server. */
final class Ex {
    private Ex() {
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

    static void type(Activity a, String id, String text) {
        ((EditText) view(a, id)).setText(text);
    }

    static void tap(Activity a, String id) {
        view(a, id).performClick();
        AppRun.settle(600);
    }

    /** Taps, then starts the screen the tap asked for. */
    static Activity go(Activity a, String id) {
        tap(a, id);
        Activity n = AppRun.next(a);
        if (n == null) throw new AssertionError("#" + id + " on " + a.getClass().getSimpleName() + " opened nothing");
        return n;
    }

    /** Logs in a seeded account with its password. */
    static void login(String phone) {
        Activity a = open(LoginActivity.class);
        tap(a, "tv_change_type");
        type(a, "et_phone", phone);
        type(a, "et_verify", "123456");
        tap(a, "check_agree_privacy");
        tap(a, "btn_login");
        AppRun.until(() -> assertTrue("login of " + phone + " failed: " + toast(), a.isFinishing() && MinePrefs.isLoggedIn()));
    }

    /** The shown text view whose text contains the given text (searched from the window's root), or null. */
    static android.widget.TextView text(View v, String text) {
        return AppRun.text(v, text);
    }

    static android.widget.TextView text(Activity a, String text) {
        android.widget.TextView t = text(a.getWindow().getDecorView(), text);
        if (t == null) throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ":\n" + AppRun.dump(a.getWindow().getDecorView()));
        return t;
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t.toString();
    }

    /** The envelope's data of a GET the signed-in app could make. */
    static JsonElement api(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppRun.PORT + "/" + pathAndQuery).openConnection();
        c.setRequestProperty("token", MinePrefs.getToken());
        try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject env = JsonParser.parseReader(r).getAsJsonObject();
            if (env.get("code").getAsInt() != 0) throw new AssertionError(pathAndQuery + ": " + env);
            return env.get("data");
        }
    }

    /** A JSON object written leniently (unquoted keys, single quotes). */
    static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** A small real JPEG in the app's cache, as a picked picture. */
    static java.io.File picture(String name) throws Exception {
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f;
    }

    /** The home screen with one of its bottom tabs chosen (4 is 我的, which loads the signed-in user's profile: waited for). */
    static Activity mainTab(int tab) {
        Activity main = AppRun.start(com.dorrero.main.ui.activity.MainActivity.class.getName(),
                new Intent(RuntimeEnvironment.getApplication(), com.dorrero.main.ui.activity.MainActivity.class));
        AppRun.settle(600);
        ((android.view.ViewGroup) ((android.view.ViewGroup) view(main, "bottom_tab_main")).getChildAt(0)).getChildAt(tab).performClick();
        AppRun.settle(1500);
        if (MinePrefs.isLoggedIn()) AppRun.until(() -> assertFalse("the profile's phone", MinePrefs.getMobile().isEmpty()));
        while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) {
            // what the home screen started on its own (not the next screen a test taps to)
        }
        return main;
    }

    /** Lets the app's timed work (delayed posts, animations, count-downs) run for the given seconds, then settles. */
    static void tick(int seconds) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
        AppRun.settle(600);
    }

    /** Taps the list row that shows the given text. */
    static void tapRow(Activity a, String text) {
        View v = text(a, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        v.performClick();
        AppRun.settle(300);
    }
}
