package com.dorrero.main.news;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrero.main.AppRun;
import com.dorrero.main.ui.activity.MainActivity;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


/** What the news tests do as a user: start the app to its tabs, tap, log in, read lists. */
final class News {
    private News() {
    }

    /** The launcher, 'agree', then the main screen the splash goes on to, once its news list has come. */
    static MainActivity main() {
        Activity splash = AppRun.launch();
        View agree = AppRun.byId(splash, "tv_positive");
        if (agree.getVisibility() == View.VISIBLE) agree.performClick();
        MainActivity m = (MainActivity) AppRun.next(splash);
        AppRun.until(() -> assertTrue(channelList(m).getAdapter().getItemCount() > 0));
        return m;
    }

    /** Taps a bottom tab of the main screen. */
    static void tab(MainActivity m, int i) {
        ((ViewGroup) m.tabLayout.getChildAt(0)).getChildAt(i).performClick();
        AppRun.settle(1500);
    }

    /** Lets the clock run (delayed posts, animations) while the server answers. */
    static void wait(int millis) {
        for (int t = 0; t < millis; t += 250) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            AppRun.settle(50);
        }
    }

    static View view(Activity a, String id) {
        View v = AppRun.byId(a, id);
        if (v == null) throw new AssertionError("no #" + id + " on " + a.getClass().getSimpleName());
        return v;
    }

    static void tap(Activity a, String id) {
        view(a, id).performClick();
        AppRun.settle(800);
    }

    /** Taps, then starts the screen the tap asked for. */
    static Activity go(Activity a, String id) {
        tap(a, id);
        Activity n = AppRun.next(a);
        if (n == null) throw new AssertionError("#" + id + " on " + a.getClass().getSimpleName() + " opened nothing");
        return n;
    }

    /** The shown text view under v whose text contains the text, or null. */
    static TextView text(View v, String text) {
        return AppRun.text(v, text);
    }

    static boolean shows(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text) != null;
    }

    /** The list of the news tab's current channel page. */
    static RecyclerView channelList(MainActivity m) {
        androidx.fragment.app.Fragment info = m.getSupportFragmentManager().findFragmentByTag("informationFragment");
        androidx.viewpager.widget.ViewPager vp = (androidx.viewpager.widget.ViewPager) AppRun.byId(m, "vp_information_list");
        Object page = vp.getAdapter().instantiateItem(vp, vp.getCurrentItem());
        vp.getAdapter().finishUpdate(vp);
        return ((androidx.fragment.app.Fragment) page).getView().findViewById(com.dorrero.main.R.id.rv_information_list);
    }

    /** Scrolls the list to the row and taps it. */
    static void tapRow(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        AppRun.settle(300);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppRun.settle(500);
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t.toString();
    }
}
