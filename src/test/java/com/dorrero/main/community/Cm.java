package com.dorrero.main.community;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrero.main.AppRun;
import com.dorrero.main.dynamic.entity.DynamicSubBean;
import com.dorrero.main.dynamic.main.DynamicFragment;
import com.dorrero.main.dynamic.sub.DynamicSubAdapter;
import com.dorrero.main.dynamic.sub.SubDynamicFragment;

import java.util.List;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.ui.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.mine.MinePrefs;

/** What the community tests do as a user: log in, open the community tab, tap, follow the screens. */
final class Cm {
    private Cm() {
    }

    /** The server started (with its seed data) and a new event bus (tests in one JVM share it). */
    static void fresh() throws Exception {
        AppRun.startServer();
        AppRun.freshBus();
    }

    static Activity open(Class<? extends Activity> cls, Intent i) {
        AppRun.startServer();
        return AppRun.start(cls.getName(), i == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : i);
    }

    static View view(View root, String id) {
        int rid = root.getResources().getIdentifier(id, "id", root.getContext().getPackageName());
        View v = rid == 0 ? null : root.findViewById(rid);
        if (v == null) throw new AssertionError("no #" + id);
        return v;
    }

    static View view(Activity a, String id) {
        return view(a.getWindow().getDecorView(), id);
    }

    static void type(Activity a, String id, String text) {
        ((EditText) view(a, id)).setText(text);
    }

    static void tap(View v) {
        v.performClick();
        AppRun.settle(600);
    }

    static void tap(Activity a, String id) {
        tap(view(a, id));
    }

    /** Taps, then starts the screen the tap asked for. */
    static Activity go(Activity a, String id) {
        tap(a, id);
        Activity n = AppRun.next(a);
        if (n == null) throw new AssertionError("#" + id + " on " + a.getClass().getSimpleName() + " opened nothing");
        return n;
    }

    /** Logs in a seeded account (13800000001 is uid 10001) with its password on the login screen. */
    static void login(String phone) {
        Activity a = open(LoginActivity.class, null);
        tap(a, "tv_change_type");
        type(a, "et_phone", phone);
        type(a, "et_verify", "123456");
        tap(a, "check_agree_privacy");
        tap(a, "btn_login");
        AppRun.until(() -> assertTrue("login of " + phone, a.isFinishing() && MinePrefs.isLoggedIn()));
    }

    /** MainActivity with its centre bottom tab (the community) tapped, once its hot feed has come. */
    static Activity communityTab() {
        Activity m = open(MainActivity.class, null);
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) view(m, "bottom_tab_main")).getChildAt(0);
        tap(tabs.getChildAt(2));
        AppRun.until(() -> assertFalse(rows(feed(m, 1)).isEmpty()));
        return m;
    }

    /** The community tab's feed of the given type (1 hot, 0 nearby, 2 following) once loaded. */
    static SubDynamicFragment feed(Activity main, int type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (!(f instanceof DynamicFragment)) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof SubDynamicFragment && ((SubDynamicFragment) c).getType() == type) return (SubDynamicFragment) c;
            }
        }
        throw new AssertionError("no feed of type " + type);
    }

    static List<DynamicSubBean> rows(SubDynamicFragment f) {
        return ((DynamicSubAdapter) f.mRecyclerView.getAdapter()).getData();
    }

    /** The view with that id in the list's row at that position. */
    static View row(RecyclerView rv, int pos, String id) {
        return view(row(rv, pos), id);
    }

    /** The list's row at that adapter position, laid out on a tall screen. */
    static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        if (h == null) throw new AssertionError("no row " + pos);
        return h.itemView;
    }

    /** The server's stored post. */
    static com.google.gson.JsonObject dynamic(long id) throws Exception {
        for (com.google.gson.JsonObject d : server.ApiServer.rows("dynamics")) if (d.get("dynamicId").getAsLong() == id) return d;
        return null;
    }

    /** Types into the dialog on screen and taps its view with that id. */
    static void dialog(String input, String text, String send) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog");
        ((EditText) view(d.getWindow().getDecorView(), input)).setText(text);
        tap(view(d.getWindow().getDecorView(), send));
    }

    /** The server's rows of a table that match a key's value. */
    static List<com.google.gson.JsonObject> rows(String table, String key, Object value) throws Exception {
        List<com.google.gson.JsonObject> out = new java.util.ArrayList<>();
        for (com.google.gson.JsonObject o : server.ApiServer.rows(table)) if (o.has(key) && o.get(key).getAsString().equals(String.valueOf(value))) out.add(o);
        return out;
    }

    /** A GET to the server as another user (the server takes the uid parameter when no token is sent). */
    static void apiAs(long uid, String pathAndQuery) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + AppRun.PORT + "/"
                + pathAndQuery + "&uid=" + uid).openConnection();
        String body = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        if (!body.contains("\"code\":0")) throw new AssertionError(pathAndQuery + ": " + body);
    }

    static String text(Activity a, String id) {
        return ((android.widget.TextView) view(a, id)).getText().toString();
    }

    /** Hands the result the child screen set back to the screen that started it for a result. */
    static void back(Activity caller, Activity child) {
        org.robolectric.shadows.ShadowActivity sc = org.robolectric.Shadows.shadowOf(child);
        org.robolectric.Shadows.shadowOf(caller).receiveResult(child.getIntent(), sc.getResultCode(), sc.getResultIntent());
        AppRun.settle(600);
    }

    /** The app has every permission it asks for (the user allowed them). */
    static void allowAll() {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
    }

    /** The community tab's publish button, then the chooser's option with that id. */
    static Activity publish(Activity main, String option) {
        Activity type = go(main, "iv_publish");
        return go(type, option);
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t.toString();
    }
}
