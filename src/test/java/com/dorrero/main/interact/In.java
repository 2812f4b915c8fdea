package com.dorrero.main.interact;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrero.main.AppRun;
import com.dorrero.main.login.LoginActivity;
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

import app.mine.MinePrefs;
import server.ApiServer;

/** What the interaction tests do as a user: log in, open screens the app's way, tap, type, read, ask the server. */
final class In {
    private In() {
    }

    static Activity open(Class<? extends Activity> cls) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The server stand-in, on the port of the app's base URL setting (so that runs on one machine don't collide). */
    static String server() {
        return ApiServer.start(AppRun.PORT).baseUrl();
    }

    static Activity start(Intent i) {
        server();
        Activity a = AppRun.start(i.getComponent().getClassName(), i);
        AppRun.settle(500);
        return a;
    }

    /** A plain screen to call the app's launcher methods from (they want an activity context). */
    static Activity host() {
        return org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen the given one asked for last, started. */
    static Activity next(Activity from) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        if (i == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        return start(i);
    }

    /** The home screen on its 我的 tab (the fifth bottom tab, tapped). */
    static Activity mineTab() {
        Activity h = host();
        com.dorrero.main.ui.activity.MainActivity.start(h, 4);
        Activity m = next(h);
        click(((ViewGroup) ((ViewGroup) view(m, "bottom_tab_main")).getChildAt(0)).getChildAt(4));
        return m;
    }

    /** Taps app n (0 collection, 1 comments, 2 history) of 我的应用 on the 我的 tab; returns the screen it opens. */
    static Activity myApp(int n) {
        Activity m = mineTab();
        View tab = ((androidx.fragment.app.FragmentActivity) m).getSupportFragmentManager().findFragmentByTag("personalFragment").requireView();
        androidx.viewpager.widget.ViewPager vp = tab.findViewById(m.getResources().getIdentifier("viewPager", "id", m.getPackageName()));
        vp.setCurrentItem(1);
        AppRun.layout(m);
        AppRun.settle(300);
        for (int k = 0; k < vp.getChildCount(); k++) {
            View c = vp.getChildAt(k);
            if (c instanceof androidx.recyclerview.widget.RecyclerView
                    && ((androidx.recyclerview.widget.RecyclerView) c).getAdapter() instanceof com.dorrero.main.personal.mine.mvp.ui.adapter.HBMyAppAdapter) {
                click(view(row(c, n), "ivIcon"));
                return next(m);
            }
        }
        throw new AssertionError("no 我的应用 list on the 我的 tab");
    }

    /** Presses the positive button of the alert shown last. */
    static void confirm() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        android.widget.Button b = d instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        click(b);
    }

    /** The shown row of a list that holds the given text. */
    static View rowWith(View list, String text) {
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) list;
        row(rv, 0);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        }
        throw new AssertionError("no row with \"" + text + "\" in\n" + AppRun.dump(rv));
    }

    /** Logs in a seeded account with its password (123456). */
    static void login(String phone) {
        Activity a = open(LoginActivity.class);
        tap(a, "tv_change_type");
        type(a, "et_phone", phone);
        type(a, "et_verify", "123456");
        tap(a, "check_agree_privacy");
        tap(a, "btn_login");
        AppRun.until(() -> assertTrue("login of " + phone + " failed: " + toast(), a.isFinishing() && MinePrefs.isLoggedIn()));
    }

    static View view(Activity a, String id) {
        View v = AppRun.byId(a, id);
        if (v == null) throw new AssertionError("no #" + id + " on " + a.getClass().getSimpleName());
        return v;
    }

    static View view(View root, String id) {
        View v = root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
        if (v == null) throw new AssertionError("no #" + id + " in\n" + AppRun.dump(root));
        return v;
    }

    static void type(Activity a, String id, String text) {
        ((EditText) view(a, id)).setText(text);
    }

    static void tap(Activity a, String id) {
        click(view(a, id));
    }

    static void click(View v) {
        v.performClick();
        AppRun.settle(600);
    }

    /** Taps, then starts the screen the tap asked for. */
    static Activity go(Activity a, String id) {
        tap(a, id);
        Activity n = AppRun.next(a);
        if (n == null) throw new AssertionError("#" + id + " on " + a.getClass().getSimpleName() + " opened nothing");
        return n;
    }

    /** The list on the screen whose adapter is of the given type. */
    static View list(Activity a, Class<?> adapterType) {
        View l = list(a.getWindow().getDecorView(), adapterType);
        if (l == null) throw new AssertionError("no " + adapterType.getSimpleName() + " list on " + a.getClass().getSimpleName());
        return l;
    }

    private static View list(View v, Class<?> adapterType) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView && adapterType.isInstance(((androidx.recyclerview.widget.RecyclerView) v).getAdapter())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View l = list(((ViewGroup) v).getChildAt(i), adapterType);
                if (l != null) return l;
            }
        }
        return null;
    }

    /** Row n of a list (laid out first, as a frame would). */
    static View row(View list, int n) {
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) list;
        int w = rv.getLayoutManager().canScrollHorizontally() ? 5000 : 1080;
        rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, w, 5000);
        rv.scrollToPosition(n);
        rv.layout(0, 0, w, 5000);
        androidx.recyclerview.widget.RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
        if (h == null) throw new AssertionError("no row " + n + " of " + rv.getAdapter().getItemCount() + " in\n" + AppRun.dump(rv));
        return h.itemView;
    }

    /** The dialog shown last, its window's root. */
    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog shows");
        return d.getWindow().getDecorView();
    }

    /** The shown text view whose text contains the given text, or null. */
    static TextView text(View v, String text) {
        return AppRun.text(v, text);
    }

    static TextView text(Activity a, String text) {
        TextView t = text(a.getWindow().getDecorView(), text);
        if (t == null) throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ":\n" + AppRun.dump(a.getWindow().getDecorView()));
        return t;
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t.toString();
    }

    /** The envelope's data of a GET the signed-in app could make. */
    static JsonElement api(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server() + pathAndQuery).openConnection();
        c.setRequestProperty("token", MinePrefs.getToken());
        try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject env = JsonParser.parseReader(r).getAsJsonObject();
            if (env.get("code").getAsInt() != 0) throw new AssertionError(pathAndQuery + ": " + env);
            return env.get("data");
        }
    }
}
