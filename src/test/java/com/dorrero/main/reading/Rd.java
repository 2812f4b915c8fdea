package com.dorrero.main.reading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrero.main.AppRun;
import com.dorrero.main.ui.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What the reading tests do as a reader: open the home screen, find and tap what it shows, follow the screens. */
final class Rd {
    private Rd() {
    }

    /** The home screen, started the way the splash screen starts it. */
    static Activity main() {
        AppRun.startServer();
        Activity m = AppRun.start(MainActivity.class.getName(), new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppRun.settle(1000);
        return m;
    }

    /** First launch: the splash screen, its privacy 'agree', then the home screen it opens (with the server's settings). */
    static Activity launchToMain() {
        Activity splash = AppRun.launch();
        View agree = AppRun.byId(splash, "tv_positive");
        if (agree.getVisibility() == View.VISIBLE) agree.performClick();
        Activity m = AppRun.next(splash);
        AppRun.settle(1000);
        return m;
    }

    static View view(Activity a, String id) {
        View v = AppRun.byId(a, id);
        if (v == null) throw new AssertionError("no #" + id + " on " + a.getClass().getSimpleName());
        return v;
    }

    /** Taps a view and starts the screen the tap asked for. */
    static Activity go(Activity from, View v) {
        v.performClick();
        AppRun.settle(500);
        Activity n = AppRun.next(from);
        if (n == null) throw new AssertionError(v + " on " + from.getClass().getSimpleName() + " opened nothing");
        AppRun.settle(800);
        return n;
    }

    /** The shown view with this id name under root, the n-th one (0 first). */
    static View find(View root, String idName, int n) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        int[] left = {n};
        return find(root, v -> v.getId() == id && left[0]-- == 0);
    }

    /** The text view on screen under root whose text contains text, once it has come (waited for while the server answers). */
    static TextView text(View root, String text) {
        TextView[] t = {null};
        AppRun.until(() -> t[0] = shown(root, text));
        return t[0];
    }

    /** The text view on screen under root whose text contains text; the list on screen is scrolled down to find it. */
    private static TextView shown(View root, String text) {
        java.util.function.Predicate<View> shows = v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text) && onScreen(v);
        TextView t = (TextView) find(root, shows);
        java.util.List<View> lists = new java.util.ArrayList<>();
        find(root, v -> v instanceof RecyclerView && onScreen(v) && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getLayoutManager().canScrollVertically() && !lists.add(v));
        for (View l : lists) {
            RecyclerView rv = (RecyclerView) l;
            for (int i = 0; t == null && i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
                rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
                t = (TextView) find(root, shows);
            }
        }
        if (t == null) throw new AssertionError("no \"" + text + "\" shown:\n" + AppRun.dump(root));
        return t;
    }

    static TextView text(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text);
    }

    /** The list row (the recycler view's child) that shows the text. */
    static View row(Activity a, String text) {
        View v = text(a, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Not on a pager's page beside the shown one. */
    private static boolean onScreen(View v) {
        for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
            if (c.getParent() instanceof androidx.viewpager.widget.ViewPager && !c.getGlobalVisibleRect(new android.graphics.Rect())) return false;
        }
        return true;
    }

    private static View find(View v, java.util.function.Predicate<View> p) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (p.test(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = find(g.getChildAt(i), p);
                if (r != null) return r;
            }
        }
        return null;
    }

    static String loaded(Activity a, String webViewId) {
        return Shadows.shadowOf((WebView) view(a, webViewId)).getLastLoadedUrl();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t.toString();
    }

    /** A page the server serves, as the web view would get it. */
    static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String base() {
        return "http://127.0.0.1:" + AppRun.PORT + "/";
    }
}
