package com.dorrero.main.media;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrero.main.AppRun;
import com.dorrero.main.ui.activity.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.mine.MinePrefs;

/** What the media tests do as a user: open the home screen and its tabs, tap texts and ids, let time pass, act as a web page. */
final class M {
    private M() {
    }

    /** The home screen, with the given bottom tab tapped (0 news, 1 24 hours, 3 video). */
    static Activity home(int tab) {
        AppRun.startServer();
        Activity a = AppRun.start(MainActivity.class.getName(), new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((ViewGroup) ((ViewGroup) AppRun.byId(a, "bottom_tab_main")).getChildAt(0)).getChildAt(tab).performClick();
        pass(3000); // the resume check (blacklist, then the tabs again for a signed-in user) runs 2 s after start
        return a;
    }

    /** Lets the main looper's clock run on (delayed posts, animations) while server calls come back. */
    static void pass(long millis) {
        for (long t = 0; t < millis; t += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            AppRun.settle(10);
        }
    }

    static View view(Activity a, String id) {
        View v = AppRun.byId(a, id);
        if (v == null) throw new AssertionError("no #" + id + " on " + a.getClass().getSimpleName());
        return v;
    }

    /** The shown text view whose text contains the text, or null. */
    static TextView find(View v, String text) {
        return AppRun.text(v, text);
    }

    /** Scrolls every shown list one screen on (a list shows the rows that fit). */
    static void scroll(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof androidx.recyclerview.widget.RecyclerView) v.scrollBy(0, Math.max(200, v.getHeight() / 2));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
    }

    /** The shown text view whose text contains the text, once it has come (the lists scrolled on while it is not shown). */
    static TextView text(Activity a, String text) {
        TextView[] t = {null};
        AppRun.until(() -> {
            t[0] = find(a.getWindow().getDecorView(), text);
            if (t[0] != null) return;
            scroll(a.getWindow().getDecorView());
            pass(100);
            throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ":\n" + AppRun.dump(a.getWindow().getDecorView()));
        });
        return t[0];
    }

    /** Taps the shown text (the nearest view that takes the tap: a tab, a list row...). */
    static void tap(Activity a, String text) {
        View v = text(a, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        pass(1000);
    }

    /** Taps the text shown inside the view with the given id (a tab strip, a list). */
    static void tap(Activity a, String withinId, String text) {
        AppRun.until(() -> {
            if (find(view(a, withinId), text) == null) throw new AssertionError("no \"" + text + "\" in #" + withinId + ":\n" + AppRun.dump(view(a, withinId)));
        });
        View v = find(view(a, withinId), text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        pass(1000);
    }

    /** Taps the view with the id in the list row that shows the text. */
    static void tapInRow(Activity a, String text, String id) {
        View v = text(a, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        v.findViewById(id(id)).performClick();
        pass(1000);
    }

    static void tapId(Activity a, String id) {
        view(a, id).performClick();
        pass(1000);
    }

    /** Starts the screen the activity asked for. */
    static Activity next(Activity a) {
        Activity n = AppRun.next(a);
        if (n == null) throw new AssertionError(a.getClass().getSimpleName() + " opened nothing");
        pass(1000);
        return n;
    }

    /** What a page in the web view does: _dsbridge.call("method", {"data":data,"_dscbstub":"cb"}). */
    static void js(WebView web, String method, String data) throws Exception {
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("_dsbridge");
        java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, method, "{\"data\":" + data + ",\"_dscbstub\":\"cb\"}");
        pass(500);
    }

    static int id(String name) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        return c.getResources().getIdentifier(name, "id", c.getPackageName());
    }

    static String loaded(WebView web) {
        return Shadows.shadowOf(web).getLastLoadedUrl();
    }

    /** Types into the comment dialog now shown and sends it. */
    static void comment(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(id("et_comment_input"))).setText(text);
        d.findViewById(id("tv_comment_input_send")).performClick();
        pass(1000);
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
}
