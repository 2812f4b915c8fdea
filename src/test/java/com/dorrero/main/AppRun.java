package com.dorrero.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.model.login.HBPicCodeBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.mine.MinePrefs;
import server.ApiServer;

/** Starts the app the way the device does (the manifest's Application, then its launcher activity) against the server stand-in. */
public final class AppRun {
    /** The port of the app's base URL setting (api.base.url, default 127.0.0.1:18088). */
    public static final int PORT = java.net.URI.create(System.getProperty("api.base.url", "http://127.0.0.1:18088/")).getPort();

    private AppRun() {
    }

    /** The Android ID of the phone the app is launched on (Robolectric's phone has none). */
    public static final String ANDROID_ID = "5f2c81e04d9a3b67";

    /** How long a test waits for the result it checks. */
    static final long LIMIT = 20_000;

    private static Application seeded;

    /** Starts the server stand-in; the first call of each test (each has a new Application) puts back the seed data,
     * so no test sees what an earlier one in this JVM added. */
    public static void startServer() {
        ApiServer.start(PORT);
        if (seeded != RuntimeEnvironment.getApplication()) {
            seeded = RuntimeEnvironment.getApplication();
            try {
                ApiServer.reset();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The launcher activity the manifest names, created, started and resumed, on a phone with an Android ID. */
    public static Activity launch() {
        startServer();
        Application app = RuntimeEnvironment.getApplication();
        if (Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        if (info == null) throw new AssertionError("no launcher activity in the manifest");
        return start(info.activityInfo.name, main);
    }

    /** Screens of earlier tests in this JVM stay subscribed to the default event bus: start a new one, as a new process has. */
    public static void freshBus() throws Exception {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Starts the activity an intent names (e.g. one the app asked for), as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity start(String className, Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            settle(300);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the given one started (waited for while background work comes back), started in turn; null when
     * it started none within the time limit. */
    public static Activity next(Activity from) {
        try {
            until(() -> assertNotNull(Shadows.shadowOf(from).peekNextStartedActivity()));
        } catch (AssertionError none) {
            return null;
        }
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : start(i.getComponent().getClassName(), i);
    }

    /** Runs the main looper while background work (server calls) comes back, for about the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a test waits for: a check that passes once the result it checks has come. */
    public interface Check {
        void run() throws Exception;
    }

    /** Runs the main looper while background work (server calls) comes back, until the check passes; past the time limit
     * the check's last failure is thrown. */
    public static void until(Check check) {
        long end = System.currentTimeMillis() + LIMIT;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                check.run();
                return;
            } catch (AssertionError | RuntimeException e) {
                if (System.currentTimeMillis() > end) throw e;
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) throw new AssertionError(e);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A layout pass over the whole screen, as the next frame would do (pagers and lists make their items in it). */
    public static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
    }

    /** Signs in on the login screen with the SMS code the server sent (a new phone gets a new account); returns that screen. */
    public static Activity smsLogin(String phone) throws Exception {
        startServer();
        Activity a = start(LoginActivity.class.getName(), new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((TextView) byId(a, "et_phone")).setText(phone);
        java.lang.reflect.Field pic = LoginActivity.class.getDeclaredField("picCodeBean");
        pic.setAccessible(true);
        until(() -> assertNotNull(ApiServer.captchaText(((HBPicCodeBean) pic.get(a)).getUuid())));
        ((TextView) byId(a, "et_pic_code")).setText(ApiServer.captchaText(((HBPicCodeBean) pic.get(a)).getUuid()));
        byId(a, "tv_send_code").performClick();
        until(() -> assertNotNull("the SMS code sent to " + phone, ApiServer.lastSmsCode(phone)));
        ((TextView) byId(a, "et_verify")).setText(ApiServer.lastSmsCode(phone));
        byId(a, "check_agree_privacy").performClick();
        settle(600);
        byId(a, "btn_login").performClick();
        until(() -> assertTrue("sign-in of " + phone, a.isFinishing() && MinePrefs.isLoggedIn()));
        return a;
    }

    /** The shown text view under v (searched depth first) whose text contains the text, or null. */
    public static TextView text(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    public static View byId(Activity a, String idName) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        return id == 0 ? null : a.findViewById(id);
    }

    /** What the screen shows: each visible view with its id and text, indented by depth. */
    public static String dump(View v) {
        StringBuilder sb = new StringBuilder();
        dump(v, 0, sb);
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText().toString().replace('\n', ' ')).append('"');
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
