/*
 * Drives the app's entry points under Robolectric against the local ApiServer: notification
 * payloads in MainActivity's start intent, push messages handed straight to DemoMessageReceiver,
 * the sign-out button in settings and the version check on start. Most tests begin with home(),
 * which starts the server, sets the privacy-protocol flag, starts MainActivity with the given
 * extras and lets it settle, then assert on started activities or dialogs. versionRules edits the
 * server's seeded version object in place and puts back each key it held before, in a finally
 * block, so later tests see the seed.
 */
package com.dorrero.main.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.cyvimex.xiaomipush.DemoMessageReceiver;
import com.dorrero.main.AppRun;
import com.dorrero.main.R;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.ui.activity.MainActivity;
import com.dorrero.main.ui.activity.SettingActivity;
import com.dorrero.main.ui.activity.SpecialTopicActivity;
import com.dorrero.main.ui.activity.VideoDetailWithWebViewActivity;
import com.dorrero.main.ui.dialog.VersionDialog;
import com.dorrero.main.ui.widget.SystemMessagePushDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.mine.MinePrefs;
import server.ApiServer;

/** The rules the push, update and sign-out jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class EntryRulesTest {

    /** A notification tapped in the shade opens the app with its payload: video and topic open at once, without asking. */
    @Test
    public void tappedNotificationOpensItsContent() {
        // The extras stand for a tapped notification: contentType "2" with contentId 1004 must
        // start the video detail screen at once, with the id carried over as the videoId extra.
        Activity main = home(new Intent().putExtra("contentType", "2").putExtra("contentId", "1004").putExtra("videoLength", "30"));
        // getNextStartedActivity pops the oldest start, so the video screen has to be the first
        // activity the main screen started.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailWithWebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1004", open.getStringExtra("videoId"));

        // A fresh MainActivity has its own start queue, so the topic check is not disturbed by the
        // earlier video start.
        main = home(new Intent().putExtra("contentType", "3").putExtra("contentId", "1006").putExtra("topicId", "1006"));
        assertEquals(SpecialTopicActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A system message pops up only when it asks to; its detail needs a signed-in user. */
    @Test
    public void systemMessagePopsUpOnlyWhenAsked() {
        Activity main = home(new Intent());
        // The extra field carries URL-encoded JSON; with popUp 0 the message must not raise a
        // SystemMessagePushDialog.
        new DemoMessageReceiver().onNotificationMessageArrived(main, PushTest.message("contentType=4&type=5&extra="
                + Uri.encode("{\"popUp\":0,\"title\":\"通知\",\"message\":\"安静\"}")));
        // getLatestDialog may be an older dialog or null, and instanceof is false for null, so
        // this only rules out the system-message dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SystemMessagePushDialog);

        // The same message with popUp 1 must show the dialog with its title and message.
        new DemoMessageReceiver().onNotificationMessageArrived(main, PushTest.message("contentType=4&type=5&extra="
                + Uri.encode("{\"popUp\":1,\"title\":\"系统通知\",\"message\":\"今晚维护\"}")));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("系统通知", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("今晚维护", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        // Nobody is signed in here, so the detail button leads to LoginActivity instead of the
        // detail.
        d.findViewById(R.id.tv_go_detail).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signing out drops the push registration on the server; when it answers 1005 (no such session) the app still signs out. */
    @Test
    public void signOutGoesOnAfter1005() {
        AppRun.startServer();
        // A session the server has not issued, so its push-unregister call answers 1005.
        MinePrefs.saveLogin(10001, "session-the-server-never-gave");
        Activity settings = AppRun.start(SettingActivity.class.getName(), new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        settings.findViewById(R.id.btn_logout).performClick();
        // Sign-out runs off the main thread; until retries the assertion until it holds.
        AppRun.until(() -> assertFalse(MinePrefs.isLoggedIn()));
        // Once signed out, the same button shows the login label.
        assertEquals(settings.getString(R.string.login), ((TextView) settings.findViewById(R.id.btn_logout)).getText().toString());
    }

    /** The same version as the app's asks nothing; a forced update that is closed closes the app. */
    @Test
    public void versionRules() {
        // With the seeded version untouched no VersionDialog may appear.
        home(new Intent());
        assertFalse(ShadowDialog.getLatestDialog() instanceof VersionDialog);

        // The object returned is the one the server answers from, so edits take effect at once;
        // the deep copy keeps the old values.
        JsonObject v = ApiServer.seedValue("version").getAsJsonObject();
        JsonObject was = v.deepCopy();
        // versionCode 345 with forceUpdate 1 must make the app show a forced VersionDialog.
        v.addProperty("versionCode", 345);
        v.addProperty("forceUpdate", 1);
        Activity main;
        try {
            main = home(new Intent());
            AppRun.until(() -> assertTrue(ShadowDialog.getLatestDialog() instanceof VersionDialog));
        } finally {
            // Restored even when the dialog never appears, so a failure here does not leak into
            // other tests.
            for (String k : was.keySet()) v.add(k, was.get(k));
        }
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof VersionDialog);
        // A forced update cannot be dismissed with back or an outside touch.
        assertFalse(shadowOf(d).isCancelable());
        d.findViewById(R.id.iv_close).performClick();
        assertTrue(main.isFinishing());
    }

    /**
     * Shared start-up for these tests; extras go into the MainActivity intent unchanged.
     */
    private static Activity home(Intent extras) {
        AppRun.startServer();
        MinePrefs.setPrivateProto();
        Activity main = AppRun.start(MainActivity.class.getName(),
                extras.setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The 500 ms settle lets start-up requests and the intent's payload be handled before the
        // caller asserts.
        AppRun.settle(500);
        return main;
    }
}
